/*
 * Sets up working folders, builds the form's navigation entries and checks a filled-in
 * application, marking each fault directly on the data objects. createDocumentsDirectories,
 * getAnnexesList, getAnnexesDirectory and check all use the layout <folder>/<benId2>/<annex>, so
 * uploaded annex files land where check looks for them. check needs the list that naviList built
 * for the same beneficiaries. It takes section pages by their fixed positions 1 to 8 and finds
 * budget and beneficiary pages by URL, number and beneficiary index. It clears the navigation
 * flags and most row flags before judging again, and returns a map of failed-rule keys, or only
 * "ready" when nothing failed. createCheckSumInfo writes a marker file that checkCheckSum later
 * compares with a digest of a file's size.
 */
package pl.lannofen.faf.generator;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileSystemView;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.CommunicationPlan;
import pl.lannofen.faf.Cost;
import pl.lannofen.faf.Faf;
import pl.lannofen.faf.Finance;
import pl.lannofen.faf.KeyActivity;
import pl.lannofen.faf.OtherProject;
import pl.lannofen.faf.OutputIndicator;
import pl.lannofen.faf.ResultIndicator;

/**
 * Static helpers for the application form: resource and annex folders, the navigation list, form
 * validation and the checksum marker file. Paths are joined with the platform's separator.
 */
public class Utility {
	/**
	 * Returns the absolute path of a "resources" folder two levels above java.home, creating it
	 * when absent. For example, java.home /opt/app/jre gives the parent /opt/app, then /opt, so
	 * the result is /opt/resources. The result is null when java.home or either ancestor does not
	 * exist.
	 */
	public static String manageResourcesDirectory(){
		String result = null;
		File jh = new File(System.getProperty("java.home"));
		if (jh.exists()) {
			File jp = new File(jh.getParentFile().getAbsolutePath());
			if (jp.exists()) {
				File jpp = new File(jp.getParentFile().getAbsolutePath());
				if (jpp.exists()) {
					// Both branches give the same absolute path; the first one creates the folder
					// before taking it.
					if (!new File(jpp.getPath() + File.separator + "resources").exists()) {
						new File(jpp.getPath() + File.separator + "resources").mkdirs();
						result = new File(jpp.getPath() + File.separator + "resources").getAbsolutePath();
					}else {
						result = new File(jpp.getPath() + File.separator + "resources").getAbsolutePath();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Takes the platform's default user folder from FileSystemView and returns the path of
	 * "fafResources" inside it. The folder is created when missing, and the result is null if it
	 * still does not exist afterwards.
	 */
	public static String manageFafResourcesDirectory(){
		String result = null;
		if (!new File(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + File.separator + "fafResources").exists()) {
			new File(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + File.separator + "fafResources").mkdirs();
		}
		// Existence is tested again after mkdirs, so a failed creation gives null rather than the
		// path of a missing folder.
		if (new File(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + File.separator + "fafResources").exists()) {
			result = new File(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + File.separator + "fafResources").getAbsolutePath();
		}
		return result;
	}
	
	/**
	 * Ensures <fafResourcesPath>/finals exists and returns its absolute path. The result is null
	 * if the folder could not be created.
	 */
	public static String manageFinalsDirectory(String fafResourcesPath){
		String result = null;
		if (!new File(fafResourcesPath + File.separator + "finals").exists()) {
			new File(fafResourcesPath + File.separator + "finals").mkdirs();
		}
		if (new File(fafResourcesPath + File.separator + "finals").exists()) {
			result = new File(fafResourcesPath + File.separator + "finals").getAbsolutePath();
		}
		return result;
	}
	
	/**
	 * Creates the folders <directory>/<benId2>/{a2,a5,a6,a8,a12} for each beneficiary. Folders
	 * that already exist are left alone. This only happens when os.name contains "windows" or
	 * "linux"; on any other system nothing is created.
	 */
	public static void createDocumentsDirectories(Faf f, File directory) throws IOException{
		if (StringUtils.containsIgnoreCase(System.getProperty("os.name"), "windows") || StringUtils.containsIgnoreCase(System.getProperty("os.name"), "linux")){
			// Folder names come from getBenId2, so two beneficiaries with the same benId2 share
			// one set of annex folders. mkdirs also creates the <benId2> folder itself. The five
			// annex names must match the ones check reads through getAnnexesDirectory.
			for (Beneficiary b : f.getBeneficiaries()) {
				if (!new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a2").exists())
					new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a2").mkdirs();
				if (!new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a5").exists())
					new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a5").mkdirs();
				if (!new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a6").exists())
					new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a6").mkdirs();
				if (!new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a8").exists())
					new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a8").mkdirs();
				if (!new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a12").exists())
					new File(directory.getAbsolutePath() + File.separator + b.getBenId2() +File.separator + "a12").mkdirs();
			}
		}
	}
	
	/**
	 * Lists the names of plain files in <folder>/<benId2>/<annex>. Subfolders are skipped, and a
	 * missing folder gives an empty list, not null.
	 */
	public static List<String> getAnnexesList(File folder, String annex, Beneficiary b ){
		List<String> tempList = new ArrayList<String>();
		// The path is built exactly as in getAnnexesDirectory.
		File annexFolder = new File(folder.getAbsolutePath() + File.separator + b.getBenId2() + File.separator + annex);
		if (annexFolder.exists()) {
			// File.listFiles gives no ordering guarantee, so names come back in whatever order the
			// file system lists them.
			for (File file : annexFolder.listFiles()) {
		        if (file.isFile()) {
		        	tempList.add(file.getName());
		        }
		    }
			return tempList;
		}
		return tempList;
	}
	
	/**
	 * Returns the names of plain files directly inside folder, without looking into subfolders. A
	 * missing folder gives an empty list.
	 */
	public static List<String> getDocuments35List(File folder){
		List<String> tempList = new ArrayList<String>();
		if (folder.exists()) {
			for (File file : folder.listFiles()) {
		        if (file.isFile()) {
		        	tempList.add(file.getName());
		        }
		    }
			return tempList;
		}
		return tempList;
	}
	
	/**
	 * Only builds the path and neither checks nor creates the folder, so callers such as check
	 * test exists() themselves.
	 */
	public static File getAnnexesDirectory(File folder, String annex, Beneficiary b ){
		return new File(folder.getAbsolutePath() + File.separator + b.getBenId2() + File.separator + annex);
	}
	
	/**
	 * The first nine entries are fixed at list positions 0 to 8, which check reads with
	 * nList.get(1) to nList.get(8). Adding or reordering a fixed page shifts those positions. The
	 * second Navi argument is no++, which gives 0, 1, 2 and so on in list order.
	 */
	public static List<Navi> naviList(List<Beneficiary> bList) {
		List<Navi> list = new ArrayList<Navi>();
		int no = 0;
		Navi n = new Navi(null, no++, "MAIN PAGE", "/WEB-INF/pages/mainPage.zul", null);
		list.add(n);
		n = new Navi(1, no++, "PROJECT IDENTIFICATION", "/WEB-INF/pages/identification.zul", null);
		list.add(n);
		n = new Navi(2, no++, "RELEVANCE OF THE PROJECT", "/WEB-INF/pages/relevance.zul", null);
		list.add(n);
		n = new Navi(3, no++, "DESIGN OF THE PROJECT", "/WEB-INF/pages/design.zul", null);
		list.add(n);
		n = new Navi(4, no++, "OVERLAPPING WITH OTHER PROJECTS / PROGRAMMES", "/WEB-INF/pages/overlaping.zul", null);
		list.add(n);
		n = new Navi(5, no++, "PROJECT MANAGEMENT AND COMMUNICATION", "/WEB-INF/pages/management.zul", null);
		list.add(n);
		n = new Navi(6, no++, "SUSTAINABILITY OF THE PROJECT", "/WEB-INF/pages/sustainability.zul", null);
		list.add(n);
		n = new Navi(7, no++, "PARTNERSHIP", "/WEB-INF/pages/partnership.zul", null);
		list.add(n);
		n = new Navi(8, no++, "BUDGET FOR THE PROJECT AND DETAILED FINANCIAL PLAN", "/WEB-INF/pages/generalBudget.zul", null);
		list.add(n);
		
		// Adds one budget page per beneficiary, in list order, carrying the index from indexOf.
		// check finds each page by the budget.zul URL and that index. With three beneficiaries
		// these pages take positions 9, 10 and 11.
		for (Beneficiary b : bList) {
			n = new Navi(null, no++, b.getEnglishName() + " (" + b.getBenId2() + ")", "/WEB-INF/pages/budget.zul", bList.indexOf(b));
			list.add(n);
		}
		
		// Beneficiary pages follow all budget pages. Only types 1 and 2 get a page here, and other
		// types are skipped. If the type 1 beneficiary is not first in bList, pages for earlier
		// type 2 beneficiaries come before its header entry.
		for (Beneficiary b : bList) {
			if (b.getBeneficiaryType() == 1) {
				// The lead page is numbered 9 and always carries index 0, whatever the
				// beneficiary's position, and it is followed by a header entry with an empty URL
				// and no index.
				n = new Navi(9, no++, "THE LEAD BENEFICIARY\n" + b.getEnglishName() + " (" + b.getNationality() + ")", "/WEB-INF/pages/beneficiary.zul", 0);
				list.add(n);
				n = new Navi(10, no++, " THE BENEFICIARIES", "", null);
				list.add(n);
			}
			if (b.getBeneficiaryType() == 2) {
				n = new Navi(null, no++, b.getEnglishName() + " (" + b.getBenId2() + "-" + b.getNationality() + ")", "/WEB-INF/pages/beneficiary.zul", bList.indexOf(b));
				list.add(n);
			}
		}
		return list;
	}
	
	/**
	 * Each failed rule puts its key with the value true, so only the presence of a key matters.
	 * Several rules share a key, such as "projektPlan", "communication" or "general". The
	 * navigation entry for the section involved is marked invalid, and form rows get their own
	 * flags. nList must come from naviList over f's beneficiaries, and folder is the root of the
	 * per-beneficiary annex folders.
	 */
	public static Map<String, Boolean> check(Faf f, List<Navi> nList, File folder) throws IOException {
		Map<String, Boolean> valid = new HashMap<String, Boolean>();
		// Navigation flags are cleared first, so a page stays marked only if a rule below fails
		// again in this call.
		for (Navi n : nList) {
			n.setInvalid(false);
		}
		// Text rules use trim().length(), so blanks do not count. "A" and "  A  " fail the
		// two-character minimum, while "AB" passes.
		if (f.getPolishTitle() == null || f.getPolishTitle().trim().length() < 2) {
			valid.put("polishTitle", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getRussiantTitle() == null || f.getRussiantTitle().trim().length() < 2) {
			valid.put("russianTitle", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getUkrainianTitle() == null || f.getUkrainianTitle().trim().length() < 2) {
			valid.put("ukrainianTitle", true);
			nList.get(1).setInvalid(true);
		}
		// find() looks for any character other than a letter or digit anywhere in the untrimmed
		// acronym. So "AB-1" and "AB 1" fail, and so does " AB" because of its leading space.
		Pattern acronymPattern = Pattern.compile("[^a-zA-Z0-9]");
		if (f.getAcronym() == null || f.getAcronym().trim().length() < 2 || acronymPattern.matcher(f.getAcronym()).find()) {
			valid.put("acronym", true);
			nList.get(1).setInvalid(true);
		}
		// The EU total is flagged only when it is above the maximum; equal values pass.
		if (f.getEuTotal().compareTo(f.getMaxEu()) > 0) {
			valid.put("maxEu", true);
			nList.get(1).setInvalid(true);
		}
		// The value "0" is treated like null, as no choice made.
		if (f.getProjectType1() == null || f.getProjectType1().equals("0")) {
			valid.put("projectType1", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getProjectType2() == null || f.getProjectType2().equals("0")) {
			valid.put("projectType2", true);
			nList.get(1).setInvalid(true);
		}
		// At least one country must be ticked. Each ticked country then needs one of its regions
		// or its "other" box, and a ticked "other" box needs a region name of at least two
		// characters.
		if (!f.getPoland() && !f.getBelarus() && !f.getUkraine()) {
			valid.put("locationGeneral", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getPoland() &&
				!f.getPodlaskie() && !f.getMazowieckie() && !f.getLubelskie() && !f.getPodkarpackie() && !f.getPolandOther()) {
			valid.put("locationPoland", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getPolandOther() &&
				(f.getPolandOtherRegion() == null || f.getPolandOtherRegion().trim().length() < 2)) {
			valid.put("locationPolandOther", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getBelarus() &&
				!f.getGrodno() && !f.getBrest() && !f.getMinsk() && !f.getGomel() && !f.getBelarusOther()) {
			valid.put("locationBelarus", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getBelarusOther() &&
				(f.getBelarusOtherRegion() == null || f.getBelarusOtherRegion().trim().length() < 2)) {
			valid.put("locationBelarusOther", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getUkraine() &&
				!f.getLvivska() && !f.getVolynska() && !f.getZakarpatska() && !f.getRivnenska() && !f.getTernopilska() && !f.getIvanoFrankivska() && !f.getUkraineOther()) {
			valid.put("locationUkraine", true);
			nList.get(1).setInvalid(true);
		}
		if (f.getUkraineOther() &&
				(f.getUkraineOtherRegion() == null || f.getUkraineOtherRegion().trim().length() < 2)) {
			valid.put("locationUkraineOther", true);
			nList.get(1).setInvalid(true);
		}
		
		// RELEVANCE
		
		if (f.getProjektSumary() == null || f.getProjektSumary().trim().length() < 2) {
			valid.put("projectSummary", true);
			nList.get(1).setInvalid(true);
		}
		
		// DESIGN OF THE PROJECT

		for (KeyActivity k : f.getKeyActivities()) {
			// Each key activity row has every flag set to true or false on each pass, so an
			// earlier mark disappears once the field is corrected.
			if (k.getActivity() == null || k.getActivity().trim().length() < 2) {
				valid.put("projektActivities", true);
				k.setInvalidActivity(true);
				nList.get(3).setInvalid(true);
			}else {
				k.setInvalidActivity(false);
			}
			if (k.getDescription() == null || k.getDescription().trim().length() < 2) {
				valid.put("projektActivities", true);
				k.setInvalidDescription(true);
				nList.get(3).setInvalid(true);
			}else {
				k.setInvalidDescription(false);
			}
			// "projektPlan" is raised when none of the eight Q flags is ticked for the row.
			if (!(k.getQ0101() || k.getQ0201() || k.getQ0301() || k.getQ0401() || 
					k.getQ0102() || k.getQ0202() || k.getQ0302() || k.getQ0402())) {
				valid.put("projektPlan", true);
				nList.get(3).setInvalid(true);
				k.setInvalidq(true);
			}else {
				k.setInvalidq(false);
			}
			if (k.getResponsiblePartner() == null || k.getResponsiblePartner().trim().length() < 2) {
				valid.put("projektPlan", true);
				nList.get(3).setInvalid(true);
				k.setInvalidPartner(true);
			}else {
				k.setInvalidPartner(false);
			}
			if (k.getTaskScope() == null || k.getTaskScope().trim().length() < 2) {
				valid.put("projektPlan", true);
				nList.get(3).setInvalid(true);
				k.setInvalidScope(true);
			}else {
				k.setInvalidScope(false);
			}
		}
		
		// Output indicators are judged on their verification text only.
		for (OutputIndicator oi : f.getOutputIndicators()) {
			if (oi.getVerification() == null || oi.getVerification().trim().length() < 2) {
				valid.put("projektOutputI", true);
				oi.setInvalidVerification(true);
				nList.get(3).setInvalid(true);
			}else {
				oi.setInvalidVerification(false);
			}
			
		}

		for (ResultIndicator ri : f.getResultIndicators()) {
			if (ri.getVerification() == null || ri.getVerification().trim().length() < 2) {
				valid.put("projektResultI", true);
				ri.setInvalidVerification(true);
				nList.get(3).setInvalid(true);
			}else {
				ri.setInvalidVerification(false);
			}
			
			// A baseline of zero is accepted; only a missing value is flagged.
			if (ri.getBaselineValue() == null) {
				ri.setInvalidValue1(true);
				valid.put("projektResultI", true);
				nList.get(3).setInvalid(true);
			}else {
				ri.setInvalidValue1(false);
			}
			
			// The target must be strictly positive: 0 or -1 is flagged, while 0.01 passes.
			if (ri.getTargetValue() == null || ri.getTargetValue().compareTo(BigDecimal.ZERO) <= 0) {
				ri.setInvalidValue2(true);
				valid.put("projektResultI", true);
				nList.get(3).setInvalid(true);				
			}else {
				ri.setInvalidValue2(false);
			}
		}
		
		// The six fields below are required only when getPoint35 is true. When it is false they
		// are skipped and keep no mark.
		if (f.getPoint35()) {
			if (f.getJustification() == null || f.getJustification().trim().length() < 2) {
				valid.put("justification", true);
				nList.get(3).setInvalid(true);		
			}
			if (f.getScenarioAnalysis() == null || f.getScenarioAnalysis().trim().length() < 2) {
				valid.put("scenario", true);
				nList.get(3).setInvalid(true);		
			}
			if (f.getImplementationReadiness() == null || f.getImplementationReadiness().trim().length() < 2) {
				valid.put("readiness", true);
				nList.get(3).setInvalid(true);		
			}
			if (f.getProjectDescription() == null || f.getProjectDescription().trim().length() < 2) {
				valid.put("pDescription", true);
				nList.get(3).setInvalid(true);		
			}
			if (f.getProjectOtherInitiatives() == null || f.getProjectOtherInitiatives().trim().length() < 2) {
				valid.put("oinitiatives", true);
				nList.get(3).setInvalid(true);		
			}
			if (f.getRiskAnalysis() == null || f.getRiskAnalysis().trim().length() < 2) {
				valid.put("rAnalysis", true);
				nList.get(3).setInvalid(true);		
			}
		}
		
		// OVERLAPPING WITH OTHER PROJECTS / PROGRAMMES
		
		if (f.getCorrelation() == null || f.getCorrelation().trim().length() < 2) {
			valid.put("correlation", true);
			nList.get(4).setInvalid(true);		
		}
		// For the three yes/no questions below, any non-blank answer is enough. Only the exact
		// text "yes" makes the matching description required, and both failures share one key.
		if (f.getOverlapping() == null || f.getOverlapping().trim().length() < 1) {
			valid.put("overlapping", true);
			nList.get(4).setInvalid(true);		
		}
		// This if has no braces, so the next if statement is its whole body.
		if (f.getOverlapping() != null && f.getOverlapping().equals("yes")) 
		if (f.getOverlappingDescription() == null || f.getOverlappingDescription().trim().length() < 2) {
			valid.put("overlapping", true);
			nList.get(4).setInvalid(true);		
		}
		if (f.getStateAid() == null || f.getStateAid().trim().length() < 1) {
			valid.put("stateAid", true);
			nList.get(4).setInvalid(true);		
		}
		if (f.getStateAid() != null && f.getStateAid().equals("yes")) 
			if (f.getStateAidDescription() == null || f.getStateAidDescription().trim().length() < 2) {
				valid.put("stateAid", true);
				nList.get(4).setInvalid(true);		
		}
		if (f.getRevenues() == null || f.getRevenues().trim().length() < 1) {
			valid.put("revenues", true);
			nList.get(4).setInvalid(true);		
		}
		if (f.getRevenues() != null && f.getRevenues().equals("yes")) 
			if (f.getRevenuesDescription() == null || f.getRevenuesDescription().trim().length() < 2) {
				valid.put("revenues", true);
				nList.get(4).setInvalid(true);		
		}
		// Prints the keys collected so far to standard output. The same happens after later
		// sections.
		System.out.println(1);
		for (Entry<String, Boolean> entry : valid.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
		}
		
		if (f.getManagement() == null || f.getManagement().trim().length() < 1) {
			valid.put("management", true);
			nList.get(5).setInvalid(true);		
		}
		
		// An empty communication plan list is flagged on its own. Otherwise each plan's five texts
		// are checked and its row flags are set to true or false.
		if (f.getCommunicationPlans().size() < 1) {
			valid.put("communication", true);
			nList.get(5).setInvalid(true);		
		}else {
			for (CommunicationPlan cp : f.getCommunicationPlans()) {
				if (cp.getCommunicationActivity() == null || cp.getCommunicationActivity().trim().length() < 2) {
					cp.setInvalidCommunicationActivity(true);
					valid.put("communication", true);
					nList.get(5).setInvalid(true);		
				}else {
					cp.setInvalidCommunicationActivity(false);
				}
				if (cp.getCommunicationTarget() == null || cp.getCommunicationTarget().trim().length() < 2) {
					cp.setInvalidCommunicationTarget(true);
					valid.put("communication", true);
					nList.get(5).setInvalid(true);		
				}else {
					cp.setInvalidCommunicationTarget(false);
				}
				if (cp.getCommunicationTools() == null || cp.getCommunicationTools().trim().length() < 2) {
					cp.setInvalidCommunicationTools(true);
					valid.put("communication", true);
					nList.get(5).setInvalid(true);		
				}else {
					cp.setInvalidCommunicationTools(false);
				}
				if (cp.getIndicators() == null || cp.getIndicators().trim().length() < 2) {
					cp.setInvalidIndicators(true);
					valid.put("communication", true);
					nList.get(5).setInvalid(true);		
				}else {
					cp.setInvalidIndicators(false);
				}
				if (cp.getBeneficiary() == null || cp.getBeneficiary().trim().length() < 2) {
					cp.setInvalidBeneficiary(true);
					valid.put("communication", true);
					nList.get(5).setInvalid(true);		
				}else {
					cp.setInvalidBeneficiary(false);
				}
				
			}
		}
		
		// SUSTAINABILITY OF THE PROJECT
		if (f.getSustainability() == null || f.getSustainability().trim().length() < 1) {
			valid.put("sustainability", true);
			nList.get(6).setInvalid(true);		
		}
		System.out.println(2);
		for (Entry<String, Boolean> entry : valid.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
		}
		// PARTNERSHIP
		
		if (f.getPartnershipComposition() == null || f.getPartnershipComposition().trim().length() < 1) {
			valid.put("partnership", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getBeneficiaryRole() == null || f.getBeneficiaryRole().trim().length() < 1) {
			valid.put("beneficiaryRole", true);
			nList.get(7).setInvalid(true);		
		}
		// The getJointCooperation1 to 4 values are compared with "0" without a null check, so they
		// must be set before check runs. "0" counts as no choice.
		if (f.getJointCooperation1().equals("0")) {
			valid.put("jointCooperation1", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getDescription1() == null || f.getDescription1().trim().length() < 1) {
			valid.put("description1", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getJointCooperation2().equals("0")) {
			valid.put("jointCooperation2", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getDescription2() == null || f.getDescription2().trim().length() < 1) {
			valid.put("description2", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getJointCooperation3().equals("0")) {
			valid.put("jointCooperation3", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getDescription3() == null || f.getDescription3().trim().length() < 1) {
			valid.put("description3", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getJointCooperation4().equals("0")) {
			valid.put("jointCooperation4", true);
			nList.get(7).setInvalid(true);		
		}
		if (f.getDescription4() == null || f.getDescription4().trim().length() < 1) {
			valid.put("description4", true);
			nList.get(7).setInvalid(true);		
		}
		
		// A zero total is skipped so that no division by zero happens. The ratio is worked to ten
		// decimals with HALF_UP: 950000 EU of 1000000 gives 0.95 and is flagged, while 900000
		// gives exactly 0.9 and passes.
		if (f.getTotal().compareTo(BigDecimal.ZERO) != 0) {
			if (f.getEuTotal().divide(f.getTotal(), 10, RoundingMode.HALF_UP).compareTo(new BigDecimal("0.9")) > 0) {
				valid.put("euTotal", true);
				nList.get(7).setInvalid(true);	
			}
			
		}
		// The EU total must lie between 100000 and 2500000, both bounds included, so 99999.99 and
		// 2500000.01 are flagged. This rule and the ratio rule mark the page at position 7.
		if (!(f.getEuTotal().compareTo(new BigDecimal("100000")) > -1 && 
				f.getEuTotal().compareTo(new BigDecimal("2500000")) < 1)) {
			valid.put("euTotalLimit", true);
			nList.get(7).setInvalid(true);	
		}
		
		// BENEFICIARIES
		
		boolean hasBelarus = false;
		boolean hasUkraine = false;
		for (Beneficiary b : f.getBeneficiaries()) {
			// Nationality must read exactly "Ukrainian" or "Belarusian". These two flags decide
			// below whether getExchangeRateUa and getExchangeRateBy are required.
			if ("Ukrainian".equals(b.getNationality())) hasUkraine = true;
			if ("Belarusian".equals(b.getNationality())) hasBelarus = true;
			b.setInvalidAdministrativeCost(false);
			b.setInvalidFinancialPlan(false);
			Navi budgetPage = null;
			// Finds this beneficiary's budget page by URL and index. The page must exist, which
			// holds when nList was built by naviList from the same beneficiary list.
			for (Navi n : nList) {
				if ("/WEB-INF/pages/budget.zul".equals(n.getUrl())) {
					if (n.getBeneficiaryId().equals(f.getBeneficiaries().indexOf(b))) {
 						budgetPage = n;
					}
				}
			}
			// The budget page flag is cleared here and set again by any budget rule below for this
			// beneficiary.
			budgetPage.setInvalid(false);
			b.setInvalidPayments(false);
			// Every finance row returned by getFilteredFinances with 2 for this beneficiary must
			// have a budget equal to its total. Any difference marks the row, the beneficiary's
			// financial plan and payments, and the budget page.
			for (Finance fin : BudgetUtility.getFilteredFinances(f.getFinancesList(), b.getId(), 2)) {
				if (fin.getBudget().compareTo(fin.getTotal()) != 0) {
					System.out.println(fin.getBudget());
					fin.setInvalidCost1(true);
					budgetPage.setInvalid(true);
					valid.put("general", true);
					b.setInvalidFinancialPlan(true);
					b.setInvalidPayments(true);
					budgetPage.setInvalid(true);					
					System.out.println("qqqqqqqqqqq");
				}else {
					fin.setInvalidCost1(false);
				}
			}
			
			// The totals are read at fixed positions: index 4 of the list filtered with 1 and
			// index 6 of the list filtered with 2. Those lists therefore need at least five and
			// seven rows.
			Finance receiptsTotal = BudgetUtility.getFilteredFinances(f.getFinancesList(), b.getId(), 1).get(4);
			Finance paymentsTotal = BudgetUtility.getFilteredFinances(f.getFinancesList(), b.getId(), 2).get(6);
			receiptsTotal.setInvalidCost2(false);
			paymentsTotal.setInvalidCost2(false);
			b.setInvalidReceipts(false);
			// Receipts below payments are flagged, for example 90000 against 100000. Equal or
			// higher receipts pass.
			if (receiptsTotal != null && paymentsTotal != null && receiptsTotal.getTotal().compareTo(paymentsTotal.getTotal()) < 0) {
				receiptsTotal.setInvalidCost2(true);
				paymentsTotal.setInvalidCost2(true);
				budgetPage.setInvalid(true);
				valid.put("general", true);
				System.out.println("wwwwwwwwwwww");
				b.setInvalidFinancialPlan(true);
				b.setInvalidReceipts(true);
			}
			
			
			// A rate above 0.07 is flagged: 0.07 passes, while 0.0701 fails.
			if (b.getAdministrativeCost().getRate().compareTo(new BigDecimal("0.07")) > 0) {
				b.setInvalidAdministrativeCost(true);
				budgetPage.setInvalid(true);
				System.out.println("eeeeeeee");
				valid.put("general", true);
			}
			
		}
		System.out.println(3);
		for (Entry<String, Boolean> entry : valid.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
		}
		
		
	
			// GENERAL BUDGET
			
			// Exchange rates
			
			if (f.getExchangeRatePl().compareTo(BigDecimal.ZERO) <= 0) {
				valid.put("exchange1", true);
				nList.get(8).setInvalid(true);
			}
			
			// The Polish rate must always be positive. The other two rates are required only when
			// some beneficiary has the matching nationality.
			if (hasBelarus) {
				if (f.getExchangeRateBy().compareTo(BigDecimal.ZERO) <= 0) {
					nList.get(8).setInvalid(true);
					valid.put("exchange2", true);
				}
			}
			
			if (hasUkraine) {
				if (f.getExchangeRateUa().compareTo(BigDecimal.ZERO) <= 0) {
					nList.get(8).setInvalid(true);
					valid.put("exchange3", true);
				}
			}
			
			//Staff costs
			BigDecimal sum = BigDecimal.ZERO;
			// When staff costs option "b" is chosen, the cost values returned by getStaffCostItems
			// may add up to at most 50000. The flag is stored on the first cost row and on the
			// form.
			f.getCostList().get(0).setInvalid1(false);
			f.setInvalid81(false);
			if ("b".equals(f.getStaffCosts())) {
				List<Cost> staffCostItems = BudgetUtility.getStaffCostItems(f.getCostList());
				// A null list from getStaffCostItems skips the check, so the flags stay cleared.
				if (staffCostItems != null) {
					for (Cost c : staffCostItems) {
						sum = sum.add(c.getCostValue());
					}
					
					// The limit is inclusive: a sum of 50000 passes, while 50000.01 is flagged.
					if (sum.compareTo(new BigDecimal("50000")) > 0) {
						nList.get(8).setInvalid(true);
						f.getCostList().get(0).setInvalid1(true);
						f.setInvalid81(true);
						valid.put("general", true);
					}
				}
			}
			
			// Cost item 2.4.
			f.setInvalid824(false);
			// invalid824 is kept as a local as well as on the form so the loop below can copy it
			// onto the 2.4. cost row. sum is reset before each cost group because it is reused.
			List<Cost> preparationCostItems = BudgetUtility.getPartnershipPreparationCosts(f.getCostList());
			sum = BigDecimal.ZERO;
			boolean invalid824 = false;
			if (preparationCostItems != null) {
				for (Cost c : preparationCostItems) {
					sum = sum.add(c.getCostValue());
				}
			}
			// Cost item 2.4 must add up to exactly 5000 or be left at zero. Any other sum, such as
			// 4999 or 5001, is flagged.
			if (sum.compareTo(new BigDecimal("5000")) != 0 && sum.compareTo(BigDecimal.ZERO) != 0) {
				nList.get(8).setInvalid(true);
				invalid824 = true;
				f.setInvalid824(true);
				valid.put("general", true);
			}
			
			// Cost item 6.
			List<Cost> infrastructureCostItems = BudgetUtility.getInfrastructureCosts(f.getCostList());
			sum = BigDecimal.ZERO;
			if (infrastructureCostItems != null) {
				for (Cost c : infrastructureCostItems) {
					sum = sum.add(c.getCostValue());
				}
			}
			boolean invalid86 = false;
			f.setInvalid86(false);
			// The infrastructure ceiling excludes its bound: a sum of exactly 2500000 is already
			// flagged, while 2499999.99 passes.
			if (sum.compareTo(new BigDecimal("2500000")) >= 0) {
				nList.get(8).setInvalid(true);
				invalid86 = true;
				f.setInvalid86(true);
				valid.put("general", true);
			}
			// Copies both results onto their rows: the top-level row numbered "6." and the "2.4."
			// child of row "2.". Each is set to true or false, so a corrected sum clears its mark,
			// while other rows keep their invalid6 flag as it is.
			for (Cost c0 : f.getCostList()) {
				if ("6.".equals(c0.getNo())) {
					c0.setInvalid6(invalid86);
				}
				if ("2.".equals(c0.getNo())) {
					for (Cost c1 : c0.getCosts()) {
						if ("2.4.".equals(c1.getNo())) {
							c1.setInvalid6(invalid824);
						}
					}
				}
			}
			System.out.println(4);
			for (Entry<String, Boolean> entry : valid.entrySet()) {
				System.out.println(entry.getKey() + "/" + entry.getValue());
			}
			// Annex 8 is judged across all beneficiaries. annex8Ticked records that some
			// beneficiary ticked it. annex8Uploaded records that at least one of those has a
			// non-empty a8 folder.
			boolean annex8Ticked = false;
			boolean annex8Uploaded = false;
			for (Beneficiary b : f.getBeneficiaries()) {
				Navi beneficiaryPage = null;
				for (Navi n : nList) {
					// The inner loop keeps the last matching entry, not the first. Beneficiary
					// pages follow budget pages in naviList's order, so a type 1 beneficiary ends
					// on the page numbered 9 and a type 2 beneficiary on the page carrying its
					// index.
					if (b.getBeneficiaryType() == 1 && n.getNo() != null && n.getNo().equals(9)) {
						beneficiaryPage = n;
					}else if (n.getBeneficiaryId() != null && n.getBeneficiaryId().equals(f.getBeneficiaries().indexOf(b))) {
						beneficiaryPage = n;
					}	
				}
				// Every beneficiary flag and the page flag are reset before the rules below, so
				// only current failures remain.
				beneficiaryPage.setInvalid(false);
				b.setInvalidA(false);
				b.setInvalidB(false);
				b.setInvalidC(false);
				b.setInvalidD(false);
				b.setInvalidE(false);
				b.setInvalidF(false);
				b.setInvalidG(false);
				b.setInvalidH(false);
				b.setInvalidI(false);
				b.setInvalidJ(false);
				b.setInvalidK(false);
				b.setInvalidAnnex0(false);
				b.setInvalidAnnex0a(false);
				b.setInvalidAnnex0b(false);
				b.setInvalidAnnex0c(false);
				b.setInvalidAnnex0d(false);
				b.setInvalidAnnex1(false);
				b.setInvalidAnnex1a(false);
				b.setInvalidAnnex1b(false);
				b.setInvalidAnnex1c(false);
				b.setInvalidAnnex1d(false);
				b.setInvalidAnnex2(false);
				b.setInvalidAnnex5(false);
				b.setInvalidAnnex6(false);
				b.setInvalidAnnex7(false);
				b.setInvalidAnnex8(false);
				b.setInvalidAnnex10(false);
				b.setInvalidAnnex101(false);
				b.setInvalidAnnex102(false);
				b.setInvalidAnnex12(false);
				b.setInvalidAnnex14(false);
				if (b.getOriginalyName() == null || b.getOriginalyName().trim().length() < 2) {
					b.setInvalidA(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getEnglishName() == null || b.getEnglishName().trim().length() < 2) {
					b.setInvalidB(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getOrganizationTypeA() == null || b.getOrganizationTypeA().trim().length() < 1) {
					b.setInvalidC(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				// A failing type B sets both the C and D flags.
				if (b.getOrganizationTypeB() == null || b.getOrganizationTypeB().trim().length() < 2) {
					b.setInvalidC(true);
					b.setInvalidD(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getOrganizationId() == null || b.getOrganizationId().trim().length() < 2) {
					b.setInvalidE(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getPostalAddress() == null || b.getPostalAddress().trim().length() < 2) {
					b.setInvalidF(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				
				if (b.getPhone() == null || b.getPhone().trim().length() < 2) {
					b.setInvalidG(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getFax() == null || b.getFax().trim().length() < 2) {
					b.setInvalidH(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getEmployees() == null || b.getEmployees().trim().length() < 1) {
					b.setInvalidI(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				for (OtherProject op : b.getOtherProjectList()) {
					op.setTitleV(false);
					op.setSectorV(false);
					op.setTypeV(false);
					op.setBudgetV(false);
					op.setBudgetManagedV(false);
					op.setRoleV(false);
					op.setDescriptionV(false);
					if (op.getTitle() == null || op.getTitle().trim().length() < 2) {
						op.setTitleV(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
					if (op.getSector() == null || op.getSector().trim().length() < 2) {
						op.setSectorV(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
					if (op.getType() == null || op.getType().trim().length() < 2) {
						op.setTypeV(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
					// This is checked only when both amounts are present. Managing more than the
					// budget, such as 120000 of 100000, flags both fields.
					if ((op.getBudget() != null && op.getBudgetManaged() != null) && op.getBudgetManaged().compareTo(op.getBudget()) > 0) {
						op.setBudgetManagedV(true);
						op.setBudgetV(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
					if (op.getRole() == null || op.getRole().trim().length() < 2) {
						op.setRoleV(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
					if (op.getDescription() == null || op.getDescription().trim().length() < 2) {
						op.setDescriptionV(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
				}
				
				if (b.getFinancingSources() == null || b.getFinancingSources().trim().length() < 2) {
					b.setInvalidJ(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				// 0
				System.out.println(5);
				for (Entry<String, Boolean> entry : valid.entrySet()) {
					System.out.println(entry.getKey() + "/" + entry.getValue());
				}
				
				if (b.getPerson1() == null || b.getPerson1().trim().length() < 2) {
					b.setInvalidAnnex0(true);
					b.setInvalidAnnex0a(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getAddress1() == null || b.getAddress1().trim().length() < 2) {
					b.setInvalidAnnex0(true);
					b.setInvalidAnnex0b(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getPhone1() == null || b.getPhone1().trim().length() < 2) {
					b.setInvalidAnnex0(true);
					b.setInvalidAnnex0c(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				// The email needs only two non-blank characters and an "@".
				if (b.getEmail1() == null || b.getEmail1().trim().length() < 2 || !b.getEmail1().contains("@")) {
					b.setInvalidAnnex0(true);
					b.setInvalidAnnex0d(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				// 1
				if (b.getName() == null || b.getName().trim().length() < 2) {
					b.setInvalidAnnex1(true);
					b.setInvalidAnnex1a(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				
				// Organisation is required only for beneficiaries whose type is not 1.
				if (b.getBeneficiaryType() != 1) {
					if (b.getOrganisation() == null || b.getOrganisation().trim().length() < 2) {
						b.setInvalidAnnex1(true);
						b.setInvalidAnnex1b(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
				}
				if (b.getPosition() == null || b.getPosition().trim().length() < 2) {
					b.setInvalidAnnex1(true);
					b.setInvalidAnnex1c(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				if (b.getDateStamp() == null || b.getDateStamp().trim().length() < 2) {
					b.setInvalidAnnex1(true);
					b.setInvalidAnnex1d(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
				
				// When annex 2 is ticked, its folder must exist and hold at least one entry, so a
				// missing or empty folder is flagged. Annexes 6 and 12 below follow the same rule.
				File a2Folder = getAnnexesDirectory(folder, "a2", b);
				if (b.getA2()) {

					    if (a2Folder.exists()) {
					    	if (a2Folder.isDirectory() && (a2Folder.list().length == 0)) {
					    		b.setInvalidAnnex2(true);
								beneficiaryPage.setInvalid(true);
								valid.put("general", true);
					    	}
					    }else {
					    	b.setInvalidAnnex2(true);
							beneficiaryPage.setInvalid(true);
							valid.put("general", true);
					    	
					    }
				}else {
					if (a2Folder.exists() && a2Folder.isDirectory() && (a2Folder.list().length == 0)) {
						FileUtils.cleanDirectory(a2Folder);
					}
				}
				File a6Folder = getAnnexesDirectory(folder, "a6", b);
				if (b.getA6()) {

					    if (a6Folder.exists()) {
					    	if (a6Folder.isDirectory() && (a6Folder.list().length == 0)) {
					    		b.setInvalidAnnex6(true);
								beneficiaryPage.setInvalid(true);
								valid.put("general", true);
					    	}
					    }else {
					    	b.setInvalidAnnex6(true);
							beneficiaryPage.setInvalid(true);
							valid.put("general", true);
					    	
					    }
				}else {
					if (a6Folder.exists() && a6Folder.isDirectory() && (a6Folder.list().length == 0)) {
						FileUtils.cleanDirectory(a6Folder);
					}
				}

					if (b.getA7()) {
						// The answer must be exactly "no" or "yes", including case and spacing.
						if (b.getAnnexA72() == null || (!(b.getAnnexA72().equals("no") || b.getAnnexA72().equals("yes")))) {
							b.setInvalidAnnex7(true);
							beneficiaryPage.setInvalid(true);
							valid.put("general", true);
						}
					}
				
				File a8Folder = getAnnexesDirectory(folder, "a8", b);
				// Annex 8 is not judged per beneficiary here. Only the two shared flags change,
				// and the verdict is made after the loop.
				if (b.getA8()) {
					annex8Ticked = true;
					    if (a8Folder.exists()) {
					    	if (a8Folder.isDirectory() && !(a8Folder.list().length == 0)) {
					    		annex8Uploaded = true;
					    	}
					    }
				}else {
					if (a8Folder.exists() && a8Folder.isDirectory() && (a8Folder.list().length == 0)) {
						FileUtils.cleanDirectory(a8Folder);
					}
				}
				a8Folder = null;
				if (b.getA10()) {
					// A ticked annex 10 needs a value from getAnnexA102 of at least two
					// characters. The value "other right" also needs text from getAnnexA103.
					if (b.getAnnexA102() == null || b.getAnnexA102().trim().length() < 2) {
						b.setInvalidAnnex10(true);
						b.setInvalidAnnex101(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
					if (b.getAnnexA102() != null && b.getAnnexA102().trim().equals("other right")) {
						if (b.getAnnexA103() == null || b.getAnnexA103().trim().length() < 2) {
							b.setInvalidAnnex10(true);
							b.setInvalidAnnex102(true);
							beneficiaryPage.setInvalid(true);
							valid.put("general", true);
						}
					}
				}

				File a12Folder = getAnnexesDirectory(folder, "a12", b);
				if (b.getA12()) {

					    if (a12Folder.exists()) {
					    	if (a12Folder.isDirectory() && (a12Folder.list().length == 0)) {
					    		b.setInvalidAnnex12(true);
								beneficiaryPage.setInvalid(true);
								valid.put("general", true);
					    	}
					    }else {
					    	b.setInvalidAnnex12(true);
							beneficiaryPage.setInvalid(true);
							valid.put("general", true);
					    	
					    }
				}else {
					if (a12Folder.exists() && a12Folder.isDirectory() && (a12Folder.list().length == 0)) {
						FileUtils.cleanDirectory(a12Folder);
					}
				}
				a12Folder = null;
				// A ticked annex 14 needs text of at least two characters.
				if (b.getA14()) {
					if (b.getAnnexA14() == null || b.getAnnexA14().trim().length() < 2) {
						b.setInvalidAnnex14(true);
						beneficiaryPage.setInvalid(true);
						valid.put("general", true);
					}
				}

				// Every stored value is true, so this adds "general" as soon as any key is
				// present, including keys from earlier sections.
				for (Boolean bl : valid.values()) {
					if (bl) {
						valid.put("general", true);
						break;
					}
				}
		}
		// The annex 8 rule fails only when some beneficiary ticked it and none of those who ticked
		// have files. Then every beneficiary who ticked is marked. With two ticked and one folder
		// filled, nobody is flagged.
		if (annex8Ticked && !annex8Uploaded) {
			
			for (Beneficiary b : f.getBeneficiaries()) {
				Navi beneficiaryPage = null;
				// Uses the same last-match page lookup as the loop above.
				for (Navi n : nList) {
					if (b.getBeneficiaryType() == 1 && n.getNo() != null && n.getNo().equals(9)) {
						beneficiaryPage = n;
					}else if (n.getBeneficiaryId() != null && n.getBeneficiaryId().equals(f.getBeneficiaries().indexOf(b))) {
						beneficiaryPage = n;
					}	
				}
				if (b.getA8()) {
					b.setInvalidAnnex8(true);
					beneficiaryPage.setInvalid(true);
					valid.put("general", true);
				}
			}
			
		}
		// Any key means a failed rule, so the map is returned without "ready". An empty map
		// becomes the single entry "ready".
		if (valid.size() != 0) {
			for (Entry<String, Boolean> entry : valid.entrySet()) {
				System.out.println(entry.getKey() + "/" + entry.getValue());
			}
			return valid;
		}
		
		valid.put("ready", true);
		return valid;
	}
	/**
	 * Keeps a single marker per folder. Every file whose name contains ".info" anywhere, not only
	 * at the end, is deleted, and then an empty file named checkSum + ".info" is created. folder
	 * must be an existing directory, since its listFiles result is iterated directly.
	 */
	public static void createCheckSumInfo(File folder, String checkSum) throws IOException {
		for (File ft : folder.listFiles()) {
			if (ft.getName().contains(".info")) {
				FileUtils.deleteQuietly(ft);
			}
		}
		File f = new File(folder.getAbsolutePath() + File.separator + checkSum + ".info");
		f.createNewFile();
	}
	
	/**
	 * Reads the marker name back from the ".info" file beside pathName and compares it with a
	 * SHA-256 hex digest of the file's length in bytes, written as decimal text. For a 1024-byte
	 * file the digest of the string "1024" is used, so any file of that size matches.
	 */
	public static boolean checkCheckSum(String pathName) throws IOException {
		File file = new File(pathName);
		String markerName = "";
		for (File ft : file.getParentFile().listFiles()) {
			if (ft.getName().contains(".info")) {
				// Drops the last five characters, the length of ".info". If several names contain
				// ".info", the last one listed wins.
				markerName = ft.getName().substring(0, ft.getName().length() - 5);
			}
		}
		System.out.println(markerName);
		
			
        // File.length() returns 0 for a missing file, so in that case the digest of "0" is
        // compared.
        String digest = DigestUtils.sha256Hex(Long.toString(file.length()));
        System.out.println(digest);
        boolean result = false;
        // With no marker, markerName stays empty and can never equal a 64-character hex digest, so
        // the result is false.
        if (markerName.equals(digest)) {
			result = true;
		}
		return result;
	}
}
