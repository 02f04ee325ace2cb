package pl.lannofen.faf.vm;

import java.io.IOException;
import java.util.List;

import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.AfterCompose;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ContextParam;
import org.zkoss.bind.annotation.ContextType;
import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.GlobalCommand;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.select.Selectors;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Div;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Cost;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.Finance;
import pl.lannofen.faf.generator.BudgetUtility;

public class GeneralBudgetVM {

	@Wire
	private Div generalBudget;

	private Faf faf;

	/**
	 * Holds rows derived from faf.getCostList(); it is also stored back into faf as the general
	 * cost list.
	 */
	private List<Cost> listCosts;

	private List<Finance> listReceipts;

	private List<Finance> listPayments;

	private List<Finance> listDeficit;

	@Init
	public void init(@ExecutionArgParam("faf") Faf faf) {
		this.faf = faf;

		// The general cost list is rebuilt from the detailed costs and written back into faf for
		// other views.
		listCosts = BudgetUtility.costsGeneralList(faf.getCostList());
		// Filter codes 1, 2 and 3 select receipts, payments and deficit rows.
		listReceipts = BudgetUtility.getFilteredGeneralFinances(faf.getGeneralFinancesList(), 1);
		listPayments = BudgetUtility.getFilteredGeneralFinances(faf.getGeneralFinancesList(), 2);
		listDeficit = BudgetUtility.getFilteredGeneralFinances(faf.getGeneralFinancesList(), 3);

		faf.setGeneralCostList(listCosts);
	}

	@GlobalCommand
	@NotifyChange(".")
	public void validateFaf2() throws IOException {
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
	}

	// Czyści koszty pozycji "1." i przelicza budżet każdego beneficjenta
	@Command
	@NotifyChange({ "." })
	public void recountStaff() throws IOException {
		for (Cost cost : faf.getCostList()) {
			// Only the cost with number exactly "1." is matched; the comparison is on the string,
			// trailing dot included.
			if ("1.".equals(cost.getNo())) {
				cost.getCosts().clear();
			}
		}

		// Saving is posted before the recount; as a global command it runs after this command
		// finishes.
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		
		// Each budget is recounted from the cleared costs, as BudgetVM does, so the staff, total,
		// payments rows (the first, staff, becomes zero), administrative base and the project total
		// follow.
		for (Beneficiary b : faf.getBeneficiaries()) {
			BudgetUtility.recountBudget(BudgetUtility.costsList(faf.getCostList(), b.getId()), b, faf);
		}

		// listCosts is rebuilt from the cleared costs after the beneficiaries' recounts, which leave
		// each main cost at one beneficiary's share; but it is not written back to faf here,
		// unlike in init.
		listCosts = BudgetUtility.costsGeneralList(faf.getCostList());

		// Only the payments list is refreshed; receipts and deficit keep their values from init.
		listPayments = BudgetUtility.getFilteredGeneralFinances(faf.getGeneralFinancesList(), 2);
	}

	@AfterCompose
	public void afterCompose(@ContextParam(ContextType.VIEW) Component view) {
		Selectors.wireComponents(view, this, false);
	}

	public Faf getFaf() {
		return faf;
	}

	public List<Cost> getListCosts() {
		return listCosts;
	}

	public List<Finance> getListReceipts() {
		return listReceipts;
	}

	public List<Finance> getListPayments() {
		return listPayments;
	}

	public List<Finance> getListDeficit() {
		return listDeficit;
	}
}
