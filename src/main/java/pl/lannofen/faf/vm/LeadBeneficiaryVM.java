package pl.lannofen.faf.vm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.zkoss.bind.BindContext;
import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ContextParam;
import org.zkoss.bind.annotation.ContextType;
import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.GlobalCommand;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Filedownload;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.OtherProject;
import pl.lannofen.faf.generator.Utility;

public class LeadBeneficiaryVM {
	
	private Faf faf;
	private Beneficiary ben;
	
	/** The file names in each annex folder of the beneficiary shown, by folder (a2 ... a12). */
	private Map<String, List<String>> annexes = new LinkedHashMap<>();
	
	private File workingDirectory;
	
	@Init
	public void init(@ExecutionArgParam("faf") Faf faf){
		// Prints the CN number to standard output when the view opens.
		System.out.println(faf.getCnNumber());
		this.faf = faf;
		ben = (Beneficiary)Sessions.getCurrent().getAttribute("ben");
		workingDirectory = new File((String) Sessions.getCurrent().getAttribute("workingDirectory"));
		listAnnexes();
	}
	
	@GlobalCommand
	@NotifyChange({ "ben", "annexes" })
	public void refreshBeneficiary2() {
		// The page is not recreated when navigation moves between two beneficiary pages, so the
		// beneficiary is reloaded from the session.
		ben = (Beneficiary)Sessions.getCurrent().getAttribute("ben");
		// The command is posted on every move; a move to a page without a beneficiary leaves none.
		if (ben != null) {
			listAnnexes();
		}
	}
	
	private File annexDirectory(String annex) {
		return Utility.getAnnexesDirectory(workingDirectory, annex, ben);
	}
	
	private void listAnnexes() {
		for (String annex : new String[] { "a2", "a5", "a6", "a8", "a12" }) {
			annexes.put(annex, Utility.getAnnexesList(workingDirectory, annex, ben));
		}
	}
	
	@Command
	@NotifyChange("annexes")
	public void addAnnex(@BindingParam("annex") String annex, @ContextParam(ContextType.BIND_CONTEXT) BindContext ctx) throws IOException {
		Media media = ((UploadEvent) ctx.getTriggerEvent()).getMedia();
		// The folder is made when missing; a file of the same name is overwritten.
		FileUtils.writeByteArrayToFile(DesignVM.resolveDocument(annexDirectory(annex), media.getName()), media.getByteData());
		listAnnexes();
	}
	
	@Command
	public void downloadAnnex(@BindingParam("annex") String annex, @BindingParam("record") String name) throws FileNotFoundException {
		Filedownload.save(DesignVM.resolveDocument(annexDirectory(annex), name), null);
	}
	
	@Command
	@NotifyChange("annexes")
	public void removeAnnex(@BindingParam("annex") String annex, @BindingParam("record") String name) {
		FileUtils.deleteQuietly(DesignVM.resolveDocument(annexDirectory(annex), name));
		listAnnexes();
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
	
	public Map<String, List<String>> getAnnexes() {
		return annexes;
	}
}
