/*
 * Backs a ZK page that lists draft and final documents stored on disk and lets the user import,
 * delete, download, reopen and render them to PDF. Drafts live in folders directly under the
 * resources folder, and finals live as single files in its "finals" subfolder. After each change
 * the two lists are rebuilt by scanning the disk. Import runs in steps: importFile classifies the
 * upload and keeps the upload and any matching existing folder in fields, and a later import1 or
 * import2 call reads those fields after the user confirms. Dialogs are created under the wired
 * index component, and the open dialog is kept in w until it is detached.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.zkoss.bind.BindContext;
import org.zkoss.bind.annotation.AfterCompose;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ContextParam;
import org.zkoss.bind.annotation.ContextType;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zk.ui.select.Selectors;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Div;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Window;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.app.DesktopCleanupListener;
import pl.lannofen.faf.inset.Inset;
import pl.lannofen.xml.FafUtility;

/**
 * View model whose fields carry state from one command to the next, so several commands only work
 * after another has run first.
 */
public class IndexVM {

    private File draft;
    private File completed;
    /**
     * Root folder for drafts and finals. It is set only in init, and only when a resources path
     * was found.
     */
    private File resources;
    private File finals;
    /**
     * Folder that importInset saves into. importFile sets it to a new random folder, and import1
     * sets it to the existing duplicate folder.
     */
    private File workingDirectory;
    private Faf f;
    /**
     * XML extracted from the last upload by checkFaf or checkCn. importInset reads it.
     */
    private File xmlFile;
    /**
     * Folder of an existing draft that matches the last upload, or null. importFile sets it, and
     * import1 and import2 consume it.
     */
    private File tempDirectory = null;

    /**
     * Filled by Selectors.wireComponents in afterCompose. Every dialog is created as its child.
     */
    @Wire private Div index;

    /**
     * Last uploaded media. It is kept so that import1, import2 and importFaf can still reach it
     * after a confirmation dialog.
     */
    private Media media;

    /**
     * Dialog that is currently open, if any. importInset, importFaf and closeModal detach it and
     * reset it to null.
     */
    private Window w;

    private String fileName;
    /**
     * Path chosen in deleteFafAsk and read by deleteFaf. Both must run in that order.
     */
    private String filepath;
    /**
     * Text for the next dialog. It is set before createComponents so the dialog can read it
     * through getMessage.
     */
    private String message;
    
    /**
     * Both lists are cleared and refilled in place rather than replaced, so the instance returned
     * by the bound getter stays the same.
     */
    private List<Document> draftFiles = new ArrayList<Document>();
    private List<Document> finalFiles = new ArrayList<Document>();


    @Init
    public void init() {

        // The finals path is worked out from the resources path, so this call must come first.
        final String resourcesPath = Utility.manageFafResourcesDirectory();

        final String finalPath = Utility.manageFinalsDirectory(resourcesPath);

        // Clears the flag that editFaf sets before redirecting to form.zul, so coming back to this
        // page starts without it.
        removeRedirected();

        Sessions.getCurrent().removeAttribute("navi");

        if (resourcesPath != null) {
            Sessions.getCurrent().setAttribute("filesPath", resourcesPath);
            resources = new File(resourcesPath);
        }

        if (finalPath != null) {
            Sessions.getCurrent().setAttribute("finalPath", finalPath);
            finals = new File(finalPath);
        }

        finalFiles.clear();

        // Rebuilding the draft list also removes temporary entries from resources, as
        // deleteTempData runs at its end.
        generateListDrafts();
        
        // Reads resources unconditionally, so init throws if manageFafResourcesDirectory returned
        // null.
        generateListFinal(new File(resources.getAbsolutePath() + File.separator + "finals"));
        
    }

    /**
     * Entry point for uploads. It classifies the file, then either imports at once, asks for
     * confirmation about a duplicate, stores a final file, or reports an error.
     */
    @Command
    @NotifyChange({"draftFiles","finalFiles"})
    public void importFile(@ContextParam(ContextType.BIND_CONTEXT) final BindContext ctx) throws Exception {

        // The cast assumes this command is bound to an upload event. Any other trigger event
        // throws ClassCastException.
        final UploadEvent upEvent = (UploadEvent) ctx.getTriggerEvent();

        media = upEvent.getMedia();

        int contentVersion=0;

        if (media != null) {
            contentVersion = ImportUtility2.checkifFileZip(media, resources);
        }

        // contentVersion stays 0 when no media was uploaded, and 0 falls through to the error dialog
        // below. The values 1 and 2 run a duplicate check that sets tempDirectory; 3 stores a
        // final file as is.
        switch(contentVersion) {

            case 1 :
                tempDirectory = checkCn();
                break;
            case 2 : tempDirectory = checkFaf();
                break;
        }

        // A duplicate only opens a dialog here. media, xmlFile and tempDirectory stay set so a
        // later import1 or import2 call can finish the import.
        if (contentVersion == 1  && tempDirectory != null) {
            message = "You are trying to import existent file, continue ?";
            w = (Window) Executions.createComponents("/WEB-INF/pages/info3.zul", index, null);

        } else if (contentVersion == 1 && tempDirectory == null) {
            // Each new draft gets its own folder named with 20 random uppercase alphanumeric
            // characters. generateListDrafts finds drafts by scanning exactly one level of such
            // folders.
            workingDirectory =  new File(resources.getAbsolutePath() + File.separator + RandomStringUtils.randomAlphanumeric(20).toUpperCase());
            workingDirectory.mkdirs();
            importInset();
        } else if (contentVersion == 2 && tempDirectory != null) {
            message = "You are trying to import existent file, continue ?";
            w = (Window) Executions.createComponents("/WEB-INF/pages/info4.zul", index, null);

        } else if (contentVersion == 2 && tempDirectory == null) {
            importFaf();
        }else if (contentVersion == 3) {
            final File finalsFolder = new File(resources.getAbsolutePath() + File.separator + "finals");
            // FilenameUtils.getName drops any directory part of the uploaded name, so
            // "../x/FAF.ffaf" becomes "FAF.ffaf". isInside then checks the canonical result as
            // well.
            File file = new File(finalsFolder.getAbsolutePath() + File.separator + FilenameUtils.getName(media.getName()));
            if (!isInside(finalsFolder, file)) {
                throw new IOException("Invalid file name: " + media.getName());
            }
            // Bytes are written unchanged, and a file of the same name in finals is overwritten.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(media.getByteData());
            }
            generateListFinal(new File(resources.getAbsolutePath() + File.separator + "finals"));
        }
        else {
            message = "Problem with file import";
            w = (Window) Executions.createComponents("/WEB-INF/pages/info.zul", index, null);
        }
    }


    /**
     * Reuses the duplicate folder found by importFile: it empties the folder and imports into it,
     * so the new draft takes the old one's place. tempDirectory must be non-null.
     */
    @Command
    @NotifyChange("draftFiles")
    public void import1() throws Exception {
        workingDirectory = tempDirectory;

        for (final File fl : workingDirectory.listFiles()) {

            FileUtils.deleteQuietly(fl);
        }
        importInset();

    }
    /**
     * Deletes the whole duplicate draft folder, then extracts the uploaded archive afresh into
     * resources.
     */
    @Command
    @NotifyChange("draftFiles")
    public void import2() throws IOException, ZipException {
        FileUtils.deleteQuietly(tempDirectory);
        importFaf();

    }

    /**
     * Extracts the XML from the upload and returns the folder of a matching entry in draftFiles,
     * or null. xmlFile is set as a side effect either way.
     */
    private File checkFaf() throws IOException, ZipException {

        File result = null;

        xmlFile = ImportUtility2.getFaf(media, resources);

        if (xmlFile != null) {
            result = ImportUtility2.checkFafOnList(xmlFile, draftFiles);
        }
        return result;
    }
    /**
     * Same flow as checkFaf, but the XML is taken with ImportUtility2.getCn.
     */
    private File checkCn() throws IOException, ZipException {

        File result = null;

        xmlFile = ImportUtility2.getCn(media, resources);

        if (xmlFile != null) {
            result = ImportUtility2.checkFafOnList(xmlFile, draftFiles);
        }
        return result;
    }

    /**
     * Builds a new object from xmlFile, fills in default costs and financial capacities, computes
     * finances, and saves it into workingDirectory.
     */
    @Command
    @NotifyChange("draftFiles")
    public void importInset() throws Exception {

        final Inset inset = ImportUtility2.getInsetFromXml(FileUtils.readFileToString(xmlFile), workingDirectory) ;

        if (inset != null) {
            f = new Faf(inset);
        }

        // Default cost list and per-beneficiary capacities are filled before
        // BudgetUtility.setFinances runs on the completed object.
        f.setCostList(BudgetUtility.setDefaultCostsFaf());
        for (final Beneficiary b : f.getBeneficiaries()) {
            b.setFinancialCapacityList(BudgetUtility.setFinancialCapacities());
        }

        BudgetUtility.setFinances(f);

        // The draft list is rebuilt only when saveFaf reports success.
        if (FafUtility.saveFaf(f, workingDirectory, true)) {
            generateListDrafts();
        }

        // Closes the duplicate confirmation dialog when the import was reached through import1.
        if ( w != null ) {
            w.detach();
            w = null;
        }

    }

    /**
     * Has FafUtility package the document's folder into a file and sends it as a browser download.
     * Nothing happens if the folder or the produced file is missing.
     */
    @Command
    public void saveFafToFile(@BindingParam("record") final Document document) throws IOException, ZipException {

        final File documentFolder = new File(new File(document.getFilePath()).getParent());

        if (documentFolder.exists()) {

            final File downloadFile = new File(FafUtility.saveFafToFile(resources, documentFolder, document.getFileName()));

            if (downloadFile.exists()) {
                Filedownload.save(downloadFile, null);
            }
        }
    }

    /**
     * Removes direct children of resources, files or folders, whose names contain "tempDirectory"
     * or "PBU1_". Draft folder names from importFile are alphanumeric, so they cannot contain the
     * underscore in "PBU1_".
     */
    private void deleteTempData() {

        for (final File file : resources.listFiles()) {

            if (file.getName().contains("tempDirectory") || file.getName().contains("PBU1_")) {
                FileUtils.deleteQuietly(file);
            }
        }
    }

    /**
     * Writes the upload into resources and, when it is encrypted, extracts it there with the draft
     * password and deletes the archive. Extracted folders then show up in the draft scan.
     */
    @Command
    @NotifyChange("draftFiles")
    public void importFaf() throws IOException, ZipException {


        final File file = new File(resources.getAbsolutePath() + File.separator + FilenameUtils.getName(media.getName()));
        if (!isInside(resources, file)) {
            throw new IOException("Invalid file name: " + media.getName());
        }
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(media.getByteData());
        }
        final ZipFile zipFile = new ZipFile(file);


        // Only an encrypted archive is extracted and removed. Any other upload stays in resources
        // as it was written.
        if (zipFile.isEncrypted()) {
            // Every entry is checked before anything is extracted, so a name such as "../x" aborts
            // the whole extraction.
            checkZipEntries(zipFile, resources);
            zipFile.setPassword(FafUtility.DRAFT_PASSWORD);
            zipFile.extractAll(resources.getAbsolutePath());
            FileUtils.deleteQuietly(file);
        }
        generateListDrafts();

        if ( w != null ) {
            w.detach();
            w = null;
        }

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The added separator stops
     * prefix matches on siblings: with base /data/res, the target /data/resX/f fails because it
     * does not start with "/data/res/". The base itself counts as inside.
     */
    private static boolean isInside(final File base, final File target) throws IOException {
        final String basePath = base.getCanonicalPath();
        final String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Throws on the first entry that would resolve outside base. getFileHeaders returns a raw
     * list, hence the cast, and IOException from canonicalization is rewrapped as ZipException.
     */
    private static void checkZipEntries(final ZipFile zipFile, final File base) throws ZipException {
        try {
            for (final Object o : zipFile.getFileHeaders()) {
                final String name = ((FileHeader) o).getFileName();
                if (!isInside(base, new File(base, name))) {
                    throw new ZipException("Invalid entry in zip file: " + name);
                }
            }
        } catch (final IOException e) {
            throw new ZipException(e);
        }
    }

    /**
     * Rebuilds draftFiles from every subfolder of resources, one level deep, then removes
     * temporary entries.
     */
    private void generateListDrafts() {

        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");


        draftFiles.clear();

        if (resources != null && resources.exists() && resources.isDirectory()) {


            for(final File folder: resources.listFiles()){
                if(folder.exists() && folder.isDirectory()){
                    for(final File fafFile: folder.listFiles()){
                        // A draft file name must have 20 characters, end in "xml" and start with
                        // "FAF". For example, "FAF_ABCDEFGHIJKL.xml" is 4 + 12 + 4 = 20. Final
                        // files are 21 characters long, so they never match here.
                        if(fafFile.isFile() && (fafFile.getName().length() == 20 && fafFile.getName().substring(fafFile.getName().length() -3 ).equals("xml") && fafFile.getName().substring(fafFile.getName().length() -20, fafFile.getName().length() -17).equals("FAF"))){
                            // The last field is "..." followed by the last 30 characters of the
                            // absolute path. The date is the file's last-modified time in
                            // dd-MM-yyyy HH:mm:ss.
                            final Document d = new Document(fafFile.getAbsolutePath(), folder.getAbsolutePath(), fafFile.getName(), (sdf.format(fafFile.lastModified())),"..." + fafFile.getAbsolutePath().substring(fafFile.getAbsolutePath().length()-30));
                            draftFiles.add(d);
                        }

                    }
                }

            }
        }

        deleteTempData();
    }
    
    /**
     * Rebuilds finalFiles from the given folder only, without descending into subfolders. It
     * leaves the list empty when the folder is missing.
     */
    private void generateListFinal(final File finalFolder) {

        finalFiles.clear();

        if (finalFolder != null && finalFolder.exists() && finalFolder.isDirectory()) {
                for(final File fafFile: finalFolder.listFiles()){
                   // A final file name must have 21 characters, end in "ffaf" and start with
                   // "FAF". For example, "FAF_ABCDEFGHIJKL.ffaf" is 4 + 12 + 5 = 21.
                   if(fafFile.isFile() && (fafFile.getName().length() == 21 && fafFile.getName().substring(fafFile.getName().length() -4 ).equals("ffaf") && fafFile.getName().substring(fafFile.getName().length() -21, fafFile.getName().length() -18).equals("FAF"))){
                    	final Document d = new Document(fafFile.getAbsolutePath(), finalFolder.getAbsolutePath(), fafFile.getName(), null, null);
                    	finalFiles.add(d);
                    }
                }
            }

        deleteTempData();

    }

    /**
     * Opens the draft in form.zul only when Utility.checkCheckSum accepts the file. Otherwise it
     * shows the info5 dialog.
     */
    @Command
    public void editFaf(@BindingParam("record") final Document document) throws IOException {

        final boolean result = Utility.checkCheckSum(document.getFilePath()); 

        if (result) {
            // form.zul receives the file and its folder through session attributes, not through
            // the redirect URL.
            Sessions.getCurrent().setAttribute("filepath", document.getFilePath());
            Sessions.getCurrent().setAttribute("workingDirectory", (new File(document.getFilePath())).getParent());
            setRedirected();
            Executions.sendRedirect("form.zul");
        } else {
            w = (Window) Executions.createComponents("/WEB-INF/pages/info5.zul", index, null);
        }
    }

    /**
     * Renders a draft. documentType 1 saves the refreshed data first, and "draft" is printed as
     * the footer text.
     */
    @Command
    public void pdf1(@BindingParam("record") final Document document) throws IOException, ZipException, JRException, DocumentException {

        final File fafFile = new File(document.getFilePath());
        final Faf faf = FafUtility.getFaf(fafFile);
        exportFafToPdf(faf, fafFile, "draft", 1);
    }

    /**
     * checkSum is used as a format pattern with the page number and page count as arguments.
     * "draft" has no placeholders, so it is printed as plain text. documentType 1 saves the refreshed
     * data back into the document's folder before rendering; 2 does not.
     */
    private void exportFafToPdf(Faf faf, File fafFile, final String checkSum, final int documentType) throws IOException,
            JRException, DocumentException {

        final HashMap<String, Object> params = new HashMap<String, Object>();


        // Only a beneficiary of type 1 sets "lead". If several match, the last one wins, and if
        // none match the parameter is absent.
        for (final Beneficiary b : faf.getBeneficiaries()) {

            if (b.getBeneficiaryType() == 1) {
                params.put("lead", b.getEnglishName());
            }

            // Annex lists are rebuilt for each beneficiary from the files in the document's
            // folder, one list per key a2, a5, a6, a8 and a12.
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

        // Each JRXmlDataSource below reads fafFile from disk, not the faf object. With type 2,
        // xmlFileFromFinal writes the file itself before calling.
        faf.setGeneralCostList(BudgetUtility.costsGeneralList(faf.getCostList()));

        if (documentType == 1) {
            FafUtility.saveFaf(faf, fafFile.getParentFile(), false);
        }

        // A single params map is passed to all six reports.
        params.put("logoPath", Executions.getCurrent().getDesktop().getWebApp().getRealPath("/WEB-INF/files/logo.jpg"));
        params.put("title", faf.getProjectTitle());

        final String jrxmlFileFaf = Executions.getCurrent().getDesktop().getWebApp()
                .getRealPath("/WEB-INF/files/faf.jrxml");
        // Each template is compiled from its jrxml on every call.
        final JasperReport repFaf = JasperCompileManager.compileReport(jrxmlFileFaf);
        // Each fill gets a fresh data source, because filling walks the source's selected nodes to
        // the end.
        final JRXmlDataSource jrXmlDataSourceFaf = new JRXmlDataSource(fafFile, "/faf");
        final JasperPrint prnFaf = JasperFillManager.fillReport(repFaf, params, jrXmlDataSourceFaf);

        final String jrxmlFileBudget = Executions.getCurrent().getDesktop().getWebApp()
                .getRealPath("/WEB-INF/files/fafBudget.jrxml");
        final JasperReport repBudget = JasperCompileManager.compileReport(jrxmlFileBudget);
        final JRXmlDataSource jrXmlDataSourceBudget = new JRXmlDataSource(fafFile, "/faf");
        final JasperPrint prnBudget = JasperFillManager.fillReport(repBudget, params, jrXmlDataSourceBudget);
        // Pages are appended to prnFaf in a fixed order: main, budget, finances, lead,
        // beneficiaries, declarations.
        final List<JRPrintPage> pagesBudget = prnBudget.getPages();
        for (int j = 0; j < pagesBudget.size(); j++) {
            final JRPrintPage page = pagesBudget.get(j);
            prnFaf.addPage(page);
        }

        final String jrxmlFileFin = Executions.getCurrent().getDesktop().getWebApp()
                .getRealPath("/WEB-INF/files/finanses.jrxml");
        final JasperReport repFin = JasperCompileManager.compileReport(jrxmlFileFin);
        final JRXmlDataSource jrXmlDataSourceFin = new JRXmlDataSource(fafFile, "/faf");
        final JasperPrint prnFin = JasperFillManager.fillReport(repFin, params, jrXmlDataSourceFin);
        final List<JRPrintPage> pagesFin = prnFin.getPages();
        for (int j = 0; j < pagesFin.size(); j++) {
            final JRPrintPage page = pagesFin.get(j);
            prnFaf.addPage(page);
        }

        final String jrxmlFileLead = Executions.getCurrent().getDesktop().getWebApp()
                .getRealPath("/WEB-INF/files/leadBen.jrxml");
        final JasperReport repLead = JasperCompileManager.compileReport(jrxmlFileLead);
        // The lead and beneficiaries reports get one record for each node matching this path,
        // instead of the single /faf record.
        final JRXmlDataSource jrXmlDataSourceLead = new JRXmlDataSource(fafFile, "/faf/beneficiaries/beneficiariary");
        final JasperPrint prnLead = JasperFillManager.fillReport(repLead, params, jrXmlDataSourceLead);
        final List<JRPrintPage> pagesLead = prnLead.getPages();
        for (int j = 0; j < pagesLead.size(); j++) {
            final JRPrintPage page = pagesLead.get(j);
            prnFaf.addPage(page);
        }

        final String jrxmlFileBens = Executions.getCurrent().getDesktop().getWebApp()
                .getRealPath("/WEB-INF/files/bens.jrxml");
        final JasperReport repBens = JasperCompileManager.compileReport(jrxmlFileBens);
        final JRXmlDataSource jrXmlDataSourceBens = new JRXmlDataSource(fafFile, "/faf/beneficiaries/beneficiariary");
        final JasperPrint prnBens = JasperFillManager.fillReport(repBens, params, jrXmlDataSourceBens);
        final List<JRPrintPage> pagesBens = prnBens.getPages();
        for (int j = 0; j < pagesBens.size(); j++) {
            final JRPrintPage page = pagesBens.get(j);
            prnFaf.addPage(page);
        }

        final String jrxmlFileDec = Executions.getCurrent().getDesktop().getWebApp()
                .getRealPath("/WEB-INF/files/declarations.jrxml");
        final JasperReport repDec = JasperCompileManager.compileReport(jrxmlFileDec);
        final JRXmlDataSource jrXmlDataSourceDec = new JRXmlDataSource(fafFile, "/faf");
        final JasperPrint prnDec = JasperFillManager.fillReport(repDec, params, jrXmlDataSourceDec);
        final List<JRPrintPage> pagesDec = prnDec.getPages();
        for (int j = 0; j < pagesDec.size(); j++) {
            final JRPrintPage page = pagesDec.get(j);
            prnFaf.addPage(page);
        }


        // The merged report is exported and read back so that a footer can be stamped on each
        // page.
        final PdfReader reader = new PdfReader(JasperExportManager.exportReportToPdf(prnFaf));
        final ByteArrayOutputStream pdfStream = new ByteArrayOutputStream();
        final Font font = FontFactory.getFont(FontFactory.HELVETICA, 8);
        final int n = reader.getNumberOfPages();
        final PdfStamper stamper = new PdfStamper(reader, pdfStream);
        // i is incremented before use because PdfStamper pages are numbered from 1. With n = 3,
        // pages 1, 2 and 3 are stamped.
        for (int i = 0; n > i;) {
            i++;
            final PdfContentByte pagecontent = stamper.getOverContent(i);
            // The page counter is right-aligned at x = 559, y = 20 points, measured from the
            // bottom-left corner.
            ColumnText.showTextAligned(pagecontent,
                    Element.ALIGN_RIGHT,
                    new Phrase(String.format("page %s of %s", i, n), font),
                    559,
                    20,
                    0);
            // checkSum is formatted with i and n, so a pattern "X %s/%s" on page 2 of 5 prints "X
            // 2/5". String.format ignores unused arguments.
            ColumnText.showTextAligned(pagecontent,
                    Element.ALIGN_LEFT,
                    new Phrase(String.format(checkSum, i, n), font),
                    30,
                    20,
                    0);

        }

        // Closing the stamper writes the result into pdfStream, so this must happen before
        // toByteArray.
        stamper.close();
        reader.close();

        final byte[] bytes = pdfStream.toByteArray();

        final InputStream inputStream = new ByteArrayInputStream(bytes);

        Filedownload.save(inputStream, "application/pdf", "faf_document.pdf");

    }

    private void removeRedirected() {
        Sessions.getCurrent().removeAttribute("redirected");
    }

    private void setRedirected() {
        Sessions.getCurrent().setAttribute("redirected", true);
    }

    /**
     * Returns the live list that generateListDrafts refills.
     */
    public List<Document> getDraftFiles() {
        return draftFiles;
    }
    public List<Document> getFinalFiles() {
        return finalFiles;
    }
    
    @Command
    public void saveFafToPdf() {

    }

    /**
     * First step of deletion: it remembers the path and opens the confirmation dialog. deleteFaf
     * then acts on filepath.
     */
    @Command
    public void deleteFafAsk(@BindingParam ("record") final Document d) {

        filepath = d.getFilePath();
        message = "You are going to remove file: " + d.getFileName() + ", Are you sure ?";
        w = (Window) Executions.createComponents("/WEB-INF/pages/fileDeleteConfirmation.zul", index, null);

    }

    /**
     * Deletes the whole folder containing the remembered file, together with everything in it,
     * then refreshes the list and closes the dialog.
     */
    @Command
    @NotifyChange("draftFiles")
    public void deleteFaf(@BindingParam("button") final Component button) {

        final File draftFolder = new File(filepath).getParentFile();
        FileUtils.deleteQuietly(draftFolder);
        generateListDrafts();
        closeModal();
    }

    /**
     * Requires an open dialog in w.
     */
    @Command
    public void closeModal() {

        w.detach();
        w = null;
    }

    @Command
    public void pdf2(@BindingParam("record") final Document document) throws IOException, ZipException, JRException, DocumentException {

            xmlFileFromFinal(document);

    }

    /**
     * Extracts an encrypted final archive with the final password into a scratch folder,
     * recomputes the general cost list, writes it back, and renders the PDF. An unencrypted
     * archive produces nothing.
     */
    private void xmlFileFromFinal(final Document document) throws IOException, JRException, DocumentException {

        final File file = new File(document.getFilePath());

        ZipFile zipFile = null;
        // Each call extracts into a scratch folder of its own under resources/tempFolder, and it is
        // deleted only after the PDF succeeds.
        final File temp = new File(resources.getAbsolutePath() + File.separator + "tempFolder" + File.separator + RandomStringUtils.randomAlphanumeric(20));
        try {
            zipFile = new ZipFile(file);

            if (zipFile.isEncrypted()) {
                // Entries are checked against the scratch folder, which is where extraction goes.
                checkZipEntries(zipFile, temp);
                zipFile.setPassword(FafUtility.FINAL_PASSWORD);
                zipFile.extractAll(temp.getPath());


                File fafFile = null;

                // Searches each top-level folder of the extraction for a file whose name starts
                // with "FAF_PBU1". The last match wins, and fafFile stays null if none is found.
                for (final File folder : temp.listFiles()) {
                    for (final File child : folder.listFiles()) {
                        if (child.getName().startsWith("FAF_PBU1")) {
                            fafFile = child;
                        }
                    }
                }

                final Faf faf = FafUtility.getFaf(fafFile);


                System.out.println(1);
                faf.setGeneralCostList(BudgetUtility.costsGeneralList(faf.getCostList()));
                System.out.println(2);

                try
                {
                    final JAXBContext jc = JAXBContext.newInstance(Faf.class);
                    System.out.println(3);

                    final Marshaller marshaller = jc.createMarshaller();

                    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

                    // Overwrites only the extracted copy, which the report data sources then read.
                    // The archive itself is unchanged.
                    try (final OutputStream os = new FileOutputStream(fafFile)) {
                        marshaller.marshal( faf, os );
                    }
                }
                catch (JAXBException e) {
                    throw new IOException(e);
                }
                System.out.println(4);
                // The stored general checksum becomes the pattern for the left footer text.
                exportFafToPdf(faf, fafFile, faf.getGeneralChecksum(), 2);
                FileUtils.deleteQuietly(temp);
            }
        } catch (final ZipException e) {
            // Zip failures reach the caller as IOException.
            throw new IOException(e);
        }

    }


    /**
     * Turns a final back into a draft: it extracts the archive with the final password into
     * resources and deletes it, so its folder appears in the draft scan. An unencrypted file is
     * left where it is.
     */
    @Command
    @NotifyChange({"draftFiles","finalFiles"})
    public void toDraft(@BindingParam("record") final Document document) throws IOException {

        final File file = new File(document.getFilePath());

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);

            if (zipFile.isEncrypted()) {
                checkZipEntries(zipFile, resources);
                zipFile.setPassword(FafUtility.FINAL_PASSWORD);
                zipFile.extractAll(resources.getAbsolutePath());
                FileUtils.deleteQuietly(file);
            }
        } catch (final ZipException e) {
            throw new IOException(e);
        }

        generateListDrafts();
        generateListFinal(new File(resources.getAbsolutePath() + File.separator + "finals"));

    }
    
    /**
     * Sends the final archive exactly as it is stored on disk.
     */
    @Command
    public void saveFinalFafToFile(@BindingParam("record") final Document document) throws IOException, ZipException {

        final File finalFile = new File(document.getFilePath());

        if (finalFile.exists()) {

            Filedownload.save(finalFile, null);
        }
    }

    @AfterCompose
    public void afterCompose(@ContextParam(ContextType.VIEW) final Component view) {
        view.getDesktop().addListener(new DesktopCleanupListener());
        Selectors.wireComponents(view, this, false);
    }

    /**
     * Read by the dialog pages for their text.
     */
    public String getMessage() {
        return message;
    }
}
