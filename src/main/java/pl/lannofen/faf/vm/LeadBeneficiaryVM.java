package pl.lannofen.faf.vm;

import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.GlobalCommand;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.util.Clients;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.OtherProject;

public class LeadBeneficiaryVM {
	
	private Faf faf;
	private Beneficiary ben;
	
	@Init
	public void init(@ExecutionArgParam("faf") Faf faf){
		// Prints the CN number to standard output when the view opens.
		System.out.println(faf.getCnNumber());
		this.faf = faf;
		ben = (Beneficiary)Sessions.getCurrent().getAttribute("ben");
	}
	
	@GlobalCommand
	@NotifyChange("ben")
	public void refreshBeneficiary2() {
		// The page is not recreated when navigation moves between two beneficiary pages, so the
		// beneficiary is reloaded from the session.
		ben = (Beneficiary)Sessions.getCurrent().getAttribute("ben");
	}
	
	@GlobalCommand
	@NotifyChange("ben")
	public void validateFaf2() {
		// Redraws the page with the flags that validation set, like the other section pages.
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
	}
	
	@Command
	@NotifyChange("ben")
	public void addOtherProject() {
		ben.getOtherProjectList().add(new OtherProject());
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
	}
	
	@Command
	@NotifyChange("ben")
	public void removeOtherProject(@BindingParam("record") OtherProject p) {
		ben.getOtherProjectList().remove(p);
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
	}
	
	public Faf getFaf() {
		return faf;
	}
	
	public Beneficiary getBen() {
		return ben;
	}
}
