package pl.lannofen.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import pl.lannofen.faf.Faf;
import pl.lannofen.faf.generator.Utility;

/**
 * Reads and writes a form as XML and packs a draft folder into the encrypted archives that the
 * index page exports, finalizes and imports again.
 */
public class FafUtility {

	/**
	 * Password of an exported draft; ImportUtility2 and IndexVM open drafts with it.
	 */
	public static final String DRAFT_PASSWORD = "<zip-password-2>";
	/**
	 * Password of a final file; ImportUtility2 and IndexVM open finals with it.
	 */
	public static final String FINAL_PASSWORD = "<zip-password-3>";

	private static JAXBContext context;

	private FafUtility() {
	}

	/**
	 * Every save and load shares one context: building it is slow, and the form saves on each move.
	 */
	private static synchronized JAXBContext context() throws JAXBException {
		if (context == null) {
			// A JAXBContext can be shared between threads, but marshallers and unmarshallers
			// cannot, so each call makes its own from this one context.
			context = JAXBContext.newInstance(Faf.class);
		}
		return context;
	}

	public static Faf getFaf(File file) throws IOException {
		try {
			return (Faf) context().createUnmarshaller().unmarshal(file);
		} catch (JAXBException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Writes the form as dir/FAF_<CN number with "/" as "_">.xml and renews the checksum marker
	 * that IndexVM.editFaf checks. A new document also gets its annex folders. Returns true when
	 * the file was written.
	 */
	public static boolean saveFaf(Faf f, File dir, boolean newDocument) throws IOException {
		// A CN number of PBU1/0001/17 gives FAF_PBU1_0001_17.xml. A "/" left in the name would be
		// read as a folder. A null CN number throws here, before anything is written.
		File file = new File(dir, "FAF_" + f.getCnNumber().replaceAll("/", "_") + ".xml");
		try {
			Marshaller marshaller = context().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(f, file);
		} catch (JAXBException e) {
			throw new IOException(e);
		}
		// The marker holds the SHA-256 hex of the file's byte length written as text, not of its
		// contents. It therefore changes only when the length changes.
		Utility.createCheckSumInfo(dir, DigestUtils.sha256Hex(Long.toString(file.length())));
		if (newDocument) {
			Utility.createDocumentsDirectories(f, dir);
		}
		return file.exists();
	}

	/**
	 * Packs the draft folder into resources/<name of the XML>.zip with the draft password and
	 * returns the archive's path.
	 */
	public static String saveFafToFile(File resources, File draftFolder, String fileName) throws ZipException {
		// getBaseName drops both the folder and the extension, so "FAF_A.xml" gives
		// resources/FAF_A.zip.
		return zipFolder(new File(resources, FilenameUtils.getBaseName(fileName) + ".zip"), draftFolder, DRAFT_PASSWORD);
	}

	/**
	 * Packs the draft folder into finals/fileName with the final password and returns its path.
	 */
	public static String saveFafToFileFinal(File finals, File draftFolder, String fileName) throws ZipException {
		return zipFolder(new File(finals, fileName), draftFolder, FINAL_PASSWORD);
	}

	/**
	 * The archive holds the folder itself, so it extracts as <folder>/FAF_...xml with its marker
	 * and annex folders.
	 */
	private static String zipFolder(File archive, File folder, String password) throws ZipException {
		// An older archive of the same name is removed first, because addFolder adds entries to an
		// existing zip rather than replacing it.
		FileUtils.deleteQuietly(archive);
		ZipParameters parameters = new ZipParameters();
		parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
		parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
		// Every entry is encrypted with AES-256 under the given password, so an archive opens only
		// with the matching draft or final password.
		parameters.setEncryptFiles(true);
		parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
		parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
		parameters.setPassword(password);
		new ZipFile(archive).addFolder(folder, parameters);
		return archive.getAbsolutePath();
	}
}
