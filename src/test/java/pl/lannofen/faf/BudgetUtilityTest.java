/*
 * Unit tests of BudgetUtility's sums and flags on the valid fixture, without a browser. Each test
 * changes costs or finance rows, calls the recount methods in the order the program uses, and
 * checks the totals, the beneficiaries' annex flags, point 3.5 and the kind-tagged finance rows.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

import pl.lannofen.faf.generator.BudgetUtility;

public class BudgetUtilityTest {

	/**
	 * JUnit 4 creates a new instance for every test, so Fixtures.validFaf runs again for each
	 * test.
	 */
	private final Faf f = Fixtures.validFaf();
	private final Beneficiary lead = f.getBeneficiaries().get(0);
	private final Beneficiary partner = f.getBeneficiaries().get(1);

	private static BigDecimal bd(String v) {
		return new BigDecimal(v);
	}

	private Cost row(List<Cost> list, String no) {
		// Returns the first cost numbered so, or null when the list has none; calling equals on
		// the argument allows a null number.
		return list.stream().filter(c -> no.equals(c.getNo())).findFirst().orElse(null);
	}

	@Test
	public void eachBeneficiarySeesItsOwnCostsAndTheSums() {
		List<Cost> leadCosts = BudgetUtility.costsList(f.getCostList(), lead.getId());
		assertEquals("Bus", row(leadCosts, "3.1.1.").getCostName());
		// The lead's only cost, 170000, is also its row 9., its equipment and the form's total.
		assertEquals(0, bd("170000").compareTo(row(leadCosts, "9.").getCostValue()));
		assertEquals(0, bd("170000").compareTo(lead.getEquipment()));
		assertEquals(0, bd("170000").compareTo(f.getTotal()));

		List<Cost> partnerCosts = BudgetUtility.costsList(f.getCostList(), partner.getId());
		// The partner's list leaves out the lead's cost, and the partner's heading 5. is zero.
		assertEquals(null, row(partnerCosts, "3.1.1."));
		assertEquals(0, BigDecimal.ZERO.compareTo(row(partnerCosts, "5.").getCostValue()));

		List<Cost> general = BudgetUtility.costsGeneralList(f.getCostList());
		assertEquals(0, bd("170000").compareTo(row(general, "3.").getCostValue()));
	}

	@Test
	public void receiptsTotalTheirRowsAndSetTheEuShare() {
		List<Finance> receipts = BudgetUtility.getFilteredFinances(f.getFinancesList(), lead.getId(), 1);
		receipts.get(2).setQ0102(bd("30000"));
		BudgetUtility.recountReceipts(receipts, lead);
		// Row 4 totals the receipts to 200000, including the 30000 entered in row 2's Q0102.
		assertEquals(0, bd("200000").compareTo(receipts.get(4).getTotal()));
		assertEquals(0, bd("30000").compareTo(receipts.get(4).getQ0102()));
		// Percentage is compared with equals, so its scale must also be four; 150000 / 200000
		// gives 0.7500.
		assertEquals(bd("0.7500"), receipts.get(0).getPercentage());
		assertEquals(0, bd("150000").compareTo(lead.getEni()));
		// With the partner at zero, the project's EU total equals the lead's 150000.
		BudgetUtility.recountEuTotal(f);
		assertEquals(0, bd("150000").compareTo(f.getEuTotal()));
	}

	@Test
	public void deficitIsARunningBalance() {
		List<Finance> payments = BudgetUtility.getFilteredFinances(f.getFinancesList(), lead.getId(), 2);
		payments.get(2).setQ0101(bd("100000"));
		payments.get(2).setQ0201(bd("70000"));
		BudgetUtility.recountPayments(payments);
		BudgetUtility.recountFinances(f);
		Finance deficit = BudgetUtility.getFilteredFinances(f.getGeneralFinancesList(), lead.getId(), 3).get(0);
		// Against the lead's 170000, paying 100000 in Q0101 leaves a deficit of 70000, and the
		// 70000 paid in Q0201 brings it to zero.
		assertEquals(0, bd("70000").compareTo(deficit.getQ0101()));
		assertEquals(0, BigDecimal.ZERO.compareTo(deficit.getQ0201()));
		assertEquals(0, BigDecimal.ZERO.compareTo(deficit.getTotal()));
	}

	@Test
	public void infrastructureSetsTheAnnexesAndPoint35() {
		Cost infrastructure = f.getCostList().get(5);
		Cost share = new Cost(1, partner.getEnglishName(), partner.getId(), 2, "Road", false, true, false, false, false);
		share.setUnitsNumber(BigDecimal.ONE);
		share.setUnitRate(bd("60000"));
		infrastructure.getCosts().add(share);
		// recountCost6 runs before recountBudget; the test then checks the flags and point 3.5.
		BudgetUtility.recountCost6(f);
		BudgetUtility.recountBudget(BudgetUtility.costsList(f.getCostList(), partner.getId()), partner, f);
		assertEquals(0, bd("60000").compareTo(partner.getInfrastructure()));
		assertTrue(partner.getA12());
		assertTrue(partner.getA10());
		// A12 is set only for the beneficiary that has the infrastructure share, while A10 is set
		// for the lead as well.
		assertFalse(lead.getA12());
		assertTrue(lead.getA10());
		assertTrue(f.getPoint35());
		share.setUnitRate(bd("1000000"));
		// Raising the share and running recountCost6 alone is enough to clear point 3.5.
		BudgetUtility.recountCost6(f);
		assertFalse(f.getPoint35());
	}

	@Test
	public void beneficiaryIdsAbove127StillMatchTheirCosts() {
		// Integer.valueOf returns cached instances only from -128 to 127, so equal ids above that
		// range are separate objects and must still be matched by value.
		lead.setId(Integer.valueOf(200));
		// The lead's cost is moved to the new id so that it stays the lead's cost.
		f.getCostList().get(2).getCosts().get(0).getCosts().get(0).setBeneficiaryLp(Integer.valueOf(200));
		partner.setId(Integer.valueOf(300));
		Cost share = new Cost(1, partner.getEnglishName(), Integer.valueOf(300), 2, "Road", false, true, false, false, false);
		share.setUnitsNumber(BigDecimal.ONE);
		share.setUnitRate(bd("60000"));
		f.getCostList().get(5).getCosts().add(share);
		BudgetUtility.recountCost6(f);
		assertTrue(lead.getA10());
		assertTrue(partner.getA12());
	}
}
