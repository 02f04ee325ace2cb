package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.openqa.selenium.By;

public class BeneficiaryTest extends BrowserTest {

	/** The input in the beneficiary page's row labelled so (the first such row). */
	private static By field(String label) {
		return By.xpath("//tr[contains(@class,'z-row')][.//*[normalize-space(text())='" + label + "']]//input");
	}

	@Test
	public void movingBetweenBeneficiariesShowsEachOnesData() throws Exception {
		openForm();
		navigate("THE LEAD BENEFICIARY");
		assertEquals("Lead Org original", find(field("Name in original language")).getDomProperty("value"));
		navigate("Partner Org (B1-");
		assertEquals("Partner Org original", find(field("Name in original language")).getDomProperty("value"));
	}

	@Test
	public void otherProjectIsKept() throws Exception {
		openForm();
		navigate("Partner Org (B1-");
		click(button("Add other project"));
		type(By.cssSelector("input[placeholder='Title']"), "Bridge repair");
		navigate("MAIN PAGE");
		Faf saved = savedFaf();
		assertTrue(saved.getBeneficiaries().get(0).getOtherProjectList().isEmpty());
		assertEquals(1, saved.getBeneficiaries().get(1).getOtherProjectList().size());
		assertEquals("Bridge repair", saved.getBeneficiaries().get(1).getOtherProjectList().get(0).getTitle());
		navigate("Partner Org (B1-");
		assertEquals("Bridge repair", find(By.cssSelector("input[placeholder='Title']")).getDomProperty("value"));
	}

	@Test
	public void validateMarksEmptyPhone() throws Exception {
		openForm();
		assertFalse(find(navEntry("THE LEAD BENEFICIARY")).getAttribute("class").contains("invalid"));
		navigate("THE LEAD BENEFICIARY");
		click(button("Validate"));
		click(button("Close"));
		assertTrue(find(navEntry("THE LEAD BENEFICIARY")).getAttribute("class").contains("invalid"));
		String phone = find(By.xpath("(//tr[contains(@class,'z-row')][.//*[normalize-space(text())='Phone']])[1]//input"))
				.getAttribute("class");
		assertTrue(phone, phone.contains("invalid-field"));
	}
}
