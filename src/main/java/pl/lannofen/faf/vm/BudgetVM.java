/*
 * View model behind a beneficiary's budget page: it loads that beneficiary's costs, receipts and
 * payments from the shared Faf object and the session's "ben" attribute, and opens modal cost
 * windows inside the wired budget div. Add, edit and remove commands stage the Cost being edited
 * in the cost field (and tempValue for single-value costs); the matching save command validates
 * it, changes the cost tree, and recounts the budget and the administrative share. Every
 * successful save or removal then posts the global saveFaf command, recounts once more and
 * detaches the modal through closeModal.
 */
package pl.lannofen.faf.vm;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.AfterCompose;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ContextParam;
import org.zkoss.bind.annotation.ContextType;
import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.GlobalCommand;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.select.Selectors;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Div;
import org.zkoss.zul.Window;

import pl.lannofen.faf.AdministrativeOtherCost;
import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Cost;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.Finance;
import pl.lannofen.faf.KeyActivity;
import pl.lannofen.faf.generator.BudgetUtility;

public class BudgetVM {

	/**
	 * Parent for every modal created here; it is filled by afterCompose, so no window can be
	 * opened before wiring has run.
	 */
	@Wire
	private Div budget;
	
	private Faf faf;
	private Beneficiary ben;
	/**
	 * Flattened view of faf's cost tree for the current beneficiary; it is rebuilt from faf after
	 * each change rather than edited in place.
	 */
	private List<Cost> listCosts;
	private List<String> listActivities = new ArrayList<String>(); 
	private List<Finance> listReceipts;
	private List<Finance> listPayments;
	
	BigDecimal value50000 = new BigDecimal("50000");
	
	/**
	 * The modal currently open; closeModal needs it to be non-null.
	 */
	private Window costWindow;
	/**
	 * Set only by addCost and cleared by editCost; it tells saveCost whether to append cost to its
	 * parent's children.
	 */
	private boolean newRecord = false;
	
	/**
	 * Single amount edited in the cost1 and cost24 modals; it is copied into the unit rate only on
	 * save.
	 */
	private BigDecimal tempValue = BigDecimal.ZERO; 
	
	//untuk cost modal
	private String windowTitle;
	private Cost cost;
	
	//untuk list checker
	private Boolean[] validCost = {false, false, false, false, false, false, false, false};
	
	//pesan untuk remove
	private String removeMessage;
	
	@Init
	public void init (@ExecutionArgParam("faf") Faf fafArg) {
		faf = fafArg;
		ben = (Beneficiary)Sessions.getCurrent().getAttribute("ben");
		// Code 1 filters receipts and code 2 filters payments from the same finance list.
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId()); 
		listReceipts = BudgetUtility.getFilteredFinances(faf.getFinancesList(), ben.getId(), 1);
		listPayments = BudgetUtility.getFilteredFinances(faf.getFinancesList(), ben.getId(), 2);
		
		
		for (KeyActivity keyActivity : faf.getKeyActivities()) {
			// Blank activities and one-character activities are skipped, because only names of at
			// least two trimmed characters are kept.
			if (keyActivity!=null && keyActivity.getActivity() != null && keyActivity.getActivity().trim().length()>1) {
				listActivities.add(keyActivity.getActivity().trim());
			}
		}
		BudgetUtility.recountReceipts(listReceipts, ben);
		BudgetUtility.recountPayments(listPayments);
	}
	

	@GlobalCommand
	@NotifyChange(".")
	public void validateFaf2() throws IOException {
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
	}

	@GlobalCommand
	@Command
	@NotifyChange({"ben", "listCosts", "listReceipts", "listPayments"})
	public void refreshBeneficiary() {
		// Re-reads the beneficiary from the session, so the lists below follow whichever
		// beneficiary is now selected.
		ben = (Beneficiary)Sessions.getCurrent().getAttribute("ben");
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		listReceipts = BudgetUtility.getFilteredFinances(faf.getFinancesList(), ben.getId(), 1);
		listPayments = BudgetUtility.getFilteredFinances(faf.getFinancesList(), ben.getId(), 2);
		BudgetUtility.recountReceipts(listReceipts, ben);
		BudgetUtility.recountPayments(listPayments);
	}
	
	
	//=========== kolekcja DLA MODALA KOSZTOW ==================
	
	public Cost getCost() {
		return cost;
	}
	public void setCost(Cost cost) {
		this.cost = cost;
	}

	public String getWindowTitle() {
		return windowTitle;
	}
	
	
	//Cost / Costs
	@Command
	public void addCost(@BindingParam("record") Cost c) {
		newRecord = true;
		windowTitle = new StringBuilder("Cost information for: ").append(ben.getEnglishName()).toString();
		// An id of 10000 takes the main-cost path: the new cost is attached under c's own parent
		// and numbered by that parent's child count, and mainCost.zul is opened. Otherwise it
		// becomes child count + 1 under c.
		if (c.getId()==10000) {
			// The cost is not added to any list here; saveCost appends it only after validation
			// passes.
			cost = new Cost(c.getCost().getCosts().size(), ben.getEnglishName(), ben.getId(), ben.getBeneficiaryType(), "", c.isFixedUnit(), true, true, true, false);
			cost.setCost(c.getCost());
			costWindow = (Window)Executions.createComponents("/WEB-INF/pages/mainCost.zul", budget, null); 
		} else {
			cost = new Cost(c.getCosts().size()+1, ben.getEnglishName(), ben.getId(), ben.getBeneficiaryType(), "", c.isFixedUnit(), true, false, false, false);
			cost.setCost(c);
			if (c.isFixedUnit()) {
				cost.setUnit(c.getUnit());
			}
			costWindow = (Window)Executions.createComponents("/WEB-INF/pages/cost.zul", budget, null); 
		}
	}

	@Command
	public void editCost24(@BindingParam("record") Cost c) {
		windowTitle = new StringBuilder("Cost information for: ").append(ben.getEnglishName()).toString();
		// Each parent holds one child per beneficiary; a new one is appended only when the current
		// beneficiary has none yet.
		if (c.getCosts().isEmpty()) {
			cost = new Cost(c.getCosts().size()+1, ben.getEnglishName(), ben.getId(), ben.getBeneficiaryType(), "", c.isFixedUnit(), true, false, false, false);
			cost.setCost(c);
			cost.setUnitsNumber(BigDecimal.ONE);
			c.getCosts().add(cost);
		} else {
			List<Cost> shares = BudgetUtility.getFilteredCosts(c.getCosts(), ben.getId());
			if (!shares.isEmpty()) {
				cost = shares.get(0);
				tempValue = cost.getUnitRate();
			} else {
				cost = new Cost(c.getCosts().size()+1, ben.getEnglishName(), ben.getId(), ben.getBeneficiaryType(), "", c.isFixedUnit(), true, false, false, false);
				cost.setCost(c);
				cost.setUnitsNumber(BigDecimal.ONE);
				c.getCosts().add(cost);
			}
		}
		costWindow = (Window)Executions.createComponents("/WEB-INF/pages/cost24.zul", budget, null); 
	}
	
	@Command
	public void editCost1(@BindingParam("record") Cost c) {
		List<Cost> filtered = BudgetUtility.getFilteredCosts(c.getCosts(), ben.getId());
		windowTitle = new StringBuilder("Cost information for: ").append(ben.getEnglishName()).toString();
		// tempValue starts at zero for a new share, and at the existing unit rate otherwise. The
		// new share is already in the list; saveCost1 removes it again if the saved value is zero.
		if (filtered.isEmpty()) {
			tempValue = BigDecimal.ZERO;
			cost = new Cost(c.getCosts().size()+1, ben.getEnglishName(), ben.getId(), ben.getBeneficiaryType(), "", c.isFixedUnit(), true, false, false, false);
			cost.setCost(c);
			cost.setUnitsNumber(BigDecimal.ONE);
			c.getCosts().add(cost);
		} else {
			cost = filtered.get(0);
			tempValue = cost.getUnitRate();
		}
		costWindow = (Window)Executions.createComponents("/WEB-INF/pages/cost1.zul", budget, null); 
	}
	
	
	@Command
	public void editCost(@BindingParam("record") Cost c) {
		windowTitle = new StringBuilder("Cost information for: ").append(ben.getEnglishName()).toString();
		newRecord = false;
		// Edits the existing object directly, so field changes show in the tree even before
		// saveCost runs.
		cost = c;
		costWindow = (Window)Executions.createComponents("/WEB-INF/pages/cost.zul", budget, null);
	}
	
	@Command
	@NotifyChange(".")
	public void saveCost24() {
		if (tempValue != null) {
			// Values above 5000 raise validCost[1] and return, which leaves the modal open and
			// nothing stored. For example, 5000 is accepted and 5000.01 is rejected.
			if (tempValue.compareTo(new BigDecimal("5000")) > 0) {
				validCost[1]=true;
				return;
			} else {
				cost.setUnitRate(tempValue);
				listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
				BudgetUtility.recountBudget(listCosts, ben, faf);
				recountAdministrativeCosts();
				
				// Copies the amount into the preparation value of this beneficiary's finance row
				// with the description "Travel and subsistence costs".
				for (Finance finance : faf.getFinancesList()) {
					if ("Travel and subsistence costs".equals(finance.getDescription()) && Objects.equals(finance.getBeneficiaryId(), ben.getId())) {
						finance.setPreparation(tempValue);
					}
				}
				
				// The budget is recounted before saveFaf is posted, and again afterwards, so
				// listCosts and the totals stay current for the re-rendered view.
				BindUtils.postGlobalCommand(null, null, "saveFaf", null);
				
				listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
				BudgetUtility.recountBudget(listCosts, ben, faf);

				Clients.evalJavaScript("rollbackPosition()");
				closeModal();
				return;
			}
		} else {
			tempValue = BigDecimal.ZERO;
		}
	}
	
	@Command
	@NotifyChange(".")
	public void saveCost1() {
		if (tempValue == null) {
			tempValue = BigDecimal.ZERO;
		} 
		// A zero value removes the share from its parent, but the unit rate is still set on the
		// detached object.
		if (tempValue.compareTo(BigDecimal.ZERO)==0) {
			cost.getCost().getCosts().remove(cost);
		}
		cost.setUnitRate(tempValue);
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);
		recountAdministrativeCosts();
		
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);

		Clients.evalJavaScript("rollbackPosition()");
		closeModal();
	}
	
	@Command
	@NotifyChange(".")
	public void saveCost() {
		// Flags are cleared first, so each save shows only the errors of the current attempt.
		Arrays.fill(validCost, false);

		if (cost.getCostName()==null || cost.getCostName().trim().length()<2) {
			validCost[1]=true;
		}
		if (cost.getClarification()==null || cost.getClarification().trim().length()<2) {
			validCost[2]=true;
		}
		if (cost.getJustification()==null || cost.getJustification().trim().length()<2) {
			validCost[3]=true;
		}
		if (cost.getActivity()==null || cost.getActivity().trim().length()<2) {
			validCost[7]=true;
		}
		// Incurrence is compared as a string, so only the exact text "0" is rejected.
		if (cost.getIncurrence().compareTo("0")==0) {
			validCost[4]=true;
		}
		if (cost.getUnit()==null || cost.getUnit().trim().length()<2) {
			validCost[5]=true;
		}				
		if (cost.getCostValue().compareTo(BigDecimal.ZERO)==0) {
			validCost[6]=true;
		}
		
		// Index 0 is false after the fill, so any single raised flag sets it and returns before
		// anything is stored.
		for (Boolean flag : validCost) {
			if (flag) {
				validCost[0] = true;
				return;
			}
		}
		
		if (newRecord) {
			cost.getCost().getCosts().add(cost);
		}
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());

		// A8 and A14 are recomputed from scratch: both become true only if some child of the cost
		// numbered "6." is worth 1000000 or more.
		ben.setA8(false);
		ben.setA14(false);
		for (Cost c : listCosts) {
			if (c.getCost()!=null && c.getCost().getNo().equals("6.") && c != null && c.getCostValue().compareTo(new BigDecimal("1000000"))>=0) {
				ben.setA8(true);
				ben.setA14(true);
			}
		}

		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);
		recountAdministrativeCosts();
		
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);

		Clients.evalJavaScript("rollbackPosition()");
		closeModal();		
	}
	
	@Command
	@NotifyChange(".")
	public void recountAdministrativeCosts() {
		// Ratio of administrative total to direct costs (staff, travel, equipment, services), kept
		// to 4 decimals. For example, direct 50000 and administrative 3000 give 0.0600, which is
		// within 0.07, so the share's rate becomes 3000. Administrative 4000 gives 0.0800, so the
		// rate becomes 0. With zero direct costs the ratio stays 0, and the full total is used.
		BigDecimal directCosts = ben.getStaff().add(ben.getTravel()).add(ben.getEquipment()).add(ben.getServices());
		BigDecimal administrativeTotal = ben.getAdministrativeCost().getTotalAdministrativeCosts();
		BigDecimal administrativeRatio = BigDecimal.ZERO;
		
		if (directCosts.compareTo(BigDecimal.ZERO)!=0) {
			administrativeRatio = administrativeTotal.divide(directCosts, 4, RoundingMode.HALF_UP);
		}
		
		Cost mainCost = null;
		Cost share = null;
		
		// The administrative line is the main cost with id 8; its child for this beneficiary is
		// matched on beneficiary Lp against ben's id.
		for (Cost cc : listCosts) {
			if (cc.isMain() && cc.getId()==8) {
				mainCost = cc;
			}
		}
		
		for (Cost cc : mainCost.getCosts()) {
			if (Objects.equals(cc.getBeneficiaryLp(), ben.getId())) {
				share = cc;
			}
		}
		
		if (share==null) {
			// No share exists yet, so one is created with a single unit and linked both ways with
			// the main cost.
			share = new Cost(999, ben.getEnglishName(), ben.getId(), ben.getBeneficiaryType(), "", false, true, false, false, false);
			share.setUnitsNumber(BigDecimal.ONE);
			if (administrativeRatio.compareTo(new BigDecimal("0.07"))<=0) {
				share.setUnitRate(ben.getAdministrativeCost().getTotalAdministrativeCosts());
			} else {
				share.setUnitRate(BigDecimal.ZERO);
			}
			share.setCost(mainCost);
			mainCost.getCosts().add(share);
		} else {
			if (administrativeRatio.compareTo(new BigDecimal("0.07"))<=0) {
				share.setUnitRate(ben.getAdministrativeCost().getTotalAdministrativeCosts());
			} else {
				share.setUnitRate(BigDecimal.ZERO);
			}
		}
		// Recounts after the share changes so that ben's totals include the administrative line.
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);

	}

	@Command
	@NotifyChange("ben")
	public void addOther() {
		// Adds a blank row; nothing is recounted until recountOthers runs.
		ben.getAdministrativeOtherCostList().add(new AdministrativeOtherCost());
	}

	@Command
	@NotifyChange(".")
	public void deleteOther(@BindingParam("record") AdministrativeOtherCost otherCost) {
		ben.getAdministrativeOtherCostList().remove(otherCost);
		recountOthers();
		recountAdministrativeCosts();
	}

	@Command
	@NotifyChange("ben")
	public void recountOthers() {
		BigDecimal tempSum = BigDecimal.ZERO;
		// Sums all "other" rows into the administrative cost and then recalculates the share, so
		// each row value must be non-null.
		for (AdministrativeOtherCost aoc : ben.getAdministrativeOtherCostList()) {
			tempSum = tempSum.add(aoc.getAdministrativeOtherCostValue());
		}
		ben.getAdministrativeCost().setOther(tempSum);
		recountAdministrativeCosts();
	}

	
	@Command
	public void closeModal() {
		Arrays.fill(validCost, false);
		// Detaching removes the modal from the page; clearing the reference marks that no window
		// is open.
		costWindow.detach();
		costWindow = null;
	}
	
	
	public String getRemoveMessage() {
		return removeMessage;
	}


	@Command
	public void removeCost(@BindingParam("record") Cost c) {
		// Only stages the cost and opens a confirmation modal; confirmRemove does the deletion.
		cost = c;
		removeMessage = "You are going to remove cost with related informations, Are you sure ?";
		costWindow = (Window)Executions.createComponents("/WEB-INF/pages/removeCost.zul", budget, null);	
	}
	
	@Command
	@NotifyChange("listCosts")
	public void confirmRemove() {
		// Removes the cost from its parent's children, then reapplies the same A8/A14 rule and
		// recounts used by saveCost.
		cost.getCost().getCosts().remove(cost);
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		ben.setA8(false);
		ben.setA14(false);
		for (Cost c : listCosts) {
			if (c.getCost()!=null && c.getCost().getNo().equals("6.") && c.getCostValue().compareTo(new BigDecimal("1000000"))>=0) {
				ben.setA8(true);
				ben.setA14(true);
			}
		}
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);
		recountAdministrativeCosts();
		
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		
		listCosts = BudgetUtility.costsList(faf.getCostList(), ben.getId());
		BudgetUtility.recountBudget(listCosts, ben, faf);
		
		
		Clients.evalJavaScript("rollbackPosition()");
		closeModal();
	}

	
	//============ RECEIPTS / PAYMENTS ===================
	
	
	@Command
	@NotifyChange("listReceipts")
	public void recountReceipts() {
		// Recounts the receipt rows against ben and then persists through the global saveFaf
		// command.
		BudgetUtility.recountReceipts(listReceipts, ben);
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
	}
	
	@Command
	@NotifyChange("listPayments")
	public void recountPayments() {
		BudgetUtility.recountPayments(listPayments);
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
	}
	
	
	@AfterCompose
	public void afterCompose(@ContextParam(ContextType.VIEW) Component view) {
		// Wires the budget div; the false argument skips wiring event listeners.
		Selectors.wireComponents(view, this, false);
	}

	
	public Boolean[] getValidCost() {
		return validCost;
	}


	public List<String> getListActivities() {
		return listActivities;
	}


	public void setListActivities(List<String> listActivities) {
		this.listActivities = listActivities;
	}


	public List<Finance> getListReceipts() {
		return listReceipts;
	}


	public List<Finance> getListPayments() {
		return listPayments;
	}


	public Beneficiary getBen() {
		return ben;
	}


	public void setBen(Beneficiary ben) {
		this.ben = ben;
	}


	public List<Cost> getListCosts() {
		return listCosts;
	}


	public Faf getFaf() {
		return faf;
	}

	public void setFaf(Faf faf) {
		this.faf = faf;
	}


	/**
	 * Bound to the single-value input of the cost1 and cost24 modals.
	 */
	public BigDecimal getTempValue() {
		return tempValue;
	}


	public void setTempValue(BigDecimal tempValue) {
		this.tempValue = tempValue;
	}


	
}
