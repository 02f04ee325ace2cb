/*
 * Handles uploaded archives and XML for import. Each Media upload is first written to a file in
 * the target directory, then opened as a password-protected zip to find, check or extract its
 * entries. File names taken from an upload or a zip entry pass through fileInDirectory, so nothing
 * lands outside that directory. checkCnExistence and checkFafExistence compare derived file names
 * against an existing Document list, and getInsetFromXml turns XML text into an Inset through
 * JAXB.
 */
package pl.lannofen.faf.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.zkoss.util.media.Media;

import pl.lannofen.faf.inset.Inset;

public class ImportUtility {

	private static final String UTF8_BOM = "\uFEFF";

	/**
	 * Keeps only the part after the last slash or backslash, so "dir\sub/start.zip" gives
	 * "start.zip".
	 */
	private static String baseName(String name) {
		int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(index + 1);
	}

	/**
	 * Resolves name against the canonical directory and throws ZipException when the result is the
	 * directory itself or lies outside it, e.g. "../x.xml" or an absolute path.
	 */
	private static File fileInDirectory(File directory, String name) throws IOException, ZipException {
		File base = directory.getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
			throw new ZipException("Entry outside target directory: " + name);
		}
		return target;
	}


	/**
	 * Returns the first .xml entry of an encrypted upload after extracting it. Returns null when
	 * the archive is not encrypted, has no such entry or cannot be read; the uploaded archive is
	 * deleted afterwards.
	 */
	public static File getStartFile(Media media, File directory) throws IOException, ZipException {

		File xmlFile = null;

		File file = fileInDirectory(directory, baseName(media.getName()));

		FileOutputStream fos = new FileOutputStream(file);

		fos.write(media.getByteData());
		fos.close();
		if (file.exists()) {
			ZipFile zipFile = new ZipFile(file);

			try {
				if (zipFile.isEncrypted()) {
					try {
						zipFile.setPassword("START_FILE_ZIP_PASSWORD");
						List<FileHeader> fileHeaderList = zipFile.getFileHeaders();
						for (int i = 0; i < fileHeaderList.size(); i++) {

							FileHeader fileHeader = fileHeaderList.get(i);
							// Takes the first entry whose name ends in ".xml".
							if (fileHeader.getFileName().endsWith(".xml")) {

								// The entry name is checked before extraction, and the returned
								// file is the place where extractFile writes it in the directory.
								File target = fileInDirectory(directory, fileHeader.getFileName());
								zipFile.extractFile(fileHeader, directory.getAbsolutePath());
								xmlFile = target;

								break;
							}

						}
					} catch (ZipException e) {

						System.out.println(e);
					}
				}
			} catch (ZipException e) {
				System.out.println(e);
			}
		}

		if (file.exists())
			file.delete();

		return xmlFile;

	}

	public static File checkCnExistence(Inset inset, File directory, List<Document> fafs) throws IOException, ZipException {
		File result = null;

		// Builds the expected name, e.g. CN "AB/1" gives FAF_AB_1.xml, and matches it against each
		// document's file name. With several matches the last one's folder is returned; with none,
		// null.
		String recordName = File.separator + "FAF_" + inset.getCnNumber().replace("/", "_");
		File file = new File(directory + recordName + ".xml");
		for (Document document : fafs) {
			if (document.getFileName().equals(file.getName())) {
				result = new File(document.getFolderPath());

			}
		}

		return result;
	}

	/**
	 * Returns true when the upload's form XML entry name equals an existing document's file name.
	 */
	public static boolean checkFafExistence(Media media, File directory, List<Document> fafs) throws IOException, ZipException {
		boolean result = false;
		String fafEntryName="";
		File file = fileInDirectory(directory, baseName(media.getName()));

		FileOutputStream fos = new FileOutputStream(file);

		fos.write(media.getByteData());
		fos.close();

		ZipFile zipFile = new ZipFile(file);
		if (zipFile.isEncrypted()) {
			try {
				zipFile.setPassword("FAF_ZIP_PASSWORD");
				List<FileHeader> fileHeaderList = zipFile.getFileHeaders();
				for (int i = 0; i < fileHeaderList.size(); i++) {

					FileHeader fileHeader = fileHeaderList.get(i);

					// Entries of 20 characters or fewer are ignored. For longer ones only the last
					// 20 characters are tested and kept, and the last qualifying entry wins.
					if (fileHeader.getFileName().length() > 20 && fileHeader.getFileName().substring(fileHeader.getFileName().length() - 20).contains("FAF_")
							&& fileHeader.getFileName().substring(fileHeader.getFileName().length() - 20).contains(".xml")) {

						fafEntryName = fileHeader.getFileName().substring(fileHeader.getFileName().length() - 20);

					}

				}
				// The upload is deleted only after its entries were read; after a read failure or
				// for an unencrypted archive it stays on disk.
				file.delete();
			} catch (ZipException e) {

				
			}
		}

		for (Document document : fafs) {

			if (document.getFileName().equals(fafEntryName)) {
				result = true;
			}

		}

		return result;
	}

	/**
	 * Extracts the whole encrypted archive into directory and returns true; unencrypted or
	 * unreadable archives return false.
	 */
	public static boolean getFaf(Media media, File directory) throws IOException, ZipException {
		boolean result = false;

		File file = fileInDirectory(directory, baseName(media.getName()));

		FileOutputStream fos = new FileOutputStream(file);

		fos.write(media.getByteData());
		fos.close();

		ZipFile zipFile = new ZipFile(file);
		if (zipFile.isEncrypted()) {
			try {
				zipFile.setPassword("FAF_ZIP_PASSWORD");

				@SuppressWarnings("unchecked")
				List<FileHeader> headers = zipFile.getFileHeaders();
				// Every entry is checked before extractAll, so one escaping name throws a
				// ZipException, which is caught below, and nothing is extracted.
				for (FileHeader header : headers) {
					fileInDirectory(directory, header.getFileName());
				}
				zipFile.extractAll(directory.getAbsolutePath());
				
				result = true;
				file.delete();
			} catch (ZipException e) {

			}
		}

		return result;
	}
	
	public static Inset getInsetFromXml(String xmlData, File directory) throws IOException, JAXBException {
		// Strips a leading byte-order mark, which would otherwise come before the XML declaration.
		if (xmlData.startsWith(UTF8_BOM)) {
			xmlData = xmlData.substring(1);
		}
		Inset inset = null;
		
		// The text is written as UTF-8 to temp.xml in directory and parsed back from that file. A
		// failed parse leaves the file in place because the delete is skipped.
		File temp = new File(directory.getAbsolutePath() + File.separator + "temp.xml");
		temp.createNewFile();

		Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(temp), "UTF8"));

		out.append(xmlData);
		out.flush();
		out.close();
		JAXBContext jc = JAXBContext.newInstance(Inset.class);
		Unmarshaller jaxbUnmarshaller = jc.createUnmarshaller();
		// parse without DTDs or external entities
		XMLInputFactory xif = XMLInputFactory.newFactory();
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		try (InputStream in = new FileInputStream(temp)) {
			XMLStreamReader xsr = xif.createXMLStreamReader(in);
			inset = (Inset) jaxbUnmarshaller.unmarshal(xsr);
			xsr.close();
		} catch (XMLStreamException e) {
			// Stream errors are passed on as JAXBException, matching the declared throws clause.
			throw new JAXBException(e);
		}
		temp.delete();
		return inset;
	}

}
