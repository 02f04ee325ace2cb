/*
 * Browser tests of single form pages: an edit is saved on moving and shown again, unticking a
 * region clears its area, activities are added and removed with renumbering, a suggested indicator
 * and a responsible partner are stored, a communication plan is added, and an overlapping answer
 * of "No" drops its description. Most checks read the saved form through savedFaf after a move,
 * because moving saves.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.openqa.selenium.By;

public class SectionsTest extends BrowserTest {

	/** The text field in the form row labelled so. */
	private static By field(String label) {
		// Picks a ZK grid row whose first cell has an element with exactly the label as trimmed
		// text, then any input or textarea in that row.
		return By.xpath("//tr[contains(@class,'z-row')][./td[1]//*[normalize-space(text())='" + label
				+ "']]//*[self::input or self::textarea]");
	}

	/** A checkbox or radio by its label, within the form row labelled so when row is given. */
	private static By choice(String row, String label) {
		// With a null row the whole page is searched; labels match by their start, so "Yes" finds
		// a label beginning with it.
		String scope = row == null ? "" : "//tr[contains(@class,'z-row')][./td[1]//*[normalize-space(text())='" + row + "']]";
		return By.xpath(scope + "//label[starts-with(normalize-space(.),'" + label + "')]");
	}

	@Test
	public void identificationEditIsSavedAndShownAgain() throws Exception {
		openForm();
		navigate("PROJECT IDENTIFICATION");
		type(field("Title in Polish"), "Wspólne dziedzictwo");
		// Moving to another page saves, so the edit can be read from disk here.
		navigate("RELEVANCE");
		assertEquals("Wspólne dziedzictwo", savedFaf().getPolishTitle());
		navigate("PROJECT IDENTIFICATION");
		assertEquals("Wspólne dziedzictwo", find(field("Title in Polish")).getAttribute("value"));
	}

	@Test
	public void untickedRegionLosesItsArea() throws Exception {
		openForm();
		navigate("PROJECT IDENTIFICATION");
		// The area is the text input in the same row as the Podlaskie checkbox, filled from the
		// inset.
		assertEquals("Bialystok", find(By.xpath("//tr[.//label[starts-with(.,'Podlaskie voivodeship')]]//input[@type='text']")).getAttribute("value"));
		click(choice(null, "Podlaskie voivodeship"));
		navigate("RELEVANCE");
		Faf faf = savedFaf();
		assertFalse(faf.getPodlaskie());
		// The area is emptied to "", not set to null.
		assertEquals("", faf.getPodlaskieArea());
	}

	@Test
	public void keyActivityAddedAndRemovedRenumbers() throws Exception {
		openForm();
		navigate("DESIGN OF THE PROJECT");
		click(button("Add activity"));
		assertEquals(3, savedFaf().getKeyActivities().size());
		click(button("Remove activity"));
		List<KeyActivity> saved = savedFaf().getKeyActivities();
		assertEquals(2, saved.size());
		assertEquals(Integer.valueOf(1), saved.get(0).getId());
		// Removing drops the first activity, and the one left is renumbered from 2 to 1.
		assertEquals(Integer.valueOf(2), saved.get(1).getId());
		assertEquals("Second activity", saved.get(0).getActivity());
	}

	@Test
	public void suggestedIndicatorIsAdded() throws Exception {
		openForm();
		navigate("DESIGN OF THE PROJECT");
		click(button("Add suggested indicator"));
		// The first suggested indicator for priority 1.1; added ones carry type 2, while the
		// inset's carry type 1.
		String first = ConstData.outputSugestedIndicators("1.1").get(0).getIndicator();
		click(rowButton(first, "Add"));
		assertTrue(savedFaf().getOutputIndicators().stream()
				.anyMatch(o -> o.getIndicatorType() == 2 && first.equals(o.getIndicator())));
	}

	@Test
	public void responsiblePartnerIsStored() throws Exception {
		openForm();
		navigate("DESIGN OF THE PROJECT");
		click(button("Select partners"));
		click(choice(null, "Lead Org (LB)"));
		// The Save inside the popup window, not the form's own Save button.
		click(By.xpath("//div[contains(@class,'z-window')]//button[normalize-space(.)='Save']"));
		assertEquals("Lead Org (LB)", savedFaf().getKeyActivities().get(0).getResponsiblePartner());
	}

	@Test
	public void communicationPlanIsAdded() throws Exception {
		openForm();
		navigate("PROJECT MANAGEMENT");
		click(button("Add communication activity"));
		type(field("Communication activity"), "Press conference");
		navigate("SUSTAINABILITY");
		List<CommunicationPlan> plans = savedFaf().getCommunicationPlans();
		assertEquals(1, plans.size());
		assertEquals("Press conference", plans.get(0).getCommunicationActivity());
	}

	@Test
	public void overlappingNoLeavesNoDescription() throws Exception {
		openForm();
		navigate("OVERLAPPING");
		String row = "Does the project overlap with other projects?";
		click(choice(row, "Yes"));
		type(field("Overlapping: description"), "A similar project");
		// Switching back to No after typing must keep the typed description out of the saved file.
		click(choice(row, "No"));
		navigate("SUSTAINABILITY");
		assertEquals("no", savedFaf().getOverlapping());
		// The getter clears on reading, so the file itself shows what was saved.
		File xml = new File(drafts()[0], "FAF_PBU1_0001_17.xml");
		assertFalse(FileUtils.readFileToString(xml, StandardCharsets.UTF_8).contains("A similar project"));
	}
}
