/*
 * Builds and recalculates the budget of a Faf application: a default tree of cost categories, each
 * beneficiary's receipt and payment rows, and the summary rows derived from them. costsList and
 * costsGeneralList number the cost tree as "1.", "1.1." and so on, roll child values up into their
 * parents, and fill the subtotal rows at fixed list positions 4, 6 and 8. recountReceipts and
 * recountPayments total one beneficiary's rows into its total row. recountFinances then gathers
 * every beneficiary's total rows into the general list and calls recountDeficit, which derives a
 * running balance of receipts minus payments. recountBudget and recountCost6 copy category totals
 * and threshold flags onto beneficiaries, and several lookups find categories by the numbers that
 * costsList assigns, so numbering has to run before them.
 */
package pl.lannofen.faf.generator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Cost;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.Finance;
import pl.lannofen.faf.FinancialCapacity;

/**
 * Stateless static helpers: every value read or written lives on the Faf, Beneficiary, Cost and
 * Finance objects passed in.
 */
public class BudgetUtility {

	/**
	 * Returns the nine top-level categories in a fixed order (ids 1 to 9 at indexes 0 to 8). The
	 * roll-up methods overwrite indexes 4, 6 and 8 with computed subtotals, so reordering or
	 * inserting rows here changes which rows they write.
	 */
	public static List<Cost> setDefaultCostsFaf(){
		List<Cost> startList = new ArrayList<>();
		
		Cost c = new Cost(1, null, "Staff costs", true, false, true, true, true);
		c.setUnit("Per month");
		startList.add(c);
		// Travel is the only category built three levels deep: "Per diems for missions" carries
		// two per-diem children of its own.
		c = new Cost(2, null, "Travel and subsistence costs", false, false, false, true, true);
		Cost c1 = new Cost(1, null, "Per diems for missions", false, false, false, true, false);
		Cost c2 = new Cost(1, null, "Abroad missions", true, false, true, true, false);
		c2.setUnit("Per diem");
		c1.getCosts().add(c2);
		c2 = new Cost(2, null, "Local missions", true, false, true, true, false);
		c2.setUnit("Per diem");
		c1.getCosts().add(c2);
		c.getCosts().add(c1);
		c1 = new Cost(2, null, "International travel", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(3, null, "Local transportation", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(4, null, "Preparation of strong partnership", false, false, true, true, false);
		c1.setUnit("Per project");
		c.getCosts().add(c1);
		startList.add(c);
		c = new Cost(3, null, "Equipment and supplies", false, false, false, true, true);
		c1 = new Cost(1, null, "Purchase or rent of vehicles", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(2, null, "Furniture", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(3, null, "Computer  equipment", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(4, null, "Other", false, false, true, true, false);
		c.getCosts().add(c1);
		startList.add(c);
		c = new Cost(4, null, "Services", false, false, false, true, true);
		c1 = new Cost(1, null, "Salaries of technician  staff (gross amounts)", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(2, null, "Publications", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(3, null, "Studies, research", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(4, null, "External audit costs", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(5, null, "Evaluation costs", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(6, null, "Translation, interpreters", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(7, null, "Financial services (bank guarantee costs etc.)", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(8, null, "Costs of conferences/seminars", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(9, null, "Visibility actions", false, false, true, true, false);
		c.getCosts().add(c1);
		c1 = new Cost(10, null, "Other", false, false, true, true, false);
		c.getCosts().add(c1);
		
		startList.add(c);
		// Subtotal and total rows get no children; their values come only from the fixed-index
		// sums at the end of costsList and costsGeneralList.
		c = new Cost(5, null, "Subtotal direct costs without infrastructure component (1-4)", false, false, false, true, true);
		startList.add(c);
		c = new Cost(6, null, "Infrastructure component", false, false, true, true, true);
		startList.add(c);
		c = new Cost(7, null, "Total direct eligible costs of the Project (5+6)", false, false, false, true, true);
		startList.add(c);
		c = new Cost(8, null, "Administrative costs (maximum 7% of 5, subtotal direct costs without infrastructure component)", false, false, false, true, true);
		startList.add(c);
		c = new Cost(9, null, "Total eligible costs (7+8)", false, false, false, true, true);
		startList.add(c);
		
		return startList;
	}
	
	
	
	/**
	 * Replaces the whole finance list, dropping any amounts already entered. Each beneficiary gets
	 * five receipt rows (type 1, ids 0 to 4) and seven payment rows (type 2, ids 1 to 7), so two
	 * beneficiaries yield 24 rows. The order matters: filtered by beneficiary and type, the
	 * receipt total sits at index 4 and the payment total at index 6, which is where
	 * recountReceipts and recountPayments read it.
	 */
	public static void setFinances(Faf f) {
		List<Finance> temp = new ArrayList<>();
		for (Beneficiary b : f.getBeneficiaries()) {
			Finance fn = new Finance(0, 1, "EU contribution", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(1, 1, "Other contributions (including own co-financing)", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(2, 1, "Revenues", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(3, 1, "Interest from pre-financing", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(4, 1, "Total", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(1, 2, "Staff costs", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(2, 2, "Travel and subsistence costs", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(3, 2, "Equipment and supplies", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(4, 2, "Services", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(5, 2, "Infrastructure component", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(6, 2, "Administrative costs", b.getId(), b.getEnglishName());
			temp.add(fn);
			fn = new Finance(7, 2, "Total", b.getId(), b.getEnglishName());
			temp.add(fn);
		}
		f.setFinancesList(temp);
	}
	
	/**
	 * Objects.equals lets a null beneficiary or id match items whose value is also null. The
	 * result is a new list holding the same Cost objects.
	 */
	public static List<Cost> getFilteredCosts(List<Cost> list, Integer beneficiaryId, Integer id) {
		return list.stream().filter(u -> Objects.equals(u.getBeneficiaryLp(), beneficiaryId) && Objects.equals(u.getId(), id))
				.collect(Collectors.toList());
	}
	
	public static List<Cost> getFilteredCosts(List<Cost> list, Integer beneficiaryId) {
		return list.stream().filter(u -> Objects.equals(u.getBeneficiaryLp(), beneficiaryId))
				.collect(Collectors.toList());
	}
	
	/**
	 * Searches only top-level entries. When several are numbered "6." the last one wins, and the
	 * result is null when none is, which happens until costsList or costsGeneralList has numbered
	 * the list.
	 */
	public static List<Cost> getInfrastructureCosts(List<Cost> list) {
		List<Cost> result = null;
		for (Cost c : list) {
			if("6.".equals(c.getNo())) {
				result = c.getCosts();
			}
		}
		return result;
	}
	
	/**
	 * Looks for "2.4." only among the children of top-level "2." entries and returns that entry's
	 * children, or null when no such entry is found.
	 */
	public static List<Cost> getPartnershipPreparationCosts(List<Cost> list) {
		List<Cost> result = null;
		for (Cost c : list) {
			if("2.".equals(c.getNo())) {
				for(Cost c0 : c.getCosts()) {
					if("2.4.".equals(c0.getNo())) {
						result = c0.getCosts();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same pattern as getInfrastructureCosts, for the top-level "1." entry.
	 */
	public static List<Cost> getStaffCostItems(List<Cost> list) {
		List<Cost> result = null;
		for (Cost c : list) {
			if("1.".equals(c.getNo())) {
				result = c.getCosts();
			}
		}
		return result;
	}
	
	public static List<Finance> getFilteredFinances(List<Finance> list, Integer beneficiaryId, Integer type) {
		return list.stream().filter(u -> Objects.equals(u.getBeneficiaryId(), beneficiaryId) && Objects.equals(u.getType(), type))
				.collect(Collectors.toList());
	}
	
	/**
	 * recountDeficit uses type 3 for its deficit rows, alongside the receipt (1) and payment (2)
	 * types.
	 */
	public static List<Finance> getFilteredGeneralFinances(List<Finance> list, Integer type) {
		return list.stream().filter(u -> Objects.equals(u.getType(), type))
				.collect(Collectors.toList());
	}
	
	
	
	/**
	 * Expects one beneficiary's receipt rows in setFinances order. Rows with id below 4 are added
	 * column by column, and any row with a larger id receives the running sums, so the total row
	 * must come after the rows it totals. Preparation is not part of the receipt sums.
	 */
	public static void recountReceipts(List<Finance> listReceipts, Beneficiary b) {
		BigDecimal sum1 = BigDecimal.ZERO;
		BigDecimal sum2 = BigDecimal.ZERO;
		BigDecimal sum3 = BigDecimal.ZERO;
		BigDecimal sum4 = BigDecimal.ZERO;
		BigDecimal sum5 = BigDecimal.ZERO;
		BigDecimal sum6 = BigDecimal.ZERO;
		BigDecimal sum7 = BigDecimal.ZERO;
		BigDecimal sum8 = BigDecimal.ZERO;
		BigDecimal sum9 = BigDecimal.ZERO;
		BigDecimal sum10 = BigDecimal.ZERO;
		
		for (Finance f : listReceipts) {
			// The EU contribution row (id 0) sets the beneficiary's Eni, which recountEuTotal
			// sums into the EU total.
			if(f.getId() == 0) {
				b.setEni(f.getTotal());
			}
			if(f.getId() < 4) {
				sum1 = sum1.add(f.getQ0101());
				sum2 = sum2.add(f.getQ0201());
				sum3 = sum3.add(f.getQ0301());
				sum4 = sum4.add(f.getQ0401());
				sum5 = sum5.add(f.getQ0102());
				sum6 = sum6.add(f.getQ0202());
				sum7 = sum7.add(f.getQ0302());
				sum8 = sum8.add(f.getQ0402());
				sum9 = sum9.add(f.getAfterImplementation());
				sum10 = sum10.add(f.getTotal());
			}else {
				f.setQ0101(sum1);
				f.setQ0201(sum2);
				f.setQ0301(sum3);
				f.setQ0401(sum4);
				f.setQ0102(sum5);
				f.setQ0202(sum6);
				f.setQ0302(sum7);
				f.setQ0402(sum8);
				f.setAfterImplementation(sum9);
				f.setTotal(sum10);
			}
		}
		
		//percentage count
		if(listReceipts.get(4).getTotal().compareTo(BigDecimal.ZERO) > 0) {
			// Each row's share of the total at index 4 is kept to four decimals with HALF_EVEN, so
			// the total row itself gets 1.0000. For example, a total of 200 and an EU contribution
			// of 150 give 0.7500. When the total is zero or negative, previous percentages are
			// left unchanged.
			for (Finance f : listReceipts) {
				f.setPercentage(f.getTotal().divide(listReceipts.get(4).getTotal(), 4, RoundingMode.HALF_EVEN));
			}
		}
	}
	
	/**
	 * Rebuilds the general list from scratch each time. It appends each beneficiary's receipt
	 * total row (id 4, type 1) and then a grand total, followed by each beneficiary's payment
	 * total row (id 7, type 2) and its grand total. The appended rows are the same objects held in
	 * the finances list. Each grand total gets beneficiary id 100 and an id equal to the number of
	 * rows it covers, so three beneficiaries give a "Total" with id 3.
	 */
	public static void recountFinances(Faf faf) {
		faf.getGeneralFinancesList().clear();
		BigDecimal sum0 = BigDecimal.ZERO;
		BigDecimal sum1 = BigDecimal.ZERO;
		BigDecimal sum2 = BigDecimal.ZERO;
		BigDecimal sum3 = BigDecimal.ZERO;
		BigDecimal sum4 = BigDecimal.ZERO;
		BigDecimal sum5 = BigDecimal.ZERO;
		BigDecimal sum6 = BigDecimal.ZERO;
		BigDecimal sum7 = BigDecimal.ZERO;
		BigDecimal sum8 = BigDecimal.ZERO;
		BigDecimal sum9 = BigDecimal.ZERO;
		BigDecimal sum10 = BigDecimal.ZERO;
		Integer counter = 0;
		
		for (Finance f: faf.getFinancesList()) {
			// receipts
			if(f.getId() == 4 && f.getType() == 1) {
				sum1 = sum1.add(f.getQ0101());
				sum2 = sum2.add(f.getQ0201());
				sum3 = sum3.add(f.getQ0301());
				sum4 = sum4.add(f.getQ0401());
				sum5 = sum5.add(f.getQ0102());
				sum6 = sum6.add(f.getQ0202());
				sum7 = sum7.add(f.getQ0302());
				sum8 = sum8.add(f.getQ0402());
				sum9 = sum9.add(f.getAfterImplementation());
				sum10 = sum10.add(f.getTotal());
				faf.getGeneralFinancesList().add(f);
				counter += 1;
			}
		}
		// The receipt grand total has no preparation sum, matching recountReceipts, which also
		// leaves that column out.
		Finance fnSum = new Finance(counter, 1, "Total", 100, "Total");
		fnSum.setQ0101(sum1);
		fnSum.setQ0201(sum2);
		fnSum.setQ0301(sum3);
		fnSum.setQ0401(sum4);
		fnSum.setQ0102(sum5);
		fnSum.setQ0202(sum6);
		fnSum.setQ0302(sum7);
		fnSum.setQ0402(sum8);
		fnSum.setAfterImplementation(sum9);
		fnSum.setTotal(sum10);
		faf.getGeneralFinancesList().add(fnSum);
		
		sum0 = BigDecimal.ZERO;
		sum1 = BigDecimal.ZERO;
		sum2 = BigDecimal.ZERO;
		sum3 = BigDecimal.ZERO;
		sum4 = BigDecimal.ZERO;
		sum5 = BigDecimal.ZERO;
		sum6 = BigDecimal.ZERO;
		sum7 = BigDecimal.ZERO;
		sum8 = BigDecimal.ZERO;
		sum9 = BigDecimal.ZERO;
		sum10 = BigDecimal.ZERO;
		counter = 0;
		
		// The payment pass repeats the receipt pass but also sums the preparation column, as
		// recountPayments does.
		for (Finance f: faf.getFinancesList()) {
			// payments
			if(f.getId() == 7 && f.getType() == 2) {
				sum0 = sum0.add(f.getPreparation());
				sum1 = sum1.add(f.getQ0101());
				sum2 = sum2.add(f.getQ0201());
				sum3 = sum3.add(f.getQ0301());
				sum4 = sum4.add(f.getQ0401());
				sum5 = sum5.add(f.getQ0102());
				sum6 = sum6.add(f.getQ0202());
				sum7 = sum7.add(f.getQ0302());
				sum8 = sum8.add(f.getQ0402());
				sum9 = sum9.add(f.getAfterImplementation());
				sum10 = sum10.add(f.getTotal());
				faf.getGeneralFinancesList().add(f);
				counter += 1;
			}
		}
		fnSum = new Finance(counter, 2, "Total", 100, "Total");
		fnSum.setPreparation(sum0);
		fnSum.setQ0101(sum1);
		fnSum.setQ0201(sum2);
		fnSum.setQ0301(sum3);
		fnSum.setQ0401(sum4);
		fnSum.setQ0102(sum5);
		fnSum.setQ0202(sum6);
		fnSum.setQ0302(sum7);
		fnSum.setQ0402(sum8);
		fnSum.setAfterImplementation(sum9);
		fnSum.setTotal(sum10);
		faf.getGeneralFinancesList().add(fnSum);
		
		faf.getGeneralFinancesList().stream().sorted(Comparator.comparing(Finance::getType).thenComparing(Finance::getBeneficiaryId));
		
		// recountDeficit looks up each beneficiary's receipt and payment rows in the general list,
		// so both passes above must have filled it first.
		recountDeficit(faf);
		
		faf.getGeneralFinancesList().stream().sorted(Comparator.comparing(Finance::getType).thenComparing(Finance::getBeneficiaryId));
	}
	
	/**
	 * Mirrors recountReceipts for a beneficiary's seven payment rows. Ids below 7 are summed,
	 * including preparation, into the row with id 7. Shares are taken against the total at index
	 * 6.
	 */
	public static void recountPayments(List<Finance> listPayments) {
		BigDecimal sum0 = BigDecimal.ZERO;
		BigDecimal sum1 = BigDecimal.ZERO;
		BigDecimal sum2 = BigDecimal.ZERO;
		BigDecimal sum3 = BigDecimal.ZERO;
		BigDecimal sum4 = BigDecimal.ZERO;
		BigDecimal sum5 = BigDecimal.ZERO;
		BigDecimal sum6 = BigDecimal.ZERO;
		BigDecimal sum7 = BigDecimal.ZERO;
		BigDecimal sum8 = BigDecimal.ZERO;
		BigDecimal sum9 = BigDecimal.ZERO;
		BigDecimal sum10 = BigDecimal.ZERO;
		
		for (Finance f : listPayments) {
			if(f.getId() < 7) {
				sum0 = sum0.add(f.getPreparation());
				sum1 = sum1.add(f.getQ0101());
				sum2 = sum2.add(f.getQ0201());
				sum3 = sum3.add(f.getQ0301());
				sum4 = sum4.add(f.getQ0401());
				sum5 = sum5.add(f.getQ0102());
				sum6 = sum6.add(f.getQ0202());
				sum7 = sum7.add(f.getQ0302());
				sum8 = sum8.add(f.getQ0402());
				sum9 = sum9.add(f.getAfterImplementation());
				sum10 = sum10.add(f.getTotal());
			}else {
				f.setPreparation(sum0);
				f.setQ0101(sum1);
				f.setQ0201(sum2);
				f.setQ0301(sum3);
				f.setQ0401(sum4);
				f.setQ0102(sum5);
				f.setQ0202(sum6);
				f.setQ0302(sum7);
				f.setQ0402(sum8);
				f.setAfterImplementation(sum9);
				f.setTotal(sum10);
			}
		}
		
		//percentage count
		if(listPayments.get(6).getTotal().compareTo(BigDecimal.ZERO) > 0) {
			for (Finance f : listPayments) {
				f.setPercentage(f.getTotal().divide(listPayments.get(6).getTotal(), 4, RoundingMode.HALF_EVEN));
			}
		}
	}
	
	/**
	 * Deletes any earlier type-3 rows first, so repeated calls do not pile up deficits or their
	 * total. For each beneficiary it takes the first receipt and payment rows found in the general
	 * list; get(0) throws when either is missing.
	 */
	public static void recountDeficit(Faf faf) {
		List<Finance> oldDeficits = getFilteredGeneralFinances(faf.getGeneralFinancesList(), 3);
		faf.getGeneralFinancesList().removeAll(oldDeficits);
		Finance def;
		for (Beneficiary b : faf.getBeneficiaries()) {
			Finance r = getFilteredFinances(faf.getGeneralFinancesList(), b.getId(), 1).get(0);
			Finance p = getFilteredFinances(faf.getGeneralFinancesList(), b.getId(), 2).get(0);
			int i = 1001;
			
			if(r != null && p != null) {
				def = new Finance(i++, 3, "", b.getId(), b.getEnglishName());
				
				// The period columns hold a running balance: each one is the previous column's
				// balance plus that period's receipts minus its payments. For example, preparation
				// 0 - 100 = -100, then Q0101 -100 + 500 - 200 = 200. Total is instead a plain
				// receipts-minus-payments difference.
				def.setPreparation(r.getPreparation().subtract(p.getPreparation()));
				def.setQ0101(def.getPreparation().add(r.getQ0101()).subtract(p.getQ0101()));
				def.setQ0201(def.getQ0101().add(r.getQ0201()).subtract(p.getQ0201()));
				def.setQ0301(def.getQ0201().add(r.getQ0301()).subtract(p.getQ0301()));
				def.setQ0401(def.getQ0301().add(r.getQ0401()).subtract(p.getQ0401()));
				def.setQ0102(def.getQ0401().add(r.getQ0102()).subtract(p.getQ0102()));
				def.setQ0202(def.getQ0102().add(r.getQ0202()).subtract(p.getQ0202()));
				def.setQ0302(def.getQ0202().add(r.getQ0302()).subtract(p.getQ0302()));
				def.setQ0402(def.getQ0302().add(r.getQ0402()).subtract(p.getQ0402()));
				def.setAfterImplementation(def.getQ0402().add(r.getAfterImplementation()).subtract(p.getAfterImplementation()));
				def.setTotal(r.getTotal().subtract(p.getTotal()));
				
				faf.getGeneralFinancesList().add(def);
			}
		}
		
		// The filter below runs after the old rows were removed and the new ones added, so the
		// sums cover exactly one deficit row per beneficiary. They are stored in a total row with
		// id 1002 and beneficiary id 100.
		BigDecimal sum1 = BigDecimal.ZERO;
		BigDecimal sum2 = BigDecimal.ZERO;
		BigDecimal sum3 = BigDecimal.ZERO;
		BigDecimal sum4 = BigDecimal.ZERO;
		BigDecimal sum5 = BigDecimal.ZERO;
		BigDecimal sum6 = BigDecimal.ZERO;
		BigDecimal sum7 = BigDecimal.ZERO;
		BigDecimal sum8 = BigDecimal.ZERO;
		BigDecimal sum9 = BigDecimal.ZERO;
		BigDecimal sum10 = BigDecimal.ZERO;
		BigDecimal sum11 = BigDecimal.ZERO;
		for (Finance ds : getFilteredGeneralFinances(faf.getGeneralFinancesList(), 3)) {
			sum1 = sum1.add(ds.getPreparation());
			sum2 = sum2.add(ds.getQ0101());
			sum3 = sum3.add(ds.getQ0201());
			sum4 = sum4.add(ds.getQ0301());
			sum5 = sum5.add(ds.getQ0401());
			sum6 = sum6.add(ds.getQ0102());
			sum7 = sum7.add(ds.getQ0202());
			sum8 = sum8.add(ds.getQ0302());
			sum9 = sum9.add(ds.getQ0402());
			sum10 = sum10.add(ds.getAfterImplementation());
			sum11 = sum11.add(ds.getTotal());
		}
		Finance defSum = new Finance(1002, 3, "Total", 100, "Total");
		defSum.setPreparation(sum1);
		defSum.setQ0101(sum2);
		defSum.setQ0201(sum3);
		defSum.setQ0301(sum4);
		defSum.setQ0401(sum5);
		defSum.setQ0102(sum6);
		defSum.setQ0202(sum7);
		defSum.setQ0302(sum8);
		defSum.setQ0402(sum9);
		defSum.setAfterImplementation(sum10);
		defSum.setTotal(sum11);
		
		faf.getGeneralFinancesList().add(defSum);
	}
	
	
	/**
	 * Copies the values of cost rows for which isGeneral() is true into the beneficiary, its
	 * administrative-cost holder and the budget of matching payment rows. Payment list positions 0
	 * to 6 are the payment ids 1 to 7 in setFinances order, which is why id 6 goes to position 4.
	 * Cost ids 5 and 7 (subtotals) are not copied.
	 */
	public static void recountBudget(List<Cost> listCosts, Beneficiary b, Faf f) {
		
		// 1 - Staff costs
		// 2 - Travel and subsistence costs
		// 2.4 - Preparation of strong partnership
		// 3 - Equipment and supplies
		// 4 - Services
		// 6 - Infrastructure component
		// 8 - Administrative costs
		// 9 - Total eligible costs (7+8)
		
		List<Finance> payments = getFilteredFinances(f.getFinancesList(), b.getId(), 2);
		
		for (Cost c : listCosts) {
			if(c.isGeneral()) {
				switch(c.getId()) {
				case 1:
					b.setStaff(c.getCostValue());
					b.getAdministrativeCost().setStaff(c.getCostValue());
					payments.get(0).setBudget(c.getCostValue());
					break;
				case 2:
					b.setTravel(c.getCostValue());
					for (Cost c2 : c.getCosts()) {
						if(c2.getNo().equals("2.4.")) {
						}
					}
					b.getAdministrativeCost().setTravel(c.getCostValue());
					payments.get(1).setBudget(c.getCostValue());
					break;
				case 3:
					b.setEquipment(c.getCostValue());
					b.getAdministrativeCost().setEquipment(c.getCostValue());
					payments.get(2).setBudget(c.getCostValue());
					break;
				case 4:
					b.setServices(c.getCostValue());
					b.getAdministrativeCost().setServices(c.getCostValue());
					payments.get(3).setBudget(c.getCostValue());
					break;
				case 6:
					b.setInfrastructure(c.getCostValue());
					payments.get(4).setBudget(c.getCostValue());
					break;
				case 8:
					b.setAdministrative(c.getCostValue());
					payments.get(5).setBudget(c.getCostValue());
					break;
				case 9:
					b.setTotal(c.getCostValue());
					payments.get(6).setBudget(c.getCostValue());
					break;
				}
			}
		}

		// The project total is summed over every beneficiary of b's Faf, so it picks up the values
		// other beneficiaries got from their own last recount.
		BigDecimal sum = BigDecimal.ZERO;

		for (Beneficiary b1 : b.getFaf().getBeneficiaries()) {
			sum = sum.add(b1.getTotal());
		}
		b.getFaf().setTotal(sum);
	}	
	
	/**
	 * Sums each beneficiary's Eni, which recountReceipts sets from the EU contribution row. It
	 * therefore reflects each beneficiary's latest receipt recount.
	 */
	public static void recountEuTotal(Faf f) {
		BigDecimal sum = BigDecimal.ZERO;


        for (Beneficiary b : f.getBeneficiaries()) {
            sum = sum.add(b.getEni());
        }
        f.setEuTotal(sum);
	}
	
/**
 * Orders costs by ascending id; Integer.compareTo throws when either id is null.
 */
public static Comparator<Cost> compareCosts() {
        
        return (p, o) -> p.getId().compareTo(o.getId());
    }
	
	
	/**
	 * Numbers and totals the cost tree for one beneficiary and returns it flattened depth-first.
	 * Below the top level, an item is kept when it is not removable, or when it is removable and
	 * its beneficiaryLp equals the one given. Skipped items get no number, are left out of the
	 * parent's sum, and do not consume a number. For example, if the first removable child of "2."
	 * belongs to someone else, the next kept child becomes "2.1.". Each kept item on the first
	 * three levels gets the sum of its kept children, so one without kept children ends at zero;
	 * only fourth-level items keep their own value.
	 */
	public static List<Cost> costsList(List<Cost> cst, Integer beneficiaryLp){
		List<Cost> costs = new ArrayList<>();
		/* 1 */		Integer n0 = 1;
		for(Cost c0 : cst) {
			c0.setNo(n0.toString() + ".");
			n0 += 1;
			costs.add(c0);
			
			/* 1.1 */   Integer n1 = 1;
			BigDecimal sum1 = BigDecimal.ZERO;
			for(Cost c1 : c0.getCosts()) {
				// Comparing removable items by beneficiaryLp.compareTo throws when that item's
				// beneficiaryLp is null.
				if(c1.isRemovable() && c1.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
					// setCost links each kept child back to its parent, and the parent's number
					// prefixes the child's, as in "2." then "2.1." then "2.1.1.".
					c1.setCost(c0);
					c1.setNo(c0.getNo() + n1.toString() + ".");
					n1 += 1;
					costs.add(c1);
					
					Integer n2 = 1;
					BigDecimal sum2 = BigDecimal.ZERO;
					for(Cost c2 : c1.getCosts()) {
						if(c2.isRemovable() && c2.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
							c2.setCost(c1);
							c2.setNo(c1.getNo() + n2.toString() + ".");
							n2 += 1;
							costs.add(c2);
							
								Integer n3 = 1;
								BigDecimal sum3 = BigDecimal.ZERO;
								for(Cost c3 : c2.getCosts()) {
									if(c3.isRemovable() && c3.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}else if (!c3.isRemovable()) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}
								}
								c2.setCostValue(sum3);
								sum2 = sum2.add(c2.getCostValue());
								
						}else if (!c2.isRemovable()) {
							c2.setCost(c1);
							c2.setNo(c1.getNo() + n2.toString() + ".");
							n2 += 1;
							costs.add(c2);
							
								Integer n3 = 1;
								BigDecimal sum3 = BigDecimal.ZERO;
								for(Cost c3 : c2.getCosts()) {
									if(c3.isRemovable() && c3.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}else if (!c3.isRemovable()) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}
								}
								c2.setCostValue(sum3);
								sum2 = sum2.add(c2.getCostValue());
								
						}
					}
					c1.setCostValue(sum2);
					sum1 = sum1.add(c1.getCostValue());
					
				}else if (!c1.isRemovable()) {
					c1.setCost(c0);
					c1.setNo(c0.getNo() + n1.toString() + ".");
					n1 += 1;
					costs.add(c1);
					
					Integer n2 = 1;
					BigDecimal sum2 = BigDecimal.ZERO;
					for(Cost c2 : c1.getCosts()) {
						if(c2.isRemovable() && c2.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
							c2.setCost(c1);
							c2.setNo(c1.getNo() + n2.toString() + ".");
							n2 += 1;
							costs.add(c2);
							
								Integer n3 = 1;
								BigDecimal sum3 = BigDecimal.ZERO;
								for(Cost c3 : c2.getCosts()) {
									if(c3.isRemovable() && c3.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}else if (!c3.isRemovable()) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}
								}
								c2.setCostValue(sum3);
								sum2 = sum2.add(c2.getCostValue());
								
						}else if (!c2.isRemovable()) {
							c2.setCost(c1);
							c2.setNo(c1.getNo() + n2.toString() + ".");
							n2 += 1;
							costs.add(c2);
							
								Integer n3 = 1;
								BigDecimal sum3 = BigDecimal.ZERO;
								for(Cost c3 : c2.getCosts()) {
									if(c3.isRemovable() && c3.getBeneficiaryLp().compareTo(beneficiaryLp) == 0) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}else if (!c3.isRemovable()) {
										c3.setCost(c2);
										c3.setNo(c2.getNo() + n3.toString() + ".");
										n3 += 1;
										costs.add(c3);
										sum3 = sum3.add(c3.getCostValue());
									}
								}
								c2.setCostValue(sum3);
								sum2 = sum2.add(c2.getCostValue());
								
						}
					}
					c1.setCostValue(sum2);
					sum1 = sum1.add(c1.getCostValue());
					
				}
			}
			c0.setCostValue(sum1);
		}
		// Fills the computed rows by fixed position once the loop has summed every category,
		// overwriting the zero the loop gave them. Index 4 = 0+1+2+3, index 6 = 4+5 and index 8 =
		// 6+7. For example, staff 1000, travel 200, equipment 300 and services 500 give 2000 at
		// index 4, and with no infrastructure or administrative costs, 2000 at indexes 6 and 8
		// too. A list of fewer than nine rows throws IndexOutOfBoundsException.
		cst.get(4).setCostValue(cst.get(0).getCostValue().add(cst.get(1).getCostValue()).add(cst.get(2).getCostValue()).add(cst.get(3).getCostValue()));
		cst.get(6).setCostValue(cst.get(4).getCostValue().add(cst.get(5).getCostValue()));
		cst.get(8).setCostValue(cst.get(6).getCostValue().add(cst.get(7).getCostValue()));
		return costs;
	}

	
//Costs general list
	public static List<Cost> costsGeneralList(List<Cost> cst){
		System.out.println("sadasdsad");
		List<Cost> costs = new ArrayList<>();
		/* 1 */		Integer n0 = 1;
		for(Cost c0 : cst) {
			c0.setNo(n0.toString() + ".");
			n0 += 1;
			costs.add(c0);
			
			/* 1.1 */   Integer n1 = 1;
			BigDecimal sum1 = BigDecimal.ZERO;
			for(Cost c1 : c0.getCosts()) {
				c1.setCost(c0);
				c1.setNo(c0.getNo() + n1.toString() + ".");
				n1 += 1;
				costs.add(c1);
				
				Integer n2 = 1;
				BigDecimal sum2 = BigDecimal.ZERO;
				for(Cost c2 : c1.getCosts()) {
					c2.setCost(c1);
					c2.setNo(c1.getNo() + n2.toString() + ".");
					n2 += 1;
					costs.add(c2);
					
						Integer n3 = 1;
						BigDecimal sum3 = BigDecimal.ZERO;
						for(Cost c3 : c2.getCosts()) {
							c3.setCost(c2);
							c3.setNo(c2.getNo() + n3.toString() + ".");
							n3 += 1;
							costs.add(c3);
							sum3 = sum3.add(c3.getCostValue());
						}
						c2.setCostValue(sum3);
						sum2 = sum2.add(c2.getCostValue());
					
				}
				c1.setCostValue(sum2);
				sum1 = sum1.add(c1.getCostValue());
			}
			c0.setCostValue(sum1);
		}
		cst.get(4).setCostValue(cst.get(0).getCostValue().add(cst.get(1).getCostValue()).add(cst.get(2).getCostValue()).add(cst.get(3).getCostValue()));
		cst.get(6).setCostValue(cst.get(4).getCostValue().add(cst.get(5).getCostValue()));
		cst.get(8).setCostValue(cst.get(6).getCostValue().add(cst.get(7).getCostValue()));
		return costs;
	}
	
	
	/**
	 * Returns a new list with three entries, ids 1 to 3, labelled "N-1" to "N-3".
	 */
	public static List<FinancialCapacity> setFinancialCapacities(){
		List<FinancialCapacity> temp = new ArrayList<>();
		temp.add(new FinancialCapacity(1, "N-1"));
		temp.add(new FinancialCapacity(2, "N-2"));
		temp.add(new FinancialCapacity(3, "N-3"));
		
		return temp;
	}


	/**
	 * Derives beneficiary flags from two section totals. The equipment total counts only the
	 * grandchildren of "3.", while the infrastructure total counts only the direct children of
	 * "6.". cost3 and cost6 stay null when their section is absent, but they are dereferenced only
	 * after their total reaches 50000, which cannot happen unless the section was found.
	 */
	public static void recountCost6(Faf faf) {
		
		List<Cost> costList = faf.getCostList();
		Cost cost6 = null, cost3 = null;
		BigDecimal equipmentTotal = BigDecimal.ZERO;
		BigDecimal infrastructureTotal = BigDecimal.ZERO;
		BigDecimal largeInfrastructureItem = BigDecimal.ZERO;
		
		//wyciagnij wartosci czesci 3
		for(Cost c0 : costList){
			if("3.".equals(c0.getNo())) {
				cost3 = c0;
				for(Cost c1 : c0.getCosts()) {
					for(Cost c2 : c1.getCosts()) {
						equipmentTotal = equipmentTotal.add(c2.getCostValue());
					}
				}
			}
		}
		
		//wyciagnij wartosci czesci 6
		for(Cost c0 : costList){
			if("6.".equals(c0.getNo())) {
				cost6 = c0;
				for(Cost c1 : c0.getCosts()) {
					infrastructureTotal = infrastructureTotal.add(c1.getCostValue());
					// If several infrastructure items reach one million, largeInfrastructureItem keeps the
					// last of them.
					if(c1.getCostValue().compareTo(new BigDecimal(1000000)) >= 0) {
						largeInfrastructureItem = c1.getCostValue();
					}
				}
			}
		}
		
		// A beneficiary gets Exist6 when the infrastructure total is at least 50000 and it owns at
		// least one item directly under "6.". It gets Exist3 when the equipment total is at least
		// 50000 and it owns at least one grandchild of "3.". Ownership means the item's
		// beneficiaryLp equals the beneficiary's id.
		for(Beneficiary ben : faf.getBeneficiaries()) {
			ben.setExist3(false);
			ben.setExist6(false);
			if(infrastructureTotal.compareTo(new BigDecimal(50000)) >= 0) {
				if(getFilteredCosts(cost6.getCosts(), ben.getId()).size() > 0) {
					ben.setExist6(true);
					System.out.println(1);
				}
			}
			ben.setExist3(false);
			if(equipmentTotal.compareTo(new BigDecimal(50000)) >= 0) {
				for(Cost c1 : cost3.getCosts()) {
					for(Cost c2 : c1.getCosts()) {
						// The break only exits the inner loop.
						if(Objects.equals(c2.getBeneficiaryLp(), ben.getId())) {
							ben.setExist3(true);
							System.out.println(2);
							break;
						}
					}
				}					
			}
			//a10 i a 13
			if(ben.getExist6() || ben.getExist3()) {
				ben.setA10(true);
				ben.setA13(true);
			}else {
				ben.setA10(false);
				ben.setA13(false);
			}
		}
		//point 12 w beneficiaries a12
		if(infrastructureTotal.compareTo(new BigDecimal(50000)) >= 0) {
			for(Beneficiary ben : faf.getBeneficiaries()) {
				if(ben.getExist6()) {
					ben.setA12(true);
				}else {
					ben.setA12(false);
				}
			} 
		}else {
			for(Beneficiary ben : faf.getBeneficiaries()) {
				ben.setA12(false);
			}
		}
		
		//point 35 w head
		if(infrastructureTotal.compareTo(new BigDecimal(50000)) >= 0 && largeInfrastructureItem.compareTo(new BigDecimal(1000000)) < 0) {
			faf.setPoint35(true);
		}else {
			faf.setPoint35(false);
		}
		
	}
}
