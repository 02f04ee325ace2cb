/*
 * Browser tests of the cost dialogs and budget tables on a beneficiary's page and on the project
 * budget page. These tests add and remove costs, set lump sums up to 5000, enter receipts and
 * administrative items, and switch the staff option. Each test checks the shown figures and then
 * the draft on disk. Saved amounts are compared with compareTo, so 200 and 200.00 count as equal.
 * Dialogs that stay open after a refused save are clicked directly, and dialogs that close go
 * through closeBy.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.support.ui.WebDriverWait;

import pl.lannofen.faf.generator.BudgetUtility;
import pl.lannofen.faf.inset.Inset;

public class BudgetTest extends BrowserTest {

	private static By costButton(String no, String label) {
		// The number must equal the span's whole trimmed text, so "3.1." does not also match the
		// row "3.1.1.".
		return By.xpath("//tr[.//span[normalize-space(.)='" + no + "']]//button[normalize-space(.)='" + label + "']");
	}

	private static By costRow(String no) {
		return By.xpath("//tr[.//span[normalize-space(.)='" + no + "']]");
	}

	private String costValue(String no) {
		// Reads the formatted amount of that row, for example "200.00".
		return find(By.xpath("//tr[.//span[normalize-space(.)='" + no + "']]//span[contains(@class,'cost-value')]")).getText();
	}

	/** A button of the open dialog (the form has its own Save button). */
	private static By dialogButton(String label) {
		return By.xpath("//div[contains(@class,'z-window-modal')]//button[normalize-space(.)='" + label + "']");
	}

	/** Clicks a dialog button that closes the dialog, and waits until its mask is gone. */
	private void closeBy(String label) {
		click(dialogButton(label));
		// The test waits until no modal mask is shown, so the next click reaches the page and not
		// the overlay that is still fading.
		new WebDriverWait(driver, Duration.ofSeconds(10)).until(d -> d.findElements(By.cssSelector(".z-modal-mask")).stream().noneMatch(e -> e.isDisplayed()));
	}

	private static By input(String placeholder) {
		// Matches any element with this placeholder, whatever its tag.
		return By.cssSelector("[placeholder='" + placeholder + "']");
	}

	private static By receipt(String row, int column) {
		// The parentheses index across every input the path matches, so column 1 is the first
		// input of the one row labelled so.
		return By.xpath("(//div[contains(@class,'receipts')]//tr[.//span[normalize-space(.)='" + row + "']]//input)[" + column + "]");
	}

	/** Types over the value without clearing first: a cleared box would already send a change and redraw its grid. */
	private void enter(By by, String text) {
		// Ctrl+A selects the old text so that the typed text replaces it, and TAB leaves the box
		// so that the change is sent.
		find(by).sendKeys(Keys.chord(Keys.CONTROL, "a"), text, Keys.TAB);
		settle();
	}

	private static void same(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "200" matches 200.00; the message shows both values when
		// they differ.
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	/** Opens the Add dialog of the row numbered parent, fills it and saves; name null leaves the name empty (refused). */
	private void fillCost(String parent, String name, String rate) {
		click(costButton(parent, "Add"));
		if (name != null) {
			type(input("Name"), name);
		}
		type(input("Activity"), "First activity");
		type(input("Clarification"), "Some clarification");
		type(input("Justification"), "Some justification");
		// Clicks the label of the option, which selects that option.
		click(By.xpath("//label[normalize-space(.)='Directly from GIP']"));
		type(input("Unit"), "Piece");
		// Two units at the given rate give the cost value, for example 2 × 100 = 200.00.
		type(input("Number of units"), "2");
		type(input("Unit rate"), rate);
		// A refused save leaves the dialog open and its mask in place, so closeBy, which waits for
		// the mask to go, is used only when a name was given.
		if (name == null) {
			click(dialogButton("Save"));
		} else {
			closeBy("Save");
		}
	}

	@Test
	public void costAddedChangesTotalsAndGeneralBudget() throws Exception {
		openForm();
		navigate("Lead Org (LB)");
		click(costButton("3.1.", "Add"));
		type(input("Unit rate"), "100");
		type(input("Number of units"), "2");
		// The dialog already shows 2 × 100 before anything is saved; Cancel then discards it.
		assertEquals("200.00", find(By.cssSelector(".dialog-value")).getText());
		closeBy("Cancel");
		fillCost("3.1.", "Laptops", "100");
		// The first cost under 3.1. is numbered 3.1.1., and its 200 also appears as the total of
		// heading 3..
		assertEquals("200.00", costValue("3.1.1."));
		assertEquals("200.00", costValue("3."));
		Faf faf = savedFaf();
		same("200", faf.getBeneficiaries().get(0).getTotal());
		// List index 2 holds heading 3., and its first child is 3.1., which holds the new cost.
		Cost saved = faf.getCostList().get(2).getCosts().get(0).getCosts().get(0);
		assertEquals("Laptops", saved.getCostName());
		same("200", saved.getCostValue());

		navigate("BUDGET FOR THE PROJECT");
		assertTrue(text().contains("Laptops"));
		// The project's general table must also show the 200 in its row 3..
		assertTrue(find(By.xpath("//div[contains(@class,'general-costs')]//tr[.//span[normalize-space(.)='3.']]")).getText().contains("200.00"));
	}

	@Test
	public void costWithoutNameIsRefused() throws Exception {
		openForm();
		navigate("Lead Org (LB)");
		fillCost("3.1.", null, "100");
		// The refused dialog shows the message and stays open with its title.
		assertTrue(find(By.xpath("//span[normalize-space(.)='Name is required']")).isDisplayed());
		assertTrue(text().contains("Cost information for: Lead Org"));
		closeBy("Cancel");
		// Once the dialog is cancelled, no 3.1.1. row exists on the page.
		assertTrue(driver.findElements(costRow("3.1.1.")).isEmpty());
		// The test leaves the page before reading the draft.
		navigate("BUDGET FOR THE PROJECT");
		assertTrue(savedFaf().getCostList().get(2).getCosts().get(0).getCosts().isEmpty());
	}

	@Test
	public void costRemovedAfterConfirmation() throws Exception {
		openForm();
		navigate("Lead Org (LB)");
		fillCost("3.1.", "Laptops", "100");
		By equipment = By.xpath("//tr[.//span[normalize-space(.)='Equipment']]");
		// The cost raises the Equipment row to 200.00; after removal that amount must be gone from
		// the row.
		assertTrue(find(equipment).getText().contains("200.00"));
		click(costButton("3.1.1.", "Remove"));
		assertTrue(text().contains("You are going to remove cost"));
		closeBy("Yes");
		assertTrue(driver.findElements(costRow("3.1.1.")).isEmpty());
		// The heading is compared as a number, so any shown scale of zero passes.
		same("0", new BigDecimal(costValue("3.")));
		assertFalse(find(equipment).getText().contains("200"));
		assertTrue(savedFaf().getCostList().get(2).getCosts().get(0).getCosts().isEmpty());
	}

	@Test
	public void lumpSum24AboveLimitRefused() throws Exception {
		openForm();
		navigate("Lead Org (LB)");
		click(costButton("2.4.", "Lump sum"));
		type(input("Lump sum"), "5001");
		// The dialog stays open on refusal, so Save is clicked directly, not through closeBy.
		click(dialogButton("Save"));
		assertTrue(find(By.xpath("//span[normalize-space(.)='The lump sum may not exceed 5000']")).isDisplayed());
		// 5000 is accepted, so the limit includes the value itself.
		type(input("Lump sum"), "5000");
		closeBy("Save");
		assertTrue(driver.findElements(input("Lump sum")).isEmpty());
		assertEquals("5000.00", costValue("2.4."));
		// List index 1, child 3 is heading 2.4., and it holds a single share whose unit rate is
		// the lump sum.
		List<Cost> shares = savedFaf().getCostList().get(1).getCosts().get(3).getCosts();
		assertEquals(1, shares.size());
		same("5000", shares.get(0).getUnitRate());
	}

	@Test
	public void lumpSum24OfAThirdBeneficiaryIsEditedInPlace() throws Exception {
		Inset in = Fixtures.inset(Fixtures.CN, "1.1");
		// A third beneficiary is added to the start file before it is written, giving the form
		// three beneficiaries.
		in.getBeneficiaries().add(Fixtures.beneficiary(2, "Third Org", "Polish"));
		open("index.zul");
		importFile(Fixtures.startFile(Files.createTempDirectory("start").toFile(), in));
		click(rowButton("FAF_PBU1_0001_17.xml", "Edit"));
		// Third Org is visited twice; the second save edits its share in place, so the count below
		// stays 3 and not 4.
		for (String beneficiary : new String[] { "Lead Org", "Partner Org", "Third Org", "Third Org" }) {
			navigate(beneficiary);
			click(costButton("2.4.", "Lump sum"));
			type(input("Lump sum"), "1000");
			closeBy("Save");
		}
		assertEquals(3, savedFaf().getCostList().get(1).getCosts().get(3).getCosts().size());
	}

	@Test
	public void receiptsTotalled() throws Exception {
		openForm();
		navigate("Lead Org (LB)");
		enter(receipt("EU contribution", 1), "100");
		enter(receipt("Other contributions (including own co-financing)", 1), "50");
		// 100 + 50 gives 150 in the Total row's first input and in its receipt-total span.
		same("150", new BigDecimal(find(receipt("Total", 1)).getAttribute("value")));
		assertEquals("150.00", find(By.xpath("//div[contains(@class,'receipts')]//tr[.//span[normalize-space(.)='Total']]//span[contains(@class,'receipt-total')]")).getText());
		// Row 4 of the lead's receipts (finance kind 1, lead id 0) holds the totals saved to disk.
		Finance total = BudgetUtility.getFilteredFinances(savedFaf().getFinancesList(), 0, 1).get(4);
		same("150", total.getQ0101());
		same("150", total.getTotal());
	}

	@Test
	public void administrativeItemChangesAdministrativeCosts() throws Exception {
		openForm();
		navigate("Lead Org (LB)");
		// Two units at 1000 give a 2000 cost that the administrative item is measured against.
		fillCost("3.1.", "Desks", "1000");
		click(button("Add administrative item"));
		enter(By.cssSelector("input.other-value"), "50");
		assertEquals("50", find(By.cssSelector(".admin-total")).getText());
		// The rate shown is 50 / 2000 = 0.025, at four decimal places.
		assertEquals("0.0250", find(By.cssSelector(".admin-rate")).getText());
		// The item's 50 becomes the value of heading 8.
		assertEquals("50.00", costValue("8."));
		navigate("BUDGET FOR THE PROJECT");
		Faf faf = savedFaf();
		// List index 7 is heading 8.; the lead's total is 2000 + 50 = 2050.
		same("50", faf.getCostList().get(7).getCostValue());
		same("2050", faf.getBeneficiaries().get(0).getTotal());
	}

	@Test
	public void staffOptionBRecountsEachBeneficiary() throws Exception {
		Faf f = Fixtures.validFaf();
		Beneficiary lead = f.getBeneficiaries().get(0);
		// A 10000 staff cost is added under list index 0 of the valid fixture.
		Cost staff = new Cost(1, lead.getEnglishName(), lead.getId(), 1, "Coordinator", false, true, false, false, false);
		staff.setUnitsNumber(BigDecimal.ONE);
		staff.setUnitRate(new BigDecimal("10000"));
		staff.setCost(f.getCostList().get(0));
		f.getCostList().get(0).getCosts().add(staff);
		lead.getAdministrativeCost().setOther(new BigDecimal("800"));
		BudgetUtility.recountBudget(BudgetUtility.costsList(f.getCostList(), lead.getId()), lead, f);
		// The fixture's 170000 total plus the 10000 staff cost gives 180000; the 800 entered as
		// administrative other is not part of it.
		same("180000", f.getTotal());
		Fixtures.draftFolder(resources, f);
		open("index.zul");
		click(rowButton("FAF_PBU1_0001_17.xml", "Edit"));
		navigate("BUDGET FOR THE PROJECT");
		// Choosing option b clears each beneficiary's staff, and the project's row 9. falls back
		// to 170000.00.
		click(By.xpath("//label[normalize-space(.)='b) staff costs as one lump sum per beneficiary']"));
		assertTrue(find(By.xpath("//div[contains(@class,'general-costs')]//tr[.//span[normalize-space(.)='9.']]")).getText().contains("170000.00"));
		Faf saved = savedFaf();
		Beneficiary b = saved.getBeneficiaries().get(0);
		same("0", b.getStaff());
		same("170000", b.getTotal());
		same("170000", saved.getTotal());
		// The administrative 800 over the new 170000 total is 0.004705…, which is 0.0047 at four
		// decimal places.
		same("0.0047", b.getAdministrativeCost().getRate());
		List<Finance> payments = BudgetUtility.getFilteredFinances(saved.getFinancesList(), b.getId(), 2);
		// In the lead's kind 2 finances, row 0's budget drops to zero and row 6 holds the 170000.
		same("0", payments.get(0).getBudget());
		same("170000", payments.get(6).getBudget());
	}
}
