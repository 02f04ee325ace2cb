/*
 * ZK MVVM view model for editing one loaded form. init reads the form file named in the session,
 * marks it as a draft and builds the navigation list. Commands then save it, validate it, export a
 * multi-report PDF, finalize it with a random checksum, or switch the displayed page. Session
 * attributes carry state between pages: "filepath", "workingDirectory", "finalPath", "navi" and
 * "ben". Most commands call saveFaf first, so the recounted budget is written out before
 * validation, reports or navigation proceed.
 */
package pl.lannofen.faf.generator;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

import org.apache.commons.lang.RandomStringUtils;
import org.zkoss.bind.BindUtils;
import org.zkoss.bind.annotation.AfterCompose;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ContextParam;
import org.zkoss.bind.annotation.ContextType;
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
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Window;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.app.DesktopCleanupListener;
import pl.lannofen.xml.FafUtility;

public class FormVM {
	/**
	 * Injected by Selectors.wireComponents in afterCompose; validateFaf uses it as the parent of
	 * the validation popup.
	 */
	@Wire
	private Div form;

	/**
	 * Validation popup opened by validateFaf and removed by closeModal; null while no popup is
	 * shown.
	 */
	private Window window;
	/**
	 * Form file loaded in init; its parent folder is searched for annexes, and the PDF reports
	 * read their XML data from it.
	 */
	private File fafFile;
	
	private BigDecimal[] sums = { BigDecimal.ZERO, BigDecimal.ZERO };
	private Faf faf;

	public Faf getFaf() {
		return faf;
	}

	public void setFaf(Faf faf) {
		this.faf = faf;
	}

	/**
	 * Result of the latest Utility.check run: validateFaf opens the popup when the "general" key
	 * is present, and finalizeFaf continues only when "ready" is present.
	 */
	private Map<String, Boolean> checkFaf = new HashMap<String, Boolean>();

	@SuppressWarnings("unchecked")
	@Init
	public void init() throws ZipException, IOException {
		// Restores the page and list index chosen in an earlier navigate call; otherwise starts on
		// the main page with index 0.
		if (Sessions.getCurrent().hasAttribute("navi")) {
			navigation = (Map<String, Object>) Sessions.getCurrent().getAttribute("navi");

		} else {
			navigation.put("page", "/WEB-INF/pages/mainPage.zul");
			navigation.put("index", 0);
		}

		fafFile = new File((String) Sessions.getCurrent().getAttribute("filepath"));
		if (fafFile.exists()) {
			faf = FafUtility.getFaf(fafFile);
			// Every load marks the form as a draft; only finalizeFaf replaces this value, with a
			// generated checksum.
			faf.setGeneralChecksum("draft");

		}
		// faf stays null when the session path names no existing file, so the user is sent back to
		// the start page.
		if (faf == null) {
			Executions.sendRedirect("index.zul");
			return;
		}

		Utility.createDocumentsDirectories(faf, new File((String) Sessions.getCurrent().getAttribute("workingDirectory")));

		// Gives each beneficiary a back-reference to its parent form before the navigation list is
		// built from them.
		for (Beneficiary b : faf.getBeneficiaries()) {
			b.setFaf(this.faf);

		}
		navigationList = Utility.naviList(faf.getBeneficiaries());

	}

	/**
	 * Global command, so other view models can trigger a save too. The four recounts run before
	 * writing so the saved file holds the derived budget figures; confirmClose(null) then removes
	 * the leave-page warning set by closeConfirmation.
	 */
	@GlobalCommand
	public void saveFaf() throws IOException {

		BudgetUtility.recountFinances(faf);

		BudgetUtility.recountDeficit(faf);

		BudgetUtility.recountEuTotal(faf);

		BudgetUtility.recountCost6(faf);

		FafUtility.saveFaf(faf, new File((String) Sessions.getCurrent().getAttribute("workingDirectory")), false);
		// Shows a one-second notice in the top-right corner.
		Clients.showNotification("Document saved", "info", null, "top_right", 1000, true);

		Clients.confirmClose(null);
	}

	@Command
	public void saveExit() throws IOException {
		saveFaf();
		Executions.sendRedirect("index.zul");
	}

	@Command
	@NotifyChange({ "checkFaf", "faf", "navigationList" })
	public void validateFaf() throws IOException {
		// Recounts cost6 and rebuilds the general cost list before saving, so Utility.check works
		// on current totals.
		BudgetUtility.recountCost6(faf);

		faf.setGeneralCostList(BudgetUtility.costsGeneralList(faf.getCostList()));

		saveFaf();
		checkFaf = Utility.check(faf, navigationList, new File((String) Sessions.getCurrent().getAttribute("workingDirectory")));

		// Lets other view models react to the fresh validation result.
		BindUtils.postGlobalCommand(null, null, "validateFaf2", null);

		if (checkFaf.get("general") != null)
			window = (Window) Executions.createComponents("/WEB-INF/pages/validationInfo.zul", form, null);

	}

	@Command
	public void closeModal() {
		window.detach();
		window = null;
	}

	@Command
	public void saveFafeToPdf() throws IOException, JRException, DocumentException {
		// Parameters shared by every report below: lead (English name of the beneficiary of type
		// 1, the last one if there are several), logoPath and title.
		HashMap<String, Object> params = new HashMap<String, Object>();

		for (Beneficiary b : faf.getBeneficiaries()) {

			if (b.getBeneficiaryType().intValue() == 1)
				params.put("lead", b.getEnglishName());
			
			// Each annex list is rebuilt from the files currently in the form's folder, keyed by
			// the codes a2, a5, a6, a8 and a12, so the saved file lists what is on disk now.
			b.getAnnexesList2().clear();
			b.setAnnexesList2(Utility.getAnnexesList(fafFile.getParentFile(), "a2", b));
	
			b.getAnnexesList5().clear();
			b.setAnnexesList5(Utility.getAnnexesList(fafFile.getParentFile(), "a5", b));

			b.getAnnexesList6().clear();
			b.setAnnexesList6(Utility.getAnnexesList(fafFile.getParentFile(), "a6", b));
			
			b.getAnnexesList8().clear();
			b.setAnnexesList8(Utility.getAnnexesList(fafFile.getParentFile(), "a8", b));
			
			b.getAnnexesList12().clear();
			b.setAnnexesList12(Utility.getAnnexesList(fafFile.getParentFile(), "a12", b));

		}
	
	
		faf.setGeneralCostList(BudgetUtility.costsGeneralList(faf.getCostList()));
		
	
		// Saved before filling; each report below reads its data directly from fafFile on disk.
		saveFaf();
		
		params.put("logoPath", Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/logo.jpg"));		
		params.put("title", faf.getProjectTitle());
		String jrxmlFileFaf = Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/faf.jrxml");
		
		// Each template is compiled again on every export; this first print receives the pages of
		// all the later ones.
		JasperReport repFaf = JasperCompileManager.compileReport(jrxmlFileFaf);
		JRXmlDataSource jrXmlDataSourceFaf = new JRXmlDataSource(fafFile, "/faf");
		JasperPrint prnFaf = JasperFillManager.fillReport(repFaf, params, jrXmlDataSourceFaf);


		String jrxmlFileBudget = Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/fafBudget.jrxml");
		JasperReport repBudget = JasperCompileManager.compileReport(jrxmlFileBudget);
		JRXmlDataSource jrXmlDataSourceBudget = new JRXmlDataSource(fafFile, "/faf");
		JasperPrint prnBudget = JasperFillManager.fillReport(repBudget, params, jrXmlDataSourceBudget);

		// Pages are appended in this order: main form, budget, finances, lead beneficiary,
		// beneficiaries, declarations.
		List<JRPrintPage> pagesBudget = prnBudget.getPages();
		for (int j = 0; j < pagesBudget.size(); j++) {
			JRPrintPage page = pagesBudget.get(j);
			prnFaf.addPage(page);
		}

		
		
		String jrxmlFileFin = Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/finanses.jrxml");
		JasperReport repFin = JasperCompileManager.compileReport(jrxmlFileFin);
		JRXmlDataSource jrXmlDataSourceFin = new JRXmlDataSource(fafFile, "/faf");
		JasperPrint prnFin = JasperFillManager.fillReport(repFin, params, jrXmlDataSourceFin);

		List<JRPrintPage> pagesFin = prnFin.getPages();
		for (int j = 0; j < pagesFin.size(); j++) {
			JRPrintPage page = pagesFin.get(j);
			prnFaf.addPage(page);
		}

		String jrxmlFileLead = Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/leadBen.jrxml");
		JasperReport repLead = JasperCompileManager.compileReport(jrxmlFileLead);
		// This report and the next iterate over beneficiary nodes rather than the /faf root,
		// giving one record per node.
		JRXmlDataSource jrXmlDataSourceLead = new JRXmlDataSource(fafFile, "/faf/beneficiaries/beneficiariary");
		JasperPrint prnLead = JasperFillManager.fillReport(repLead, params, jrXmlDataSourceLead);

		List<JRPrintPage> pagesLead = prnLead.getPages();
		for (int j = 0; j < pagesLead.size(); j++) {
			JRPrintPage page = pagesLead.get(j);
			prnFaf.addPage(page);
		}
	
		String jrxmlFileBens = Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/bens.jrxml");
		JasperReport repBens = JasperCompileManager.compileReport(jrxmlFileBens);
		JRXmlDataSource jrXmlDataSourceBens = new JRXmlDataSource(fafFile, "/faf/beneficiaries/beneficiariary");
		JasperPrint prnBens = JasperFillManager.fillReport(repBens, params, jrXmlDataSourceBens);

		List<JRPrintPage> pagesBens = prnBens.getPages();
		for (int j = 0; j < pagesBens.size(); j++) {
			JRPrintPage page = pagesBens.get(j);
			prnFaf.addPage(page);
		}
		String jrxmlFileDec = Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/declarations.jrxml");
		JasperReport repDec = JasperCompileManager.compileReport(jrxmlFileDec);
		JRXmlDataSource jrXmlDataSourceDec = new JRXmlDataSource(fafFile, "/faf");
		JasperPrint prnDec = JasperFillManager.fillReport(repDec, params, jrXmlDataSourceDec);

		List<JRPrintPage> pagesDec = prnDec.getPages();
		for (int j = 0; j < pagesDec.size(); j++) {
			JRPrintPage page = pagesDec.get(j);
			prnFaf.addPage(page);
		}

		// The merged print is exported once and read back so the footers can be stamped with the
		// final page count n.
		PdfReader reader = new PdfReader(JasperExportManager.exportReportToPdf(prnFaf));
		ByteArrayOutputStream pdfStream = new ByteArrayOutputStream();
		Font font = FontFactory.getFont("Helvetica", 8);
		int n = reader.getNumberOfPages();
		PdfStamper stamper = new PdfStamper(reader, pdfStream);
		// stamp page numbers and the draft marker into the footer of every page
		for (int i = 0; i < n;) {			
			// Incremented first because PdfStamper numbers pages from 1: for n = 3 the loop stamps
			// pages 1, 2 and 3.
			i++; 
			PdfContentByte pagecontent = stamper.getOverContent(i);
			// The page number sits right-aligned at x 559 and the left text at x 30, both 20
			// points above the page bottom, in 8-point Helvetica.
			ColumnText.showTextAligned(pagecontent, Element.ALIGN_RIGHT, new Phrase(String.format("page %s of %s", i, n), font), 559, 20, 0);
			ColumnText.showTextAligned(pagecontent, Element.ALIGN_LEFT, new Phrase(String.format("draft", i, n), font), 30, 20, 0);
		}

		// The stamper must be closed before pdfStream holds the complete document.
		stamper.close();
		reader.close();

		byte[] bytes = pdfStream.toByteArray();

		InputStream inputStream = new ByteArrayInputStream(bytes);

		// Sent to the browser as faf_document.pdf from the in-memory bytes; no PDF file is written
		// to disk.
		Filedownload.save(inputStream, "application/pdf", "faf_document.pdf");

	}

	@Command("finalize")
	@NotifyChange({ "checkFaf", "faf", "navigationList" })
	public void finalizeFaf() throws IOException, ZipException {
		 // validateFaf saves the form and refreshes checkFaf, which decides whether finalizing
		 // continues.
		 validateFaf();
		if (checkFaf.get("ready") != null) {
			// The redirect is only requested here; the steps below still run in this call.
			Executions.sendRedirect("index.zul");

			// Twenty random letters and digits are split into four dash-separated groups of five
			// and upper-cased, e.g. abcde12345FGHIJ67890 becomes ABCDE-12345-FGHIJ-67890.
			String sum = RandomStringUtils.randomAlphanumeric(20);
			sum = sum.substring(0, 5) + "-" + sum.substring(5, 10) + "-" + sum.substring(10, 15) + "-" + sum.substring(15, 20);
			faf.setGeneralChecksum(sum.toUpperCase());

			// Saved again so the stored form carries the checksum instead of "draft" before it is
			// copied to the final folder.
			saveFaf();

			File finalFolder = new File((String) Sessions.getCurrent().getAttribute("finalPath"));
			File workingFolder = new File((String) Sessions.getCurrent().getAttribute("workingDirectory"));

			// Slashes in the CN number become underscores in the file name, e.g. AB/12 gives
			// FAF_AB_12.ffaf.
			FafUtility.saveFafToFileFinal(finalFolder, workingFolder, "FAF_" + faf.getCnNumber().replaceAll("/", "_") + ".ffaf");

		}
	}

	@Command
	public void closeConfirmation() {
		// Arms the browser's leave-page warning; the next saveFaf clears it.
		Clients.confirmClose("Before leaving save your work");
	}

	// **********************navigation************************//

	private Map<String, Object> navigation = new HashMap<String, Object>();
	/**
	 * Sidebar entries built in init and rebuilt in the UI after validation.
	 */
	private List<Navi> navigationList;
	/**
	 * Beneficiary shown on the budget or beneficiary pages, mirrored in the session attribute
	 * "ben".
	 */
	private Beneficiary ben;

	public Map<String, Object> getNavigation() {
		return navigation;
	}

	public List<Navi> getNavigationList() {
		return navigationList;
	}

	public void setNavigationList(List<Navi> navigationList) {
		this.navigationList = navigationList;
	}

	@Command
	@NotifyChange({ "navigation" })
	public void navigate(@BindingParam("record") Navi n, @BindingParam("obj") Listitem li) throws IOException {
	
		// Saves before every switch so edits on the page being left are kept.
		saveFaf();
		// URLs of five characters or fewer leave the current page unchanged, though the refresh
		// below is still posted.
		if (n.getUrl() != null && n.getUrl().length() > 5) {
			navigation.put("page", null);
			navigation.put("page", n.getUrl());
			navigation.put("index", li.getIndex());

			// Stored in the session so init restores this page after a reload.
			Sessions.getCurrent().setAttribute("navi", navigation);

			
			// Only these two pages show a single beneficiary; every other page clears the
			// selection.
			if (n.getUrl().equals("/WEB-INF/pages/budget.zul") || n.getUrl().equals("/WEB-INF/pages/beneficiary.zul")) {

				setCurrentBeneficiary(n.getBeneficiaryId());

			} else {
				setCurrentBeneficiary(-1);

			}

		}
		BindUtils.postGlobalCommand(null, null, "refreshBeneficiary2", null);
	}

	public Beneficiary getBen() {
		return ben;
	}

	public void setBen(Beneficiary ben) {
		this.ben = ben;
	}

	private void setCurrentBeneficiary(int id) {
		
		// -1 means no beneficiary. Any other id is used as a list index, so an id outside the list
		// throws IndexOutOfBoundsException.
		if (id == -1) {
			ben = null;
			Sessions.getCurrent().removeAttribute("ben");

		} else {
			ben = faf.getBeneficiaries().get(id);
			
			Sessions.getCurrent().setAttribute("ben", ben);
			BindUtils.postGlobalCommand(null, null, "refreshBeneficiary", null);

		}
	}

	// **********************navigation************************//

	@AfterCompose
	public void afterCompose(@ContextParam(ContextType.VIEW) Component view) {
		// Wiring here fills the @Wire field form once the view exists, before any command uses it.
		view.getDesktop().addListener(new DesktopCleanupListener());
		Selectors.wireComponents(view, this, false);
	}

	public Map<String, Boolean> getCheckFaf() {
		return checkFaf;
	}

}
