/*
 * Plain holder for one listed document: its full path, containing folder, short path, file name
 * and last-edit text. It is filled by the all-fields constructor or the setters and read back
 * through getters, with getFileName2 as the only derived value.
 */
package pl.lannofen.faf.generator;

public class Document {

	
	private String filePath;

	private String folderPath;

	private String shortFilePath;
	private String fileName;


	private String lastEdition;
	
	

	

	/**
	 * Argument order is filePath, folderPath, fileName, lastEdition, shortFilePath, which differs
	 * from the order the fields are declared in.
	 */
	public Document(String filePath, String folderPath, String fileName, String lastEdition,String shortFilePath) {
		this.filePath = filePath;
		this.folderPath=folderPath;
		this.fileName = fileName;
		this.lastEdition = lastEdition;
		this.shortFilePath=shortFilePath;
	}
	
	
	

	public Document() {
	}




	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLastEdition() {
		return lastEdition;
	}

	public void setLastEdition(String lastEdition) {
		this.lastEdition = lastEdition;
	}

	public String getShortFilePath() {
		return shortFilePath;
	}

	public void setShortFilePath(String shortFilePath) {
		this.shortFilePath = shortFilePath;
	}




	public String getFolderPath() {
		return folderPath;
	}




	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}




/**
 * Drops the last five characters of fileName, so "abcdefgh" becomes "abc"; a name shorter than
 * five characters throws StringIndexOutOfBoundsException.
 */
public String getFileName2() {
		return fileName.substring(0, fileName.length()-5);
	}
	
	
	
	

}
