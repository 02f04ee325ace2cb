/*
 * Browser tests of the form page through the BrowserTest helpers: opening it, moving between
 * pages, the leave warning, validation, save, save and exit, and finalizing. Saving is observed on
 * disk: the draft XML's modification time is set to 0 before an action and must be positive after
 * it.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.openqa.selenium.By;

import pl.lannofen.xml.FafUtility;

public class FormTest extends BrowserTest {

	@Test
	public void formOpens() throws Exception {
		openForm();
		assertTrue(driver.getCurrentUrl(), driver.getCurrentUrl().endsWith("form.zul"));
		assertTrue(text().contains("PROJECT IDENTIFICATION"));
		assertTrue(text().contains("Full application form"));
	}

	@Test
	public void everyPageOpensAndEachMoveSaves() throws Exception {
		openForm();
		File xml = new File(drafts()[0], "FAF_PBU1_0001_17.xml");
		for (String page : new String[] { "PROJECT IDENTIFICATION", "RELEVANCE", "DESIGN", "OVERLAPPING", "PROJECT MANAGEMENT",
				"SUSTAINABILITY", "PARTNERSHIP", "BUDGET FOR THE PROJECT", "Lead Org (LB)", "Partner Org (B1)",
				"THE LEAD BENEFICIARY", "Partner Org (B1-", "MAIN PAGE" }) {
			// Resetting the time to 0 lets any save that touches the file show as a later time.
			xml.setLastModified(0);
			navigate(page);
			assertTrue(page, xml.lastModified() > 0);
			// No message box window means the move raised no error dialog.
			assertTrue(page, driver.findElements(By.cssSelector(".z-messagebox-window")).isEmpty());
		}
		assertTrue(text().contains("Full application form"));
	}

	@Test
	public void anEditAsksBeforeLeaving() throws Exception {
		openForm();
		navigate("SUSTAINABILITY");
		type(By.tagName("textarea"), "Kept after the project");
		// zk.confirmClose holds the text the browser asks with before leaving; an edit sets it and
		// Save clears it.
		assertEquals("Before leaving save your work", driver.executeScript("return zk.confirmClose"));
		click(button("Save"));
		assertEquals(true, driver.executeScript("return !zk.confirmClose"));
		assertEquals("Kept after the project", savedFaf().getSustainability());
	}

	@Test
	public void validateMarksInvalidPagesAndShowsTheErrors() throws Exception {
		openForm();
		click(button("Validate"));
		assertTrue(text().contains("The form is not complete"));
		assertTrue(text().contains("polishTitle"));
		// The main page is never marked, while identification is marked because the titles are
		// still empty.
		assertTrue(!find(navEntry("MAIN PAGE")).getAttribute("class").contains("invalid"));
		assertTrue(find(navEntry("PROJECT IDENTIFICATION")).getAttribute("class").contains("invalid"));
		click(button("Close"));
		assertTrue(!text().contains("The form is not complete"));
	}

	@Test
	public void saveAndExitReturnsToTheIndex() throws Exception {
		openForm();
		File xml = new File(drafts()[0], "FAF_PBU1_0001_17.xml");
		xml.setLastModified(0);
		click(button("Save"));
		assertTrue(xml.lastModified() > 0);
		click(button("Save and exit"));
		assertTrue(driver.getCurrentUrl().endsWith("index.zul"));
	}

	@Test
	public void validFormIsFinalized() throws Exception {
		// The valid form is saved straight into resources, so the index lists it for editing.
		File folder = Fixtures.draftFolder(resources, Fixtures.validFaf());
		open("index.zul");
		click(rowButton("FAF_PBU1_0001_17.xml", "Edit"));
		click(button("Finalize"));
		assertTrue(driver.getCurrentUrl().endsWith("index.zul"));
		File ffaf = new File(resources, "finals/FAF_PBU1_0001_17.ffaf");
		assertTrue(ffaf.exists());
		String code = FafUtility.getFaf(new File(folder, "FAF_PBU1_0001_17.xml")).getGeneralChecksum();
		// Four groups of five uppercase letters or digits joined by hyphens, as in
		// AB12C-D34EF-G56HI-J78KL.
		assertTrue(code, code.matches("[A-Z0-9]{5}(-[A-Z0-9]{5}){3}"));
		// find fails when nothing matches, so the final's row with "Back to draft" must exist.
		find(rowButton("FAF_PBU1_0001_17", "Back to draft"));
	}
}
