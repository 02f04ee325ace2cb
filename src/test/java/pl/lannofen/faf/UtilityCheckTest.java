/*
 * Unit tests of Utility.check over the fixture form: a valid form gives a map holding only
 * "ready", while a broken rule adds its key as true, sets the field's invalid flag and marks its
 * Navi page. JUnit makes a new instance for each test, so each test gets a fresh form and page
 * list. check creates the annex folders in a new temp folder before checking, because the annex
 * rules look for files there.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import pl.lannofen.faf.generator.Navi;
import pl.lannofen.faf.generator.Utility;

public class UtilityCheckTest {

	private Faf f = Fixtures.validFaf();
	/**
	 * The tests use index 1 for identification and index 5 for the page with communication plans,
	 * and the last entry is the partner's page.
	 */
	private List<Navi> navi = Utility.naviList(f.getBeneficiaries());

	private Map<String, Boolean> check() throws Exception {
		File folder = Files.createTempDirectory("draft").toFile();
		Utility.createDocumentsDirectories(f, folder);
		return Utility.check(f, navi, folder);
	}

	@Test
	public void validFormIsReady() throws Exception {
		Map<String, Boolean> result = check();
		// The map is printed on failure, so any unexpected key shows.
		assertEquals(result.toString(), 1, result.size());
		assertTrue(result.get("ready"));
		for (Navi n : navi) {
			assertFalse(n.getName(), n.isInvalid());
		}
	}

	@Test
	public void identificationRulesMarkPageOne() throws Exception {
		// A space in the acronym is refused, and a ticked other region with only blank text counts
		// as missing.
		f.setAcronym("HER 17");
		f.setPolandOther(true);
		f.setPolandOtherRegion(" ");
		Map<String, Boolean> result = check();
		assertTrue(result.get("acronym"));
		assertTrue(result.get("locationPolandOther"));
		assertFalse(result.containsKey("ready"));
		assertTrue(navi.get(1).isInvalid());
		// Errors on one page leave the other pages unmarked.
		assertFalse(navi.get(3).isInvalid());
	}

	@Test
	public void overlappingDescriptionOnlyRequiredOnYes() throws Exception {
		// "yes" needs a description; once one is set, the form is ready again.
		f.setOverlapping("yes");
		assertTrue(check().get("overlapping"));
		f.setOverlappingDescription("Described");
		assertTrue(check().get("ready"));
	}

	@Test
	public void everyCommunicationPlanFieldIsRequired() throws Exception {
		f.getCommunicationPlans().get(0).setIndicators("x");
		assertTrue(check().get("communication"));
		assertTrue(f.getCommunicationPlans().get(0).isInvalidIndicators());
		assertTrue(navi.get(5).isInvalid());
		// An empty list of plans also fails.
		f.getCommunicationPlans().clear();
		assertTrue(check().get("communication"));
	}

	@Test
	public void euShareAndLimits() throws Exception {
		// With the partner at 0 and a total of 160000, an EU total of 150000 (93.75%) is refused.
		f.getBeneficiaries().get(1).setTotal(BigDecimal.ZERO);
		f.setTotal(new BigDecimal("160000"));
		f.setEuTotal(new BigDecimal("150000"));
		assertTrue(check().get("euTotal"));
		f.setTotal(new BigDecimal("1000000"));
		// 99999.99 trips euTotalLimit but not euTotal, so the two rules are checked separately.
		f.setEuTotal(new BigDecimal("99999.99"));
		Map<String, Boolean> result = check();
		assertTrue(result.get("euTotalLimit"));
		assertFalse(result.containsKey("euTotal"));
	}

	@Test
	public void beneficiaryErrorsLandOnItsPage() throws Exception {
		Beneficiary partner = f.getBeneficiaries().get(1);
		partner.setEmail1("no-at-sign");
		partner.getOtherProjectList().add(new OtherProject());
		Map<String, Boolean> result = check();
		assertTrue(result.get("general"));
		assertTrue(partner.isInvalidAnnex0d());
		assertTrue(partner.getOtherProjectList().get(0).isTitleV());
		// The partner's page is last; the entry three from the end stays valid, so the partner's
		// errors mark only its own page.
		Navi partnerPage = navi.get(navi.size() - 1);
		assertTrue(partnerPage.isInvalid());
		assertFalse(navi.get(navi.size() - 3).isInvalid());
	}

	@Test
	public void administrativeCostsAboveSevenPercentAreRefused() throws Exception {
		Beneficiary lead = f.getBeneficiaries().get(0);
		// With the lead's 170000 cost, 7% is 11900, so 11900 passes and 11909 is refused.
		lead.getAdministrativeCost().setOther(new BigDecimal("11900"));
		assertTrue(check().get("ready"));
		lead.getAdministrativeCost().setOther(new BigDecimal("11909"));
		assertTrue(check().get("general"));
		assertTrue(lead.isInvalidAdministrativeCost());
	}

	@Test
	public void paymentsMustMatchTheBudget() throws Exception {
		Beneficiary lead = f.getBeneficiaries().get(0);
		// The lead's payment row (beneficiary 0, type 2, id 3) is the one validFaf set to 170000;
		// at 169999 it no longer matches the budget.
		Finance equipment = f.getFinancesList().stream()
				.filter(x -> x.getBeneficiaryId() == 0 && x.getType() == 2 && x.getId() == 3).findFirst().get();
		equipment.setQ0101(new BigDecimal("169999"));
		assertTrue(check().get("general"));
		assertTrue(equipment.isInvalidCost1());
		assertTrue(lead.isInvalidPayments());
	}

	@Test
	public void tickedAnnexNeedsAFile() throws Exception {
		File folder = Files.createTempDirectory("draft").toFile();
		Utility.createDocumentsDirectories(f, folder);
		Beneficiary lead = f.getBeneficiaries().get(0);
		// A ticked annex needs a file in its folder; a one-byte file is enough to make the form
		// ready again.
		lead.setA2(true);
		assertTrue(Utility.check(f, navi, folder).get("general"));
		assertTrue(lead.isInvalidAnnex2());
		Files.write(new File(Utility.getAnnexesDirectory(folder, "a2", lead), "statute.pdf").toPath(), new byte[] { 1 });
		assertTrue(Utility.check(f, navi, folder).get("ready"));
	}

	@Test
	public void generalBudgetLimitsAreRefused() throws Exception {
		// A 2500000 cost in category index 5 sets invalid86; at 2499999 it passes, and then a 2500
		// cost under the fourth child of category index 1 sets invalid824.
		Cost road = new Cost(1, "Lead Org", 0, 1, "Road", false, true, false, false, false);
		road.setUnitsNumber(BigDecimal.ONE);
		road.setUnitRate(new BigDecimal("2500000"));
		f.getCostList().get(5).getCosts().add(road);
		Map<String, Boolean> result = check();
		assertTrue(result.get("general"));
		assertTrue(f.isInvalid86());
		road.setUnitRate(new BigDecimal("2499999"));
		Cost partnership = new Cost(1, "Lead Org", 0, 1, "", false, true, false, false, false);
		partnership.setUnitsNumber(BigDecimal.ONE);
		partnership.setUnitRate(new BigDecimal("2500"));
		f.getCostList().get(1).getCosts().get(3).getCosts().add(partnership);
		result = check();
		assertTrue(result.get("general"));
		assertTrue(f.isInvalid824());
	}
}
