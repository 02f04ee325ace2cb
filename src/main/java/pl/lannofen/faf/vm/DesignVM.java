/*
 * Backs the design section of the form: it edits the shared Faf's key activities, output
 * indicators and the partners responsible for an activity, and keeps uploaded files in a
 * documents35 folder under the session's working directory. Init takes the Faf from the execution
 * arguments, sets the folder, both visibility flags and the document list, and has BudgetUtility
 * recount cost 6. Each command that edits the Faf changes it in place, posts the global saveFaf
 * command and reruns the browser's resize and position scripts. Two popups are created on demand
 * under the wired design div and kept in fields until detached, so selectIndicator must run before
 * addIndicator and selectPartners before savePartners.
 */
package pl.lannofen.faf.vm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.zkoss.bind.BindContext;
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
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zk.ui.select.Selectors;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Div;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Window;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.ConstData;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.Indicator;
import pl.lannofen.faf.KeyActivity;
import pl.lannofen.faf.OutputIndicator;
import pl.lannofen.faf.PartnerResponsible;
import pl.lannofen.faf.generator.BudgetUtility;
import pl.lannofen.faf.generator.Utility;

public class DesignVM {

	/**
	 * Filled by afterCompose, after init has run, and used as the parent of both popup windows.
	 */
	@Wire
	private Div design;

	private Faf faf;

	/**
	 * Set by selectPartners; detached and nulled by closePartnersWindow.
	 */
	private Window partnersWindow;

	private KeyActivity ka;

	/**
	 * True while the Faf holds fewer than 10 key activities; recomputed in init and after each add
	 * or remove.
	 */
	private boolean addActivityVisible = false;

	private List<PartnerResponsible> partners;

	/**
	 * Set by selectIndicator; detached and nulled by addIndicator or closeWindow.
	 */
	private Window modal;

	/**
	 * The priority's suggested indicators minus those already chosen, recounted each time the
	 * popup is opened.
	 */
	private List<Indicator> outputIndicatorsSugestedlist;

	private boolean visibleNewIndicator = false;

	private List<String> documents35List = new ArrayList<>();
	
	/**
	 * Fixed in init from the session's workingDirectory attribute; every document name is resolved
	 * against it.
	 */
	private File documents35Directory;

	@Init
	public void init(@ExecutionArgParam("faf") Faf faf) {
		this.faf = faf;
		// The directory is created once per view; mkdir only makes the last level, so the working
		// directory must already exist.
		documents35Directory = new File((String) Sessions.getCurrent().getAttribute("workingDirectory") + File.separator + "documents35");
		if (!documents35Directory.exists()) {
			documents35Directory.mkdir();
		}
		// Must follow the assignment of faf above, since checkNewIndicator reads that field.
		visibleNewIndicator = checkNewIndicator();
		// Example: 9 activities show the add control and 10 hide it; addActivity adds nothing at
		// that limit.
		if (faf.getKeyActivities().size() < 10) {
			addActivityVisible = true;
		} else {
			addActivityVisible = false;
		}

		BudgetUtility.recountCost6(faf);

		documents35List = Utility.getDocuments35List(documents35Directory);
	}

	@Command
	public void getDocument() throws FileNotFoundException {
		// getRealPath maps the fixed template inside WEB-INF/files to a file on disk, which is
		// then sent with no explicit content type.
		String wordDocumentPath = Executions.getCurrent().getDesktop().getWebApp()
				.getRealPath("/WEB-INF/files/Description_Brief_feasibility_study.doc");
		File wordDok = new File(wordDocumentPath);
		Filedownload.save(wordDok, null);
	}

	@Command
	@NotifyChange("documents35List")
	public void removeDocument(@BindingParam("record") String name) {
		// A name outside the folder, or an empty one, throws IllegalArgumentException here, so
		// nothing is deleted; deleteQuietly itself ignores a missing file.
		File tempFile = resolveDocument(name);
		FileUtils.deleteQuietly(tempFile);
		// Re-read from disk, so the list matches the folder whether or not the delete took effect.
		documents35List = Utility.getDocuments35List(documents35Directory);
	}

	@Command
	public void downloadDocument(@BindingParam("record") String name) throws FileNotFoundException {
		File tempFile = resolveDocument(name);
		Filedownload.save(tempFile, null);
	}

	private File resolveDocument(String name) {
		return resolveDocument(documents35Directory, name);
	}

	/**
	 * Maps a client-supplied file name to a file strictly inside the directory, or throws
	 * IllegalArgumentException. The beneficiary page checks its annex files the same way.
	 */
	static File resolveDocument(File directory, String name) {
		// Both sides are made absolute and normalized so "." and ".." segments collapse before the
		// prefix test; with base /w/documents35, "a/../b.doc" becomes /w/documents35/b.doc and is
		// accepted.
		Path base = directory.getAbsoluteFile().toPath().normalize();
		Path target = new File(directory.getAbsolutePath() + File.separator + name).toPath().toAbsolutePath()
				.normalize();
		// A name like "../x" resolves outside the base and is rejected; an empty name resolves to
		// the base itself and is rejected too, so delete never targets the directory.
		if (!target.startsWith(base) || target.equals(base)) {
			throw new IllegalArgumentException("Invalid document name: " + name);
		}
		return target.toFile();
	}

	@Command
	@NotifyChange("documents35List")
	public void addDocument(@ContextParam(ContextType.BIND_CONTEXT) BindContext ctx)
			throws IOException, JAXBException {
		if (!documents35Directory.exists()) {
			documents35Directory.mkdir();
		}
		// The bound list object is emptied first; if the write below throws, it stays empty until
		// the next re-read.
		documents35List.clear();
		// The command must be triggered by an upload event; any other trigger fails this cast.
		UploadEvent upEvent = (UploadEvent) ctx.getTriggerEvent();
		Media documentMedia = upEvent.getMedia();
		byte[] buffer = documentMedia.getByteData();
		// The client's file name is checked before any stream is opened; an existing file of that
		// name is overwritten.
		File targetFile = resolveDocument(documentMedia.getName());
		try (OutputStream outStream = new FileOutputStream(targetFile)) {
			outStream.write(buffer);
		}
		documents35List = Utility.getDocuments35List(documents35Directory);
	}

	/**
	 * Counts chosen indicators of type 2, the type addIndicator assigns, and returns true whenever
	 * that count differs from the number suggested for the Faf's priority; e.g. 3 suggested with 1
	 * chosen gives true, 3 with 3 gives false.
	 */
	@Command
	@NotifyChange({ "faf", "visibleNewIndicator" })
	public boolean checkNewIndicator() {
		boolean result = false;
		Integer count = 0;
		for (OutputIndicator outputIndicator : faf.getOutputIndicators()) {
			if (outputIndicator.getIndicatorType() == 2) {
				count++;
			}
		}
		// Only sizes are compared, so a chosen set of the right size gives false even if its
		// indicators differ from the suggestions.
		Integer suggestedCount = ConstData.outputSugestedIndicators(faf.getProgrammePriority()).size();
		if (count != suggestedCount) {
			result = true;
		}

		return result;
	}

	@GlobalCommand
	@NotifyChange(".")
	public void validateFaf2() throws IOException {
		// NotifyChange on "." reloads every bound property of this view model; the scripts then
		// redo the browser-side sizing.
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
	}

	@Command
	@NotifyChange({ "faf", "addActivityVisible" })
	public void addActivity() {
		// The id is the count before adding plus one; removeActivity keeps ids 1 to n, so 4
		// activities give the new one id 5.
		if (faf.getKeyActivities().size() < 10) {
			KeyActivity ka = new KeyActivity();
				ka.setId(faf.getKeyActivities().size() + 1);
				ka.setFafActivity(true);
			faf.getKeyActivities().add(ka);
		}
		if (faf.getKeyActivities().size() < 10) {
			addActivityVisible = true;
		} else {
			addActivityVisible = false;
		}
		// saveFaf is a global command, handled by whichever bound view model declares it; this
		// class does not.
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
		Clients.evalJavaScript("rollbackPosition()");
	}

	@Command
	@NotifyChange({ "faf", "addActivityVisible" })
	public void removeActivity(@BindingParam("record") KeyActivity activity) {
		// List.remove matches by equals; the rest are then renumbered from 1, e.g. removing id 2
		// from 1, 2, 3 leaves ids 1 and 2.
		faf.getKeyActivities().remove(activity);
		int position = 1;
		for (KeyActivity ka : faf.getKeyActivities()) {
			ka.setId(position++);
		}
		if (faf.getKeyActivities().size() < 10) {
			addActivityVisible = true;
		} else {
			addActivityVisible = false;
		}
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
		Clients.evalJavaScript("rollbackPosition()");
	}

	@Command
	@NotifyChange({ "faf", "visibleNewIndicator" })
	public void removeIndicator(@BindingParam("record") OutputIndicator outputIndicator) {
		faf.getOutputIndicators().remove(outputIndicator);
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		// Re-evaluated because removing a type-2 indicator changes the count checkNewIndicator
		// compares.
		visibleNewIndicator = checkNewIndicator();
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
		Clients.evalJavaScript("rollbackPosition()");
	}

	private void recountOutputIndictors() {
		// Copied, so removals do not touch the list ConstData returns; each suggestion whose
		// indicator compares equal to a chosen one is dropped, and chosen indicators with no text
		// remove nothing.
		outputIndicatorsSugestedlist = new ArrayList<>(ConstData.outputSugestedIndicators(faf.getProgrammePriority()));
		for (OutputIndicator oi : faf.getOutputIndicators()) {
			for (Iterator<Indicator> iterator = outputIndicatorsSugestedlist.iterator(); iterator.hasNext();) {
				Indicator in = iterator.next();
				if (oi.getIndicator() != null && oi.getIndicator().compareTo(in.getIndicator()) == 0) {
					iterator.remove();
				}
			}
		}
	}

	@Command
	public void selectIndicator() {
		recountOutputIndictors();
		modal = (Window) Executions.createComponents("/WEB-INF/pages/suggestedIndicators.zul", design, null);
	}

	@Command
	@NotifyChange({ "faf", "visibleNewIndicator" })
	public void addIndicator(@BindingParam("rekord") Indicator ind) {
		OutputIndicator oi = new OutputIndicator();
		// Type 2 is what checkNewIndicator counts; text and value type come from the chosen
		// suggestion.
		oi.setIndicatorType(2);
		oi.setIndicator(ind.getIndicator());
		oi.setValueType(ind.getValueType());
		faf.getOutputIndicators().add(oi);
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		visibleNewIndicator = checkNewIndicator();
		// Needs the popup opened by selectIndicator; the field is nulled once it is detached.
		modal.detach();
		modal = null;
		Clients.evalJavaScript("rollbackPosition()");
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
	}

	@Command
	public void closeWindow() {
		modal.detach();
		modal = null;
	}

	@Command
	public void selectPartners(@BindingParam("record") KeyActivity k) {
		this.ka = k;
		partners = new ArrayList<>();
		for (Beneficiary beneficiary : faf.getBeneficiaries()) {
			PartnerResponsible pr = new PartnerResponsible();
			// Names are trimmed, and an entry is preselected when the activity's stored text
			// contains that name, so text written by savePartners for A and B preselects both
			// again.
			pr.setPartner(beneficiary.getPartner().trim());
			if (ka.getResponsiblePartner() != null
					&& ka.getResponsiblePartner().contains(beneficiary.getPartner().trim())) {
				pr.setSelected(true);
			}
			partners.add(pr);
		}
		partnersWindow = (Window) Executions.createComponents("/WEB-INF/pages/activityPartners.zul", design, null);
	}

	@Command
	@NotifyChange("faf")
	public void savePartners() {
		StringBuilder bld = new StringBuilder();
		Integer selectedCount = 0;
		// Selected names are joined with a comma and two line breaks placed only before the second
		// and later names; selecting A and C gives "A," then two breaks then "C", and none gives
		// an empty string.
		for (PartnerResponsible pr : this.partners) {
			if (pr.getSelected()) {
				if (selectedCount > 0) {
					bld = bld.append(",\n\n");
				}
				selectedCount++;
				bld = bld.append(pr.getPartner());
			}
		}
		ka.setResponsiblePartner(bld.toString());
		// Closed before saving, which needs the popup that selectPartners opened.
		closePartnersWindow();
		BindUtils.postGlobalCommand(null, null, "saveFaf", null);
		Clients.evalJavaScript("addResizable()");
		Clients.evalJavaScript("textboxResize()");
		Clients.evalJavaScript("rollbackPosition()");
	}

	@Command
	public void closePartnersWindow() {
		partnersWindow.detach();
		partnersWindow = null;
	}

	@Command
	@NotifyChange("showPrompt")
	public void showPrompt(@BindingParam("record") Div div, @BindingParam("what") int what, @BindingParam("how") int how) {
		Popup pop = null;
		// what picks fellow pop1 to pop4 from the div's ID space and how picks the style, 2 giving
		// pp2 and anything else pp; e.g. what 3 and how 1 open pop3 styled pp at the pointer.
		switch (what) {
		case 1:
			pop = (Popup)div.getSpaceOwner().getFellow("pop1");
			break;
		case 2:
			pop = (Popup)div.getSpaceOwner().getFellow("pop2");
			break;
		case 3:
			pop = (Popup)div.getSpaceOwner().getFellow("pop3");
			break;
		case 4:
			pop = (Popup)div.getSpaceOwner().getFellow("pop4");
			break;
		}
		if (how == 2) {
			pop.setSclass("pp2");
		} else {
			pop.setSclass("pp");
		}
		pop.open(div, "at_pointer");	
	}
	
	@AfterCompose
	public void afterCompose(@ContextParam(ContextType.VIEW) Component view) {
		// Runs after init, so design is still null while init executes.
		Selectors.wireComponents(view, this, false);
	}

	public Faf getFaf() {
		return faf;
	}

	public void setFaf(Faf faf) {
		this.faf = faf;
	}

	public boolean isAddActivityVisible() {
		return addActivityVisible;
	}

	public List<PartnerResponsible> getPartners() {
		return partners;
	}

	public List<Indicator> getOutputIndicatorsSugestedlist() {
		return outputIndicatorsSugestedlist;
	}

	public boolean isVisibleNewIndicator() {
		return visibleNewIndicator;
	}

	public List<String> getDocuments35List() {
		return documents35List;
	}
}
