/*
 * Browser tests of the index page: importing start, exported and final files, importing the same
 * file twice, delete, export, download, back to draft, and refusals. Results are checked both in
 * the page text and on disk through drafts() and the resources folder.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;


public class IndexPageTest extends BrowserTest {

	/**
	 * The draft XML name built from the fixture's CN.
	 */
	private static final String DRAFT = "FAF_PBU1_0001_17.xml";

	@Test
	public void startFileImportedTwiceAsksAndOverwrites() throws Exception {
		open("index.zul");
		File start = Fixtures.startFile();
		importFile(start);
		assertTrue(text().contains(DRAFT));
		assertEquals(1, drafts().length);
		File xml = new File(drafts()[0], DRAFT);
		assertTrue(FileUtils.readFileToString(xml, StandardCharsets.UTF_8).contains("Lead Org"));
		// Importing also creates annex folders for each beneficiary, such as LB/a2.
		assertTrue(new File(drafts()[0], "LB/a2").isDirectory());

		// A second import of the same start file asks first; answering Yes leaves one draft
		// folder, not two.
		importFile(start);
		assertTrue(text().contains("You are trying to import existent file, continue ?"));
		click(button("Yes"));
		assertEquals(1, drafts().length);
		assertTrue(xml.exists());
	}

	@Test
	public void exportedDraftDeletedAndImportedBack() throws Exception {
		open("index.zul");
		importFile(Fixtures.startFile());
		click(rowButton(DRAFT, "Export"));
		// The exported archive is taken from the downloads and is imported back below after the
		// draft is deleted.
		File exported = download(".zip");

		click(rowButton(DRAFT, "Delete"));
		assertTrue(text().contains("You are going to remove file: " + DRAFT));
		click(button("Yes"));
		assertEquals(0, drafts().length);
		assertFalse(text().contains(DRAFT));

		importFile(exported);
		assertTrue(text().contains(DRAFT));
		assertEquals(1, drafts().length);

		importFile(exported);
		assertTrue(text().contains("You are trying to import existent file, continue ?"));
		click(button("Yes"));
		assertEquals(1, drafts().length);
	}

	@Test
	public void finalFileImportedGoesBackToDraftAndDownloads() throws Exception {
		File ffaf = Fixtures.finalFile(Fixtures.validFaf());

		open("index.zul");
		importFile(ffaf);
		assertTrue(new File(resources, "finals/FAF_PBU1_0001_17.ffaf").exists());
		// A final is listed by its name without extension; the downloaded copy must have the
		// imported file's length.
		click(rowButton("FAF_PBU1_0001_17", "Download"));
		assertEquals(ffaf.length(), download(".ffaf").length());

		// Back to draft removes the final archive and restores the draft folder it held.
		click(rowButton("FAF_PBU1_0001_17", "Back to draft"));
		assertFalse(new File(resources, "finals/FAF_PBU1_0001_17.ffaf").exists());
		assertTrue(new File(resources, "ABCDEFGHIJ0123456789/" + DRAFT).exists());
		assertTrue(text().contains(DRAFT));
	}

	@Test
	public void unknownFileIsRefused() throws Exception {
		File other = new File(Files.createTempDirectory("other").toFile(), "notes.txt");
		FileUtils.writeStringToFile(other, "not an archive", StandardCharsets.UTF_8);
		open("index.zul");
		importFile(other);
		assertTrue(text().contains("Problem with file import"));
		assertEquals(0, drafts().length);
	}

	@Test
	public void changedDraftIsRefused() throws Exception {
		open("index.zul");
		importFile(Fixtures.startFile());
		File xml = new File(drafts()[0], DRAFT);
		// Appending a comment changes the file, so Edit refuses to open it and the page stays on
		// the index.
		FileUtils.writeStringToFile(xml, "<!-- changed -->", StandardCharsets.UTF_8, true);
		click(rowButton(DRAFT, "Edit"));
		assertTrue(text().contains("cannot be opened"));
		assertTrue(driver.getCurrentUrl().endsWith("index.zul"));
	}
}
