package pl.lannofen.faf.vm;

import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.GlobalCommand;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;

import pl.lannofen.faf.CommunicationPlan;
import pl.lannofen.faf.Faf;

/**
 * Point 5: the management text and the communication plans, which Utility.check wants at least one
 * of.
 */
public class ManagementVM {

	private Faf faf;

	@Init
	public void init(@ExecutionArgParam("faf") Faf faf) {
		// Every edit on this page changes this same Faf object, which the page receives as the
		// execution argument "faf".
		this.faf = faf;
	}

	@Command
	@NotifyChange("faf")
	public void addPlan() {
		faf.getCommunicationPlans().add(new CommunicationPlan());
		// Each change to the plan list is saved at once through the global saveFaf command, so the
		// draft file follows the screen.
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
	}

	@Command
	@NotifyChange("faf")
	public void removePlan(@BindingParam("record") CommunicationPlan plan) {
		// remove drops the first plan equal to the row's record.
		faf.getCommunicationPlans().remove(plan);
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
	}

	/** Shows the invalid flags that FormVM's validation has just set on the plans. */
	@GlobalCommand
	@NotifyChange("faf")
	public void validateFaf2() {
	}

	public Faf getFaf() {
		return faf;
	}
}
