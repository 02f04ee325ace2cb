/*
 * Tests saving and reading a form file, telling archive kinds apart, and finding a draft inside an
 * exported archive, using FafUtility, Utility and ImportUtility2 against temporary folders. Each
 * test makes its own temp directories, so no test sees another's files. The first test saves,
 * reads back, saves again and then appends a byte, showing that the stored marker catches a
 * change. The second builds one file of each kind and expects a distinct code for each.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.zkoss.util.media.AMedia;

import net.lingala.zip4j.core.ZipFile;
import pl.lannofen.faf.generator.ImportUtility2;
import pl.lannofen.faf.generator.Utility;
import pl.lannofen.xml.FafUtility;

public class FafUtilityTest {

	/**
	 * Each call creates a new directory under the system temp folder, and nothing here deletes it.
	 */
	private File work() throws Exception {
		return Files.createTempDirectory("faf").toFile();
	}

	private static AMedia media(File f) throws Exception {
		// Wraps the file's bytes as an upload carrying only its name; the two nulls leave format
		// and content type unset.
		return new AMedia(f.getName(), null, null, FileUtils.readFileToByteArray(f));
	}

	@Test
	public void savedFormReadsBackAndItsMarkerIsChecked() throws Exception {
		File dir = work();
		Faf f = Fixtures.validFaf();
		assertTrue(FafUtility.saveFaf(f, dir, true));
		File xml = new File(dir, "FAF_PBU1_0001_17.xml");
		// "FAF_" + "PBU1_0001_17" + ".xml" gives 4 + 12 + 4 = 20 characters.
		assertEquals(20, xml.getName().length());
		// Saving with true also creates the annex folders, here a folder of the partner labelled
		// B1.
		assertTrue(new File(dir, "B1/a12").isDirectory());

		Faf back = FafUtility.getFaf(xml);
		assertEquals(Fixtures.TITLE, back.getProjectTitle());
		assertEquals("Lead Org (LB)", back.getKeyActivities().get(0).getResponsiblePartner());
		// compareTo ignores scale, so 170000 and 170000.00 count as equal, where equals would
		// fail.
		assertEquals(0, back.getBeneficiaries().get(0).getTotal().compareTo(f.getBeneficiaries().get(0).getTotal()));
		assertEquals("Conference", back.getCommunicationPlans().get(0).getCommunicationActivity());
		assertTrue(Utility.checkCheckSum(xml.getPath()));

		// After both saves exactly one .info file is in the folder, so saving again does not add a
		// second one.
		FafUtility.saveFaf(back, dir, false);
		assertEquals(1, dir.list((d, n) -> n.endsWith(".info")).length);
		// Appending a single space changes the content, so the marker no longer matches.
		FileUtils.writeStringToFile(xml, " ", StandardCharsets.UTF_8, true);
		assertFalse(Utility.checkCheckSum(xml.getPath()));
	}

	@Test
	public void archivesAreToldApartByTheirPassword() throws Exception {
		File work = work();
		File draft = Fixtures.draftFolder(work, Fixtures.validFaf());
		File exported = new File(FafUtility.saveFafToFile(work, draft, "FAF_PBU1_0001_17.xml"));
		File fin = new File(FafUtility.saveFafToFileFinal(work, draft, "FAF_PBU1_0001_17.ffaf"));
		File start = Fixtures.startFile();
		File other = new File(work(), "notes.txt");
		FileUtils.writeStringToFile(other, "text", StandardCharsets.UTF_8);

		File scratch = work();
		// The same scratch folder serves all four calls: 1 for a start file, 2 for an exported
		// draft, 3 for a final archive and 0 for anything else.
		assertEquals(1, (int) ImportUtility2.checkifFileZip(media(start), scratch));
		assertEquals(2, (int) ImportUtility2.checkifFileZip(media(exported), scratch));
		assertEquals(3, (int) ImportUtility2.checkifFileZip(media(fin), scratch));
		assertEquals(0, (int) ImportUtility2.checkifFileZip(media(other), scratch));

		ZipFile zip = new ZipFile(fin);
		// Opening with FINAL_PASSWORD shows that the final archive holds the whole draft folder
		// with its XML.
		zip.setPassword(FafUtility.FINAL_PASSWORD);
		zip.extractAll(scratch.getPath());
		assertTrue(new File(scratch, "ABCDEFGHIJ0123456789/FAF_PBU1_0001_17.xml").exists());
	}

	@Test
	public void exportedDraftIsFoundInsideItsFolder() throws Exception {
		File work = work();
		File draft = Fixtures.draftFolder(work, Fixtures.validFaf());
		File exported = new File(FafUtility.saveFafToFile(work, draft, "FAF_PBU1_0001_17.xml"));
		// The exported archive is unpacked into a new folder, and the form XML found there is
		// returned.
		File xml = ImportUtility2.getFaf(media(exported), work());
		assertNotNull(xml);
		assertEquals("FAF_PBU1_0001_17.xml", xml.getName());
		assertEquals(Fixtures.CN, FafUtility.getFaf(xml).getCnNumber());
	}

	@Test
	public void draftArchiveIsSearchedInAFolderOfItsOwn() throws Exception {
		File scratch = work();
		File plain = new File(work(), "plain.zip");
		// A plain, unencrypted zip with one empty entry and no form XML.
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(plain))) {
			out.putNextEntry(new java.util.zip.ZipEntry("notes.txt"));
		}
		assertNull(ImportUtility2.getFaf(media(plain), scratch));
		// A form XML left under tempDirectory from an earlier import must not be returned: the
		// start file holds no form XML, so getFaf must still yield null.
		File left = new File(scratch, "tempDirectory/OLDFOLDER/FAF_PBU1_0002_17.xml");
		left.getParentFile().mkdirs();
		FileUtils.writeStringToFile(left, "<faf/>", StandardCharsets.UTF_8);
		assertNull(ImportUtility2.getFaf(media(Fixtures.startFile()), scratch));
	}
}
