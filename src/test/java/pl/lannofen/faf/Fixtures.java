/*
 * Builds the shared test inputs: an Inset as a start file carries it, a complete form that passes
 * Utility.check, a draft folder, a final archive and an encrypted start archive. validFaf follows
 * the program's own order: seed from the inset, default costs and finances, every text, then one
 * cost, receipts and payments, then the recounts. finalFile depends on draftFolder, because the
 * final archive is made from a saved draft folder.
 */
package pl.lannofen.faf;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import javax.xml.bind.JAXBContext;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import pl.lannofen.faf.generator.BudgetUtility;
import pl.lannofen.faf.inset.Inset;
import pl.lannofen.xml.FafUtility;

/**
 * Builds the input files the tests import: a start file is an encrypted zip holding one
 * conceptNoteBrief XML.
 */
public class Fixtures {

	/**
	 * File names use this number with "_" in place of "/", giving PBU1_0001_17.
	 */
	public static final String CN = "PBU1/0001/17";
	public static final String TITLE = "Common heritage of the border";

	/**
	 * Two beneficiaries (type 1 and type 2), two key activities, one output indicator of type 1
	 * and one result indicator; the priority is the only input that varies, and ImportTest shows
	 * it changes the result indicators.
	 */
	public static Inset inset(String cn, String priority) {
		Inset in = new Inset();
		in.setCnNumber(cn);
		in.setProgrammePriority(priority);
		in.setThematicObjective("1");
		in.setProjectTitle(TITLE);
		in.setProjectLength("24");
		in.setTotalEu(new BigDecimal("200000"));
		in.setPoland(true);
		in.setPodlaskie(true);
		in.setPodlaskieArea("Bialystok");
		in.setProjektSumary("A summary of the project");
		in.getBeneficiaries().add(beneficiary(1, "Lead Org", "Polish"));
		in.getBeneficiaries().add(beneficiary(2, "Partner Org", "Ukrainian"));
		for (String a : new String[] { "First activity", "Second activity" }) {
			pl.lannofen.faf.inset.KeyActivity k = new pl.lannofen.faf.inset.KeyActivity();
			k.setActivity(a);
			k.setDescription(a + " description");
			in.getKeyActivities().add(k);
		}
		pl.lannofen.faf.inset.OutputIndicator o = new pl.lannofen.faf.inset.OutputIndicator();
		o.setIndicator("Number of events");
		o.setIndicatorType(1);
		in.getOutputIndicators().add(o);
		pl.lannofen.faf.inset.ResultIndicator r = new pl.lannofen.faf.inset.ResultIndicator();
		r.setIndicator("Visitors [%]");
		in.getResultIndicators().add(r);
		return in;
	}

	static pl.lannofen.faf.inset.Beneficiary beneficiary(int type, String name, String nationality) {
		pl.lannofen.faf.inset.Beneficiary b = new pl.lannofen.faf.inset.Beneficiary();
		b.setBeneficiaryType(type);
		b.setEnglishName(name);
		// The suffix makes the original name differ from the English name, which validFaf also
		// uses as the organisation.
		b.setOriginalyName(name + " original");
		b.setNationality(nationality);
		return b;
	}

	/**
	 * A form that Utility.check accepts, built as the program builds it: imported from the
	 * fixture's inset, one equipment cost of the lead, its receipts and payments, and every text.
	 */
	public static Faf validFaf() {
		Faf f = new Faf(inset(CN, "1.1"));
		// The default cost tree and finance rows must exist before the loops below fill in costs,
		// receipts and payments.
		f.setCostList(BudgetUtility.setDefaultCostsFaf());
		BudgetUtility.setFinances(f);
		f.setPolishTitle("Tytul");
		f.setRussiantTitle("Zagolovok");
		f.setUkrainianTitle("Zagolovok");
		f.setAcronym("HER17");
		f.setProjectType1("1");
		f.setProjectType2("1");
		for (KeyActivity k : f.getKeyActivities()) {
			k.setQ0101(true);
			// The "name (label)" form matches how the page lists partners, as FafUtilityTest reads
			// it back.
			k.setResponsiblePartner("Lead Org (LB)");
			k.setTaskScope("Scope of the task");
		}
		f.getOutputIndicators().get(0).setVerification("Lists of participants");
		ResultIndicator r = f.getResultIndicators().get(0);
		r.setVerification("Statistics");
		r.setBaselineValue(BigDecimal.ZERO);
		r.setTargetValue(BigDecimal.TEN);
		f.setCorrelation("No correlation");
		f.setOverlapping("no");
		f.setStateAid("no");
		f.setRevenues("no");
		f.setManagement("Managed by the lead");
		CommunicationPlan cp = new CommunicationPlan();
		cp.setCommunicationActivity("Conference");
		cp.setCommunicationTarget("Citizens");
		cp.setCommunicationTools("Press");
		cp.setIndicators("Articles");
		cp.setBeneficiary("Lead Org");
		f.getCommunicationPlans().add(cp);
		f.setSustainability("Kept after the project");
		f.setPartnershipComposition("Two partners");
		f.setBeneficiaryRole("Lead manages");
		f.setDescription1("d1");
		f.setDescription2("d2");
		f.setDescription3("d3");
		f.setDescription4("d4");
		f.setJointCooperation1("1");
		f.setJointCooperation2("1");
		f.setJointCooperation3("1");
		f.setJointCooperation4("1");
		f.setExchangeRatePl(new BigDecimal("4.3"));
		f.setExchangeRateUa(new BigDecimal("30"));
		// Each beneficiary gets a back reference to the form, default financial capacity rows and
		// every text field the check requires.
		for (Beneficiary b : f.getBeneficiaries()) {
			b.setFaf(f);
			b.setFinancialCapacityList(BudgetUtility.setFinancialCapacities());
			b.setOrganizationTypeA("1");
			b.setOrganizationTypeB("public");
			b.setOrganizationId("123456");
			b.setPostalAddress("Street 1");
			b.setPhone("123456");
			b.setFax("123457");
			b.setEmployees("10");
			b.setFinancingSources("Own funds");
			b.setPerson1("Anna Kowalska");
			b.setAddress1("Street 1");
			b.setPhone1("123456");
			b.setEmail1("anna@example.org");
			b.setName("Jan Nowak");
			b.setOrganisation(b.getEnglishName());
			b.setPosition("Director");
			b.setDateStamp("01-01-2017");
			b.setAnnexA102("ownership");
		}
		Beneficiary lead = f.getBeneficiaries().get(0);
		// The first cost of the third category becomes the parent: setCost links the child to it
		// and the add puts the child in its list, and both links are needed.
		Cost vehicles = f.getCostList().get(2).getCosts().get(0);
		// A single cost of 1 × 170000 for the lead, keyed by the lead's id.
		Cost c = new Cost(1, lead.getEnglishName(), lead.getId(), 1, "Bus", false, true, false, false, false);
		c.setUnitsNumber(BigDecimal.ONE);
		c.setUnitRate(new BigDecimal("170000"));
		c.setCost(vehicles);
		vehicles.getCosts().add(c);
		for (Beneficiary b : f.getBeneficiaries()) {
			// Each beneficiary's budget is recounted from its own costs before its receipts (type
			// 1) and payments (type 2) are filled.
			BudgetUtility.recountBudget(BudgetUtility.costsList(f.getCostList(), b.getId()), b, f);
			List<Finance> receipts = BudgetUtility.getFilteredFinances(f.getFinancesList(), b.getId(), 1);
			List<Finance> payments = BudgetUtility.getFilteredFinances(f.getFinancesList(), b.getId(), 2);
			if (b == lead) {
				// For the lead, receipts of 150000 + 20000 = 170000 and payment row index 2 at
				// 170000 both match the one 170000 cost; UtilityCheckTest lowers that payment to
				// 169999 to break the match.
				receipts.get(0).setQ0101(new BigDecimal("150000"));
				receipts.get(1).setQ0101(new BigDecimal("20000"));
				payments.get(2).setQ0101(new BigDecimal("170000"));
			}
			BudgetUtility.recountReceipts(receipts, b);
			BudgetUtility.recountPayments(payments);
		}
		// The form-level recounts run after the loop, so they read the updated figures of every
		// beneficiary.
		BudgetUtility.recountCost6(f);
		// As FormVM.saveFaf recounts before it saves.
		BudgetUtility.recountFinances(f);
		BudgetUtility.recountDeficit(f);
		BudgetUtility.recountEuTotal(f);
		return f;
	}

	/** The fixture's start file, in a folder of its own. */
	public static File startFile() throws Exception {
		// A fresh folder keeps this start file's XML and zip apart from any other test files.
		return startFile(Files.createTempDirectory("start").toFile(), inset(CN, "1.1"));
	}

	/** The form saved as a draft in parent/ABCDEFGHIJ0123456789, with its annex folders. */
	public static File draftFolder(File parent, Faf faf) throws Exception {
		// The fixed folder name is the one FafUtilityTest expects to find inside the final
		// archive.
		File folder = new File(parent, "ABCDEFGHIJ0123456789");
		folder.mkdirs();
		FafUtility.saveFaf(faf, folder, true);
		return folder;
	}

	/** The form finalized into FAF_PBU1_0001_17.ffaf, made from its draft folder. */
	public static File finalFile(Faf faf) throws Exception {
		File work = Files.createTempDirectory("final").toFile();
		// The final archive is written into the same temp folder that holds its draft folder.
		return new File(FafUtility.saveFafToFileFinal(work, draftFolder(work, faf), "FAF_PBU1_0001_17.ffaf"));
	}

	/** The start file of the inset: dir/<cn with "_">.zip holding <cn with "_">.xml. */
	public static File startFile(File dir, Inset in) throws Exception {
		String name = in.getCnNumber().replace("/", "_");
		File xml = new File(dir, name + ".xml");
		// The inset is written as XML beside the zip and stays in the folder after being zipped.
		JAXBContext.newInstance(Inset.class).createMarshaller().marshal(in, xml);
		return zip(new File(dir, name + ".zip"), xml, "<zip-password-1>");
	}

	public static File zip(File archive, File content, String password) throws Exception {
		// Deleting first means each call builds a fresh archive instead of adding to an old one.
		archive.delete();
		ZipParameters p = new ZipParameters();
		p.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
		p.setEncryptFiles(true);
		// AES-256 with deflate; ImportTest later adds a second entry with standard encryption to
		// such an archive.
		p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
		p.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
		p.setPassword(password);
		// A folder is added with its contents; otherwise the single file is added.
		if (content.isDirectory()) {
			new ZipFile(archive).addFolder(content, p);
		} else {
			new ZipFile(archive).addFile(content, p);
		}
		return archive;
	}
}
