/*
 * Browser tests of the beneficiary pages. Most tests import the fixture's start file through
 * openForm; the infrastructure test instead writes a prepared draft folder and opens it from the
 * index page. Each test navigates to a beneficiary, acts on the page, and then checks the page,
 * the draft that savedFaf reads from disk, or the annex files stored in the draft folder.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.openqa.selenium.By;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import pl.lannofen.faf.generator.BudgetUtility;

public class BeneficiaryTest extends BrowserTest {

	/** The input in the beneficiary page's row labelled so (the first such row). */
	private static By field(String label) {
		// Matches any row holding an element whose own trimmed text equals the label exactly; find
		// then returns the first match once it is displayed.
		return By.xpath("//tr[contains(@class,'z-row')][.//*[normalize-space(text())='" + label + "']]//input");
	}

	@Test
	public void movingBetweenBeneficiariesShowsEachOnesData() throws Exception {
		openForm();
		navigate("THE LEAD BENEFICIARY");
		// getDomProperty reads the input's live value, which is the text the page currently shows,
		// not the value attribute in the HTML.
		assertEquals("Lead Org original", find(field("Name in original language")).getDomProperty("value"));
		// navEntry matches by prefix, so this start of the partner's label is enough to find its
		// entry.
		navigate("Partner Org (B1-");
		assertEquals("Partner Org original", find(field("Name in original language")).getDomProperty("value"));
	}

	@Test
	public void otherProjectIsKept() throws Exception {
		openForm();
		navigate("Partner Org (B1-");
		click(button("Add other project"));
		type(By.cssSelector("input[placeholder='Title']"), "Bridge repair");
		// The test leaves the page before reading the saved draft, so the draft it reads is the
		// one written after the title was typed.
		navigate("MAIN PAGE");
		Faf saved = savedFaf();
		// The project was added on the partner's page, so only the partner's list (index 1) holds
		// it and the lead's list stays empty.
		assertTrue(saved.getBeneficiaries().get(0).getOtherProjectList().isEmpty());
		assertEquals(1, saved.getBeneficiaries().get(1).getOtherProjectList().size());
		assertEquals("Bridge repair", saved.getBeneficiaries().get(1).getOtherProjectList().get(0).getTitle());
		// Coming back to the partner reloads its data, and the title must appear again.
		navigate("Partner Org (B1-");
		assertEquals("Bridge repair", find(By.cssSelector("input[placeholder='Title']")).getDomProperty("value"));
	}

	@Test
	public void validateMarksEmptyPhone() throws Exception {
		openForm();
		// The lead's entry starts without the invalid class, so the later assertion proves that
		// Validate set it.
		assertFalse(find(navEntry("THE LEAD BENEFICIARY")).getAttribute("class").contains("invalid"));
		navigate("THE LEAD BENEFICIARY");
		click(button("Validate"));
		click(button("Close"));
		assertTrue(find(navEntry("THE LEAD BENEFICIARY")).getAttribute("class").contains("invalid"));
		// The brackets around the path select the first Phone row in document order.
		String phone = find(By.xpath("(//tr[contains(@class,'z-row')][.//*[normalize-space(text())='Phone']])[1]//input"))
				.getAttribute("class");
		// The class string is also the failure message, so a failed check shows the classes the
		// field had.
		assertTrue(phone, phone.contains("invalid-field"));
	}

	/**
	 * Opens the lead's page of the valid form, whose lead moves 60,000 of its costs to
	 * infrastructure: Annex 12 is ticked and point 3.5 is filled in.
	 */
	private void openInfrastructureLead() throws Exception {
		Faf f = Fixtures.validFaf();
		f.setJustification("Needed");
		f.setScenarioAnalysis("Two scenarios");
		f.setImplementationReadiness("Ready");
		f.setProjectDescription("A road");
		f.setProjectOtherInitiatives("None");
		f.setRiskAnalysis("Low");
		Beneficiary lead = f.getBeneficiaries().get(0);
		// Lowers the rate of the lead's first cost under heading 3. (list index 2) to 110000, and
		// the new 60000 cost goes under list index 5.
		f.getCostList().get(2).getCosts().get(0).getCosts().get(0).setUnitRate(new BigDecimal("110000"));
		Cost infrastructure = new Cost(1, lead.getEnglishName(), lead.getId(), 1, "Road", false, true, false, false, false);
		infrastructure.setUnitsNumber(BigDecimal.ONE);
		infrastructure.setUnitRate(new BigDecimal("60000"));
		// The new cost is linked to its parent row and is also added to that row's list.
		infrastructure.setCost(f.getCostList().get(5));
		f.getCostList().get(5).getCosts().add(infrastructure);
		// The budget is recounted before the draft is written, so the saved form already has Annex
		// 12 ticked, as the test asserts.
		BudgetUtility.recountBudget(BudgetUtility.costsList(f.getCostList(), lead.getId()), lead, f);
		// These are the lead's finance rows of kind 2; rows 2 and 4 get the same 110000 and 60000
		// split before they are recounted.
		List<Finance> payments = BudgetUtility.getFilteredFinances(f.getFinancesList(), lead.getId(), 2);
		payments.get(2).setQ0101(new BigDecimal("110000"));
		payments.get(4).setQ0101(new BigDecimal("60000"));
		BudgetUtility.recountPayments(payments);
		// The draft is written straight into resources, so the index page lists it without an
		// import.
		Fixtures.draftFolder(resources, f);
		open("index.zul");
		click(rowButton("FAF_PBU1_0001_17.xml", "Edit"));
		navigate("THE LEAD BENEFICIARY");
	}

	private File upload(String annex, String name, String content) throws Exception {
		// The file goes into a fresh temporary folder under the exact name that the page must then
		// show.
		File file = new File(Files.createTempDirectory("annex").toFile(), name);
		FileUtils.writeStringToFile(file, content, "UTF-8");
		driver.findElement(By.xpath("//tr[.//span[normalize-space(.)='" + annex + "']]//input[@type='file']")).sendKeys(file.getAbsolutePath());
		// The pause gives the upload time to start, so settle waits for the upload rather than
		// returning on a page that still looks idle.
		pause(500);
		settle();
		return file;
	}

	@Test
	public void annexFileLetsAnInfrastructureFormBeFinalized() throws Exception {
		openInfrastructureLead();
		By annex12 = By.xpath("//span[contains(@class,'z-checkbox')][.//label[normalize-space(.)='Annex 12']]");
		assertTrue(find(annex12).findElement(By.tagName("input")).isSelected());
		click(button("Validate"));
		click(button("Close"));
		// The annex is ticked but has no file yet, so validation marks the checkbox.
		assertTrue(find(annex12).getAttribute("class").contains("invalid-field"));
		upload("Annex 12", "road-permit.txt", "Permit");
		// The lead's uploads are stored in the draft folder under LB/a12.
		assertTrue(new File(drafts()[0], "LB/a12/road-permit.txt").exists());
		click(button("Validate"));
		assertFalse(find(annex12).getAttribute("class").contains("invalid-field"));
		assertFalse(find(navEntry("THE LEAD BENEFICIARY")).getAttribute("class").contains("invalid"));
		click(button("Finalize"));
		// Finalizing writes the .ffaf file into resources/finals, named after the draft's XML.
		assertTrue(new File(resources, "finals/FAF_PBU1_0001_17.ffaf").exists());
	}

	@Test
	public void annexFileDownloadsPrintsAndIsRemoved() throws Exception {
		openForm();
		navigate("Partner Org (B1-");
		File sent = upload("Annex 6", "statute.txt", "Statute of the partner");
		assertTrue(text().contains("statute.txt"));
		click(rowButton("statute.txt", "Download"));
		// The downloaded bytes must equal the uploaded file byte for byte.
		assertTrue(FileUtils.contentEquals(sent, download("statute.txt")));
		click(button("PDF"));
		PdfReader reader = new PdfReader(download(".pdf").getPath());
		String pdf = "";
		// PdfReader numbers pages from 1, so the loop runs up to and including the page count.
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			pdf += new PdfTextExtractor(reader).getTextFromPage(i);
		}
		// (?s) lets the dot cross line breaks, and \s* allows a line break between the annex label
		// and the file name in the extracted text.
		assertTrue(pdf, pdf.matches("(?s).*Annex 6\\s*statute\\.txt.*"));
		navigate("THE LEAD BENEFICIARY");
		// The partner's file must not appear on the lead's page.
		assertFalse(text().contains("statute.txt"));
		navigate("Partner Org (B1-");
		// The partner's uploads go under B1/a6 in the draft folder.
		File stored = new File(drafts()[0], "B1/a6/statute.txt");
		assertTrue(stored.exists());
		click(rowButton("statute.txt", "Remove"));
		assertFalse(stored.exists());
		assertFalse(text().contains("statute.txt"));
	}
}
