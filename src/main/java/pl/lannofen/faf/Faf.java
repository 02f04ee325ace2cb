/*
 * Holds the answers of a form split into tabs as one bean that JAXB saves and loads and a ZK
 * binder edits through its getters and setters. JAXB maps the fields themselves, so the list
 * wrapper and element names fix the saved XML layout, and the three invalid flags stay out of it.
 * The Inset constructor seeds a new form: it copies identifiers, regions, objectives and
 * activities, derives maxEu as the EU amount plus ten percent, and builds result indicators whose
 * labels and defaults depend on the programme priority. Budget values own and euPercentage are
 * recomputed from total and euTotal whenever they are read, and @DependsOn tells the binder to
 * refresh them and the conditional descriptions. Several setters normalise input by rounding to a
 * fixed scale or by replacing null and negative rates with zero.
 */
package pl.lannofen.faf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.zkoss.bind.annotation.DependsOn;

import pl.lannofen.faf.inset.Inset;

/**
 * Root of the saved form, stored by field access, so JAXB reads and writes the fields
 * directly, not the getters. The constructor taking an Inset seeds a new form from earlier data.
 * The no-argument one leaves the defaults below for JAXB and the binder.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Faf implements Serializable{

	/**
	 * Fixed serial version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Tab1
	 */
	// gen
	private String thematicObjective;
	/**
	 * Compared as exact strings such as "1.1" or "4.2" by the Inset constructor to choose result
	 * indicators, their units and their baselines; it must be non-null when that constructor runs,
	 * because it calls equals on it.
	 */
	private String programmePriority;
	private String projectTitle;
	private String polishTitle;
	private String russiantTitle;
	private String ukrainianTitle;
	private String acronym;
	private String cnNumber;
	/**
	 * The wrapper and element names, spelling included, are the tags in saved XML files; renaming
	 * either means entries in existing files are no longer read into this list.
	 */
	@XmlElementWrapper(name = "beneficiaries")
	@XmlElement(name = "beneficiariary")
	private List<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();
	/**
	 * Kept as text with a default of "1"; the Inset constructor overwrites it with whatever the
	 * Inset holds.
	 */
	private String projectLength = "1";
	// budget
	private BigDecimal total = BigDecimal.ZERO;
	/**
	 * own and euPercentage are stored fields, but their getters recompute them from total and
	 * euTotal on every read, so the value written to XML is whatever the last read produced;
	 * total, euTotal and maxEu get two decimal places from their setters.
	 */
	private BigDecimal own = BigDecimal.ZERO;
	private BigDecimal euTotal = BigDecimal.ZERO;
	private BigDecimal euPercentage = BigDecimal.ZERO;
	private BigDecimal maxEu = BigDecimal.ZERO;
	private String projectType1 = "0";
	private String projectType2 = "0";

	// PL
	private Boolean poland = false;
	/**
	 * Each region pairs a Boolean flag, false by default, with an area string, empty by default;
	 * the Other region names have no initializer and start as null.
	 */
	private Boolean podlaskie = false;
	private String podlaskieArea = "";
	private Boolean mazowieckie = false;
	private String mazowieckieArea = "";
	private Boolean lubelskie = false;
	private String lubelskieArea = "";
	private Boolean podkarpackie = false;
	private String podkarpackieArea = "";
	private Boolean polandOther = false;
	private String polandOtherRegion;
	private String polandOtherArea = "";
	// BLR
	private Boolean belarus = false;
	private Boolean grodno = false;
	private String grodnoArea = "";
	private Boolean brest = false;
	private String brestArea = "";
	private Boolean minsk = false;
	private String minskArea = "";
	private Boolean gomel = false;
	private String gomelArea = "";
	private Boolean belarusOther = false;
	private String belarusOtherRegion;
	private String belarusOtherArea = "";
	// UKR
	private Boolean ukraine = false;
	private Boolean lvivska = false;
	private String lvivskaArea = "";
	private Boolean volynska = false;
	private String volynskaArea = "";
	private Boolean zakarpatska = false;
	private String zakarpatskaArea = "";
	private Boolean rivnenska = false;
	private String rivnenskaArea = "";
	private Boolean ternopilska = false;
	private String ternopilskaArea = "";
	private Boolean ivanoFrankivska = false;
	private String ivanoFrankivskaArea = "";
	private Boolean ukraineOther = false;
	private String ukraineOtherRegion;
	private String ukraineOtherArea = "";
	// Other
	private Boolean other = false;
	/**
	 * Unlike the per-country blocks, neither otherRegion nor otherArea has a default, so both
	 * start null, and the Inset constructor copies none of the other, otherRegion or otherArea
	 * fields.
	 */
	private String otherRegion;
	private String otherArea;

	/**
	 * Tab2
	 */
	private String projektSumary;
	/**
	 * Each Inconsistencies field pairs with the text field before it; the Inset constructor fills
	 * only the main texts, so the Inconsistencies fields of a seeded form start null.
	 */
	private String briefAnalisys;
	private String briefAnalisysInconsistencies;
	private String problemsRelevance;
	private String problemsRelevanceInconsistencies;
	private String thematicRelevance;
	private String thematicRelevanceInconsistencies;
	private String borderImpact;
	private String borderImpactInconsistencies;
	private String environmentalSustainability;
	private String environmentalSustainabilityDesc;
	private String humanRights;
	private String humanRightsDesc;
	private String genderEquality;
	private String genderEqualityDesc;
	private String hiv;
	private String hivDesc;
	private String democracy;
	private String democracyDesc;
	private String overallObjective;
	private String specificObjective1;
	private String specificObjective2;
	private String specificObjective3;
	private String justification;
	private String scenarioAnalysis;
	private String implementationReadiness;
	private String projectDescription;
	private String projectOtherInitiatives;
	private String riskAnalysis;
	/**
	 * The Inset constructor numbers key activities from 1, whereas beneficiaries are numbered from
	 * 0.
	 */
	@XmlElementWrapper(name = "keyActivities")
	@XmlElement(name = "keyActivity")
	private List<KeyActivity> keyActivities = new ArrayList<KeyActivity>();
	@XmlElementWrapper(name = "outputIndicatorsProgram")
	@XmlElement(name = "outputIndicator")
	private List<OutputIndicator> outputIndicators = new ArrayList<OutputIndicator>();
	/**
	 * For priority 4.2 this list is filled with two fixed entries; for any other priority it gets
	 * one entry per Inset result indicator, in the same order.
	 */
	@XmlElementWrapper(name = "resultIndicatorsProgram")
	@XmlElement(name = "resultIndicator")
	private List<ResultIndicator> resultIndicators = new ArrayList<ResultIndicator>();
	/**
	 * Tab3
	 */
	// point 3.5
	private Boolean point35 = false;
	private String correlation;
	private String overlapping;
	private String overlappingDescription;
	/**
	 * stateAid, overlapping and revenues are compared with the exact string "no" by their
	 * description getters, which blank the matching description when that answer is given.
	 */
	private String stateAid;
	private String stateAidDescription;
	private String revenues;
	private String revenuesDescription;
	// point 6.1
	private String management;
	// point 6.2
	@XmlElementWrapper(name = "communicationPlans")
	@XmlElement(name = "communicationPlan")
	private List<CommunicationPlan> communicationPlans = new ArrayList<CommunicationPlan>();
	// point 6.3
	private String sustainability;
	// point 8.1
	private String partnershipComposition;
	private String beneficiaryRole;
	/**
	 * Stored as Integer but exposed to the binder as text; the String setter parses with
	 * Integer.valueOf, and an Integer overload takes the value directly.
	 */
	private Integer jointCooperation1 = 0;
	private String description1;
	private Integer jointCooperation2 = 0;
	private String description2;
	private Integer jointCooperation3 = 0;
	private String description3;
	private Integer jointCooperation4 = 0;
	private String description4;
	// point 8.2
	private String staffCosts = "a";
	/**
	 * Both cost lists hold the same Cost type; only their wrapper and element names tell them
	 * apart in the XML.
	 */
	@XmlElementWrapper(name = "costs")
	@XmlElement(name = "cost")
	private List<Cost> costList = new ArrayList<Cost>();
	@XmlElementWrapper(name = "generalCosts")
	@XmlElement(name = "generalCost")
	private List<Cost> generalCostList = new ArrayList<Cost>();
	// point 8.3
	@XmlElementWrapper(name = "finances")
	@XmlElement(name = "finance")
	private List<Finance> financesList = new ArrayList<Finance>();
	/**
	 * The wrapper and element names are part of the saved format; financesList and this list share
	 * the Finance type and differ only by these names.
	 */
	@XmlElementWrapper(name = "generatFinances")
	@XmlElement(name = "generatFinance")
	private List<Finance> generalFinancesList = new ArrayList<Finance>();
	// point 8.4
	private BigDecimal exchangeRatePl = BigDecimal.ZERO;
	/**
	 * All three rates start at zero; the Polish rate is kept at scale 24 by its setter, the
	 * Belarusian and Ukrainian rates at scale 4.
	 */
	private BigDecimal exchangeRateBy = BigDecimal.ZERO;
	private BigDecimal exchangeRateUa = BigDecimal.ZERO;

	/**
	 * generated
	 */
	private String internalChecksum;
	/**
	 * Both checksums are stored as given; nothing in this class computes or checks them.
	 */
	private String generalChecksum;
	/**
	 * Starts as "draft" for every new instance, including one built from an Inset, since neither
	 * constructor changes it.
	 */
	private String stastus = "draft";

	/**
	 * Used to error check
	 */
	@XmlTransient
	private boolean invalid81 = false;
	@XmlTransient
	private boolean invalid824 = false;
	@XmlTransient
	private boolean invalid86 = false;

	/**
	 * Needed by JAXB to unmarshal; every field keeps its declared default, so the lists start
	 * empty rather than null and the caller fills the rest through setters.
	 */
	public Faf() {

	}

	/**
	 * Copies identifiers, regions, texts, objectives and activities from the Inset and derives
	 * maxEu and the result indicators; i, its beneficiary, key activity, output and result
	 * indicator lists, and its programme priority must be non-null, or a NullPointerException is
	 * thrown. Titles in other languages, the acronym and the Tab 3 fields are not copied and keep
	 * their defaults.
	 */
	public Faf(Inset i) {

		this.cnNumber = i.getCnNumber();
		this.thematicObjective = i.getThematicObjective();
		this.programmePriority = i.getProgrammePriority();
		this.projectTitle = i.getProjectTitle();

		// Beneficiaries
		int j = 0;
		// Ids follow Inset order, so three beneficiaries get ids 0, 1 and 2.
		for (pl.lannofen.faf.inset.Beneficiary bi : i.getBeneficiaries()) {
			Beneficiary b = new Beneficiary(bi);
			b.setId(j++);
			this.beneficiaries.add(b);
		}

		// The maxEu statement after this one adds the EU total and ten percent of it, rounding
		// only the ten-percent part to two places half-up: a total EU of 1000 gives a part of
		// 100.00 and maxEu 1100.00. new BigDecimal(0.1) holds the exact binary value of the
		// double, which is slightly above 0.1, and the two-place rounding absorbs the difference.
		// The field is assigned directly rather than through setMaxEu, so its scale is the larger
		// of the EU total's scale and 2.
		this.projectLength = i.getProjectLength();
		// Eu part + 10%
		this.maxEu = i.getTotalEu().add(
				i.getTotalEu().multiply(new BigDecimal(0.1))
						.setScale(2, RoundingMode.HALF_UP));

		// PL
		this.setPoland(i.getPoland());
		// These setters, and setPoland just above, copy the Boolean objects as they are, so a null
		// flag in the Inset replaces the false default with null.
		this.setPodlaskie(i.getPodlaskie());
		this.setPodlaskieArea(i.getPodlaskieArea());
		this.setMazowieckie(i.getMazowieckie());
		this.setMazowieckieArea(i.getMazowieckieArea());
		this.setLubelskie(i.getLubelskie());
		this.setLubelskieArea(i.getLubelskieArea());
		this.setPodkarpackie(i.getPodkarpackie());
		this.setPodkarpackieArea(i.getPodkarpackieArea());
		this.setPolandOther(i.getPolandOther());
		this.setPolandOtherRegion(i.getPolandOtherRegion());
		this.setPolandOtherArea(i.getPolandOtherArea());
		// BLR
		this.setBelarus(i.getBelarus());
		this.setGrodno(i.getGrodno());
		this.setGrodnoArea(i.getGrodnoArea());
		this.setBrest(i.getBrest());
		this.setBrestArea(i.getBrestArea());
		this.setMinsk(i.getMinsk());
		this.setMinskArea(i.getMinskArea());
		this.setGomel(i.getGomel());
		this.setGomelArea(i.getGomelArea());
		this.setBelarusOther(i.getBelarusOther());
		this.setBelarusOtherRegion(i.getBelarusOtherRegion());
		this.setBelarusOtherArea(i.getBelarusOtherArea());
		// UKR
		this.setUkraine(i.getUkraine());
		this.setLvivska(i.getLvivska());
		this.setLvivskaArea(i.getLvivskaArea());
		this.setVolynska(i.getVolynska());
		this.setVolynskaArea(i.getVolynskaArea());
		this.setZakarpatska(i.getZakarpatska());
		this.setZakarpatskaArea(i.getZakarpatskaArea());
		this.setRivnenska(i.getRivnenska());
		this.setRivnenskaArea(i.getRivnenskaArea());
		this.setTernopilska(i.getTernopilska());
		this.setTernopilskaArea(i.getTernopilskaArea());
		this.setIvanoFrankivska(i.getIvanoFrankivska());
		this.setIvanoFrankivskaArea(i.getIvanoFrankivskaArea());
		this.setUkraineOther(i.getUkraineOther());
		this.setUkraineOtherRegion(i.getUkraineOtherRegion());
		this.setUkraineOtherArea(i.getUkraineOtherArea());

		this.setProjektSumary(i.getProjektSumary());
		this.briefAnalisys = i.getBriefAnalisys();
		this.problemsRelevance = i.getProblemsRelevance();

		this.thematicRelevance = i.getThematicRelevance();
		this.borderImpact = i.getBorderImpact();

		this.environmentalSustainability = i.getEnvironmentalSustainability();
		this.environmentalSustainabilityDesc = i
				.getEnvironmentalSustainabilityDesc();
		this.humanRights = i.getHumanRights();
		this.humanRightsDesc = i.getHumanRightsDesc();
		this.genderEquality = i.getGenderEquality();
		this.genderEqualityDesc = i.getGenderEqualityDesc();
		this.hiv = i.getHiv();
		this.hivDesc = i.getHivDesc();
		this.democracy = i.getDemocracy();
		this.democracyDesc = i.getDemocracyDesc();

		this.overallObjective = i.getOverallObjective();
		this.specificObjective1 = i.getSpecificObjective01();
		this.specificObjective2 = i.getSpecificObjective02();
		this.specificObjective3 = i.getSpecificObjective03();

		// KeyActivities
		int l = 1;
		// Each copied activity gets the next id, starting at 1, and has fafActivity set to false.
		for (pl.lannofen.faf.inset.KeyActivity k : i.getKeyActivities()) {
			KeyActivity ka = new KeyActivity();
			ka.setActivity(k.getActivity());
			ka.setDescription(k.getDescription());
			ka.setId(l++);
			ka.setFafActivity(false);
			this.keyActivities.add(ka);
		}

		// Output Indicators
		for (pl.lannofen.faf.inset.OutputIndicator o : i.getOutputIndicators()) {
			OutputIndicator oi = new OutputIndicator();
			oi.setIndicator(o.getIndicator());
			oi.setIndicatorType(o.getIndicatorType());
			oi.setTargetValue(o.getTargetValue());
			oi.setValueType(o.getValueType());
			this.getOutputIndicators().add(oi);
		}

		// Exact string match: for "4.2" the Inset result indicators are ignored and two fixed
		// indicators are added with only their indicator and description set here; any other
		// value, even "4.2" with spaces around it, takes the else branch.
		if (programmePriority.equals("4.2")) {
			ResultIndicator ri = new ResultIndicator();
			ri.setIndicator("Increased efficiency of border clearance");
			ri.setIndicatorDescription("[reduction of the time of border clearance - minutes]");
			this.getResultIndicators().add(ri);
			ResultIndicator ri2 = new ResultIndicator();
			ri2.setIndicator("Increased efficiency of border clearance");
			ri2.setIndicatorDescription("[detected cases of smuggling of goods - numbers]");
			this.getResultIndicators().add(ri2);
		} else {
			for (pl.lannofen.faf.inset.ResultIndicator r : i
					.getResultIndicators()) {
				ResultIndicator ri = new ResultIndicator();
				ri.setBaselineValue(null);
				// String.replace removes every literal " [%]" before a unit is appended; for
				// example "Share of trained staff [%]" under priority 1.1 becomes "Share of
				// trained staff [persons]", and under 2.1 the same text ends in " [minutes]". A
				// null indicator text throws NullPointerException here.
				ri.setIndicator(r.getIndicator().replace(" [%]", ""));

				// Measurement unit for result indicators
				if (programmePriority.equals("1.1")
						|| programmePriority.equals("1.2")
						|| programmePriority.equals("3.1")) {
					ri.setIndicator(ri.getIndicator() + " [persons]");
				} else if (programmePriority.equals("2.1")
						|| programmePriority.equals("3.2")
						|| programmePriority.equals("4.1")) {
					ri.setIndicator(ri.getIndicator() + " [minutes]");
				} else if (programmePriority.equals("2.2")) {
					// Priorities not named in this chain, such as "4.3", get no unit, so their
					// label is the Inset text with " [%]" removed.
					ri.setIndicator(ri.getIndicator() + " [number of districts]");
				}

				// Only priority 3.1 gets a zero baseline; every other priority keeps the null set
				// at the start of the loop.
				if (programmePriority.equals("3.1")) {
					ri.setBaselineValue(BigDecimal.ZERO);
				}

				// The target is always cleared; only the value type is carried over from the Inset
				// indicator.
				ri.setTargetValue(null);
				ri.setValueType(r.getValueType());
				this.getResultIndicators().add(ri);
			}
		}

	}

	public String getBriefAnalisys() {
		return briefAnalisys;
	}

	public void setBriefAnalisys(String briefAnalisys) {
		this.briefAnalisys = briefAnalisys;
	}

	public String getProblemsRelevance() {
		return problemsRelevance;
	}

	public void setProblemsRelevance(String problemsRelevance) {
		this.problemsRelevance = problemsRelevance;
	}

	public String getThematicRelevance() {
		return thematicRelevance;
	}

	public void setThematicRelevance(String thematicRelevance) {
		this.thematicRelevance = thematicRelevance;
	}

	public String getBorderImpact() {
		return borderImpact;
	}

	public void setBorderImpact(String borderImpact) {
		this.borderImpact = borderImpact;
	}

	public String getEnvironmentalSustainability() {
		return environmentalSustainability;
	}

	public void setEnvironmentalSustainability(
			String environmentalSustainability) {
		this.environmentalSustainability = environmentalSustainability;
	}

	public String getEnvironmentalSustainabilityDesc() {
		return environmentalSustainabilityDesc;
	}

	public void setEnvironmentalSustainabilityDesc(
			String environmentalSustainabilityDesc) {
		this.environmentalSustainabilityDesc = environmentalSustainabilityDesc;
	}

	public String getHumanRights() {
		return humanRights;
	}

	public void setHumanRights(String humanRights) {
		this.humanRights = humanRights;
	}

	public String getHumanRightsDesc() {
		return humanRightsDesc;
	}

	public void setHumanRightsDesc(String humanRightsDesc) {
		this.humanRightsDesc = humanRightsDesc;
	}

	public String getGenderEquality() {
		return genderEquality;
	}

	public void setGenderEquality(String genderEquality) {
		this.genderEquality = genderEquality;
	}

	public String getGenderEqualityDesc() {
		return genderEqualityDesc;
	}

	public void setGenderEqualityDesc(String genderEqualityDesc) {
		this.genderEqualityDesc = genderEqualityDesc;
	}

	public String getHiv() {
		return hiv;
	}

	public void setHiv(String hiv) {
		this.hiv = hiv;
	}

	public String getHivDesc() {
		return hivDesc;
	}

	public void setHivDesc(String hivDesc) {
		this.hivDesc = hivDesc;
	}

	public String getDemocracy() {
		return democracy;
	}

	public void setDemocracy(String democracy) {
		this.democracy = democracy;
	}

	public String getDemocracyDesc() {
		return democracyDesc;
	}

	public void setDemocracyDesc(String democracyDesc) {
		this.democracyDesc = democracyDesc;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static accessor for the serial version constant; it is not used for serialization.
		return serialVersionUID;
	}

	public String getCnNumber() {
		return cnNumber;
	}

	public void setCnNumber(String cnNumber) {
		this.cnNumber = cnNumber;
	}

	public String getThematicObjective() {
		return thematicObjective;
	}

	public void setThematicObjective(String thematicObjective) {
		this.thematicObjective = thematicObjective;
	}

	public String getProgrammePriority() {
		return programmePriority;
	}

	public void setProgrammePriority(String programmePriority) {
		this.programmePriority = programmePriority;
	}

	public String getProjectTitle() {
		return projectTitle;
	}

	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}

	/**
	 * Returns the list itself, not a copy, so changes made by callers change this form and what is
	 * saved; the setter replaces the reference.
	 */
	public List<Beneficiary> getBeneficiaries() {
		return beneficiaries;
	}

	public void setBeneficiaries(List<Beneficiary> beneficiaries) {
		this.beneficiaries = beneficiaries;
	}

	public String getProjectLength() {
		return projectLength;
	}

	public void setProjectLength(String projectLength) {
		this.projectLength = projectLength;
	}

	/**
	 * Tab 3
	 * 
	 */

	public String getPartnershipComposition() {
		return partnershipComposition;
	}

	public void setPartnershipComposition(String partnershipComposition) {
		this.partnershipComposition = partnershipComposition;
	}

	public String getBeneficiaryRole() {
		return beneficiaryRole;
	}

	public void setBeneficiaryRole(String beneficiaryRole) {
		this.beneficiaryRole = beneficiaryRole;
	}

	/**
	 * Turns the stored Integer into text for the binder; if the Integer setter stored null, this
	 * call throws NullPointerException.
	 */
	public String getJointCooperation1() {
		return jointCooperation1.toString();
	}

	/**
	 * Integer.valueOf accepts decimal text such as "3"; empty text, null and non-numeric text all
	 * throw NumberFormatException, and the field keeps its old value.
	 */
	public void setJointCooperation1(String jointCooperation1) {
		this.jointCooperation1 = Integer.valueOf(jointCooperation1);
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public String getJointCooperation2() {
		return jointCooperation2.toString();
	}

	public void setJointCooperation2(String jointCooperation2) {
		this.jointCooperation2 = Integer.valueOf(jointCooperation2);
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getJointCooperation3() {
		return jointCooperation3.toString();
	}

	public void setJointCooperation3(String jointCooperation3) {
		this.jointCooperation3 = Integer.valueOf(jointCooperation3);
	}

	public String getDescription3() {
		return description3;
	}

	public void setDescription3(String description3) {
		this.description3 = description3;
	}

	public String getJointCooperation4() {
		return jointCooperation4.toString();
	}

	public void setJointCooperation4(String jointCooperation4) {
		this.jointCooperation4 = Integer.valueOf(jointCooperation4);
	}

	public String getDescription4() {
		return description4;
	}

	public void setDescription4(String description4) {
		this.description4 = description4;
	}

	public String getSustainability() {
		return sustainability;
	}

	public void setSustainability(String sustainability) {
		this.sustainability = sustainability;
	}

	public String getManagement() {
		return management;
	}

	public void setManagement(String management) {
		this.management = management;
	}

	public List<CommunicationPlan> getCommunicationPlans() {
		return communicationPlans;
	}

	public void setCommunicationPlans(List<CommunicationPlan> communicationPlans) {
		this.communicationPlans = communicationPlans;
	}

	public String getCorrelation() {
		return correlation;
	}

	public void setCorrelation(String correlation) {
		this.correlation = correlation;
	}

	public String getOverlapping() {
		return overlapping;
	}

	public void setOverlapping(String overlapping) {
		this.overlapping = overlapping;
	}

	@DependsOn("overlapping")
	public String getOverlappingDescription() {
		// Reading the description while the answer is "no" erases the stored text, so switching
		// the answer back shows it empty; because JAXB reads the field directly, the erasing
		// happens only when this getter runs. A null answer leaves the text as it is.
		if ("no".equals(overlapping)) {
			overlappingDescription = "";
		}
		return overlappingDescription;
	}

	public void setOverlappingDescription(String overlappingDescription) {
		this.overlappingDescription = overlappingDescription;
	}

	public String getStateAid() {
		return stateAid;
	}

	public void setStateAid(String stateAid) {
		this.stateAid = stateAid;
	}

	@DependsOn("stateAid")
	public String getStateAidDescription() {
		// Same rule as for overlapping: an exact "no" answer erases the stored description on
		// read, and null or any other answer leaves it untouched.
		if ("no".equals(stateAid)) {
			stateAidDescription = "";
		}
		return stateAidDescription;
	}

	public void setStateAidDescription(String stateAidDescription) {
		this.stateAidDescription = stateAidDescription;
	}

	public String getRevenues() {
		return revenues;
	}

	public void setRevenues(String revenues) {
		this.revenues = revenues;
	}

	@DependsOn("revenues")
	public String getRevenuesDescription() {
		// Same read-time erasing as the other two conditional descriptions, driven by the revenues
		// answer.
		if ("no".equals(revenues)) {
			revenuesDescription = "";
		}
		return revenuesDescription;
	}

	public void setRevenuesDescription(String revenuesDescription) {
		this.revenuesDescription = revenuesDescription;
	}

	public String getOverallObjective() {
		return overallObjective;
	}

	public void setOverallObjective(String overallObjective) {
		this.overallObjective = overallObjective;
	}

	public String getSpecificObjective1() {
		return specificObjective1;
	}

	public void setSpecificObjective1(String specificObjective1) {
		this.specificObjective1 = specificObjective1;
	}

	public String getSpecificObjective2() {
		return specificObjective2;
	}

	public void setSpecificObjective2(String specificObjective2) {
		this.specificObjective2 = specificObjective2;
	}

	public String getSpecificObjective3() {
		return specificObjective3;
	}

	public void setSpecificObjective3(String specificObjective3) {
		this.specificObjective3 = specificObjective3;
	}

	public List<KeyActivity> getKeyActivities() {
		return keyActivities;
	}

	public void setKeyActivities(List<KeyActivity> keyActivities) {
		this.keyActivities = keyActivities;
	}

	public String getJustification() {
		return justification;
	}

	public void setJustification(String justification) {
		this.justification = justification;
	}

	public String getScenarioAnalysis() {
		return scenarioAnalysis;
	}

	public void setScenarioAnalysis(String scenarioAnalysis) {
		this.scenarioAnalysis = scenarioAnalysis;
	}

	public String getImplementationReadiness() {
		return implementationReadiness;
	}

	public void setImplementationReadiness(String implementationReadiness) {
		this.implementationReadiness = implementationReadiness;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getProjectOtherInitiatives() {
		return projectOtherInitiatives;
	}

	public void setProjectOtherInitiatives(String projectOtherInitiatives) {
		this.projectOtherInitiatives = projectOtherInitiatives;
	}

	public String getRiskAnalysis() {
		return riskAnalysis;
	}

	public void setRiskAnalysis(String riskAnalysis) {
		this.riskAnalysis = riskAnalysis;
	}

	/**
	 * Integer overload beside the String setter; passing null stores null, after which
	 * getJointCooperation1 throws NullPointerException.
	 */
	public void setJointCooperation1(Integer jointCooperation1) {
		this.jointCooperation1 = jointCooperation1;
	}

	public void setJointCooperation2(Integer jointCooperation2) {
		this.jointCooperation2 = jointCooperation2;
	}

	public void setJointCooperation3(Integer jointCooperation3) {
		this.jointCooperation3 = jointCooperation3;
	}

	public void setJointCooperation4(Integer jointCooperation4) {
		this.jointCooperation4 = jointCooperation4;
	}

	public Boolean getPoland() {
		return poland;
	}

	public void setPoland(Boolean poland) {
		this.poland = poland;
	}

	public Boolean getPodlaskie() {
		return podlaskie;
	}

	public void setPodlaskie(Boolean podlaskie) {
		this.podlaskie = podlaskie;
	}

	public String getPodlaskieArea() {
		return podlaskieArea;
	}

	public void setPodlaskieArea(String podlaskieArea) {
		this.podlaskieArea = podlaskieArea;
	}

	public Boolean getMazowieckie() {
		return mazowieckie;
	}

	public void setMazowieckie(Boolean mazowieckie) {
		this.mazowieckie = mazowieckie;
	}

	public String getMazowieckieArea() {
		return mazowieckieArea;
	}

	public void setMazowieckieArea(String mazowieckieArea) {
		this.mazowieckieArea = mazowieckieArea;
	}

	public Boolean getLubelskie() {
		return lubelskie;
	}

	public void setLubelskie(Boolean lubelskie) {
		this.lubelskie = lubelskie;
	}

	public String getLubelskieArea() {
		return lubelskieArea;
	}

	public void setLubelskieArea(String lubelskieArea) {
		this.lubelskieArea = lubelskieArea;
	}

	public Boolean getPodkarpackie() {
		return podkarpackie;
	}

	public void setPodkarpackie(Boolean podkarpackie) {
		this.podkarpackie = podkarpackie;
	}

	public String getPodkarpackieArea() {
		return podkarpackieArea;
	}

	public void setPodkarpackieArea(String podkarpackieArea) {
		this.podkarpackieArea = podkarpackieArea;
	}

	public Boolean getPolandOther() {
		return polandOther;
	}

	public void setPolandOther(Boolean polandOther) {
		this.polandOther = polandOther;
	}

	public String getPolandOtherRegion() {
		return polandOtherRegion;
	}

	public void setPolandOtherRegion(String polandOtherRegion) {
		this.polandOtherRegion = polandOtherRegion;
	}

	public String getPolandOtherArea() {
		return polandOtherArea;
	}

	public void setPolandOtherArea(String polandOtherArea) {
		this.polandOtherArea = polandOtherArea;
	}

	public Boolean getBelarus() {
		return belarus;
	}

	public void setBelarus(Boolean belarus) {
		this.belarus = belarus;
	}

	public Boolean getGrodno() {
		return grodno;
	}

	public void setGrodno(Boolean grodno) {
		this.grodno = grodno;
	}

	public String getGrodnoArea() {
		return grodnoArea;
	}

	public void setGrodnoArea(String grodnoArea) {
		this.grodnoArea = grodnoArea;
	}

	public Boolean getBrest() {
		return brest;
	}

	public void setBrest(Boolean brest) {
		this.brest = brest;
	}

	public String getBrestArea() {
		return brestArea;
	}

	public void setBrestArea(String brestArea) {
		this.brestArea = brestArea;
	}

	public Boolean getMinsk() {
		return minsk;
	}

	public void setMinsk(Boolean minsk) {
		this.minsk = minsk;
	}

	public String getMinskArea() {
		return minskArea;
	}

	public void setMinskArea(String minskArea) {
		this.minskArea = minskArea;
	}

	public Boolean getGomel() {
		return gomel;
	}

	public void setGomel(Boolean gomel) {
		this.gomel = gomel;
	}

	public String getGomelArea() {
		return gomelArea;
	}

	public void setGomelArea(String gomelArea) {
		this.gomelArea = gomelArea;
	}

	public Boolean getBelarusOther() {
		return belarusOther;
	}

	public void setBelarusOther(Boolean belarusOther) {
		this.belarusOther = belarusOther;
	}

	public String getBelarusOtherRegion() {
		return belarusOtherRegion;
	}

	public void setBelarusOtherRegion(String belarusOtherRegion) {
		this.belarusOtherRegion = belarusOtherRegion;
	}

	public String getBelarusOtherArea() {
		return belarusOtherArea;
	}

	public void setBelarusOtherArea(String belarusOtherArea) {
		this.belarusOtherArea = belarusOtherArea;
	}

	public Boolean getUkraine() {
		return ukraine;
	}

	public void setUkraine(Boolean ukraine) {
		this.ukraine = ukraine;
	}

	public Boolean getLvivska() {
		return lvivska;
	}

	public void setLvivska(Boolean lvivska) {
		this.lvivska = lvivska;
	}

	public String getLvivskaArea() {
		return lvivskaArea;
	}

	public void setLvivskaArea(String lvivskaArea) {
		this.lvivskaArea = lvivskaArea;
	}

	public Boolean getVolynska() {
		return volynska;
	}

	public void setVolynska(Boolean volynska) {
		this.volynska = volynska;
	}

	public String getVolynskaArea() {
		return volynskaArea;
	}

	public void setVolynskaArea(String volynskaArea) {
		this.volynskaArea = volynskaArea;
	}

	public Boolean getZakarpatska() {
		return zakarpatska;
	}

	public void setZakarpatska(Boolean zakarpatska) {
		this.zakarpatska = zakarpatska;
	}

	public String getZakarpatskaArea() {
		return zakarpatskaArea;
	}

	public void setZakarpatskaArea(String zakarpatskaArea) {
		this.zakarpatskaArea = zakarpatskaArea;
	}

	public Boolean getRivnenska() {
		return rivnenska;
	}

	public void setRivnenska(Boolean rivnenska) {
		this.rivnenska = rivnenska;
	}

	public String getRivnenskaArea() {
		return rivnenskaArea;
	}

	public void setRivnenskaArea(String rivnenskaArea) {
		this.rivnenskaArea = rivnenskaArea;
	}

	public Boolean getTernopilska() {
		return ternopilska;
	}

	public void setTernopilska(Boolean ternopilska) {
		this.ternopilska = ternopilska;
	}

	public String getTernopilskaArea() {
		return ternopilskaArea;
	}

	public void setTernopilskaArea(String ternopilskaArea) {
		this.ternopilskaArea = ternopilskaArea;
	}

	public Boolean getIvanoFrankivska() {
		return ivanoFrankivska;
	}

	public void setIvanoFrankivska(Boolean ivanoFrankivska) {
		this.ivanoFrankivska = ivanoFrankivska;
	}

	public String getIvanoFrankivskaArea() {
		return ivanoFrankivskaArea;
	}

	public void setIvanoFrankivskaArea(String ivanoFrankivskaArea) {
		this.ivanoFrankivskaArea = ivanoFrankivskaArea;
	}

	public Boolean getUkraineOther() {
		return ukraineOther;
	}

	public void setUkraineOther(Boolean ukraineOther) {
		this.ukraineOther = ukraineOther;
	}

	public String getUkraineOtherRegion() {
		return ukraineOtherRegion;
	}

	public void setUkraineOtherRegion(String ukraineOtherRegion) {
		this.ukraineOtherRegion = ukraineOtherRegion;
	}

	public String getUkraineOtherArea() {
		return ukraineOtherArea;
	}

	public void setUkraineOtherArea(String ukraineOtherArea) {
		this.ukraineOtherArea = ukraineOtherArea;
	}

	public Boolean getOther() {
		return other;
	}

	public void setOther(Boolean other) {
		this.other = other;
	}

	public String getOtherRegion() {
		return otherRegion;
	}

	public void setOtherRegion(String otherRegion) {
		this.otherRegion = otherRegion;
	}

	public String getOtherArea() {
		return otherArea;
	}

	public void setOtherArea(String otherArea) {
		this.otherArea = otherArea;
	}

	public String getProjektSumary() {
		return projektSumary;
	}

	public void setProjektSumary(String projektSumary) {
		this.projektSumary = projektSumary;
	}

	public String getPolishTitle() {
		return polishTitle;
	}

	public void setPolishTitle(String polishTitle) {
		this.polishTitle = polishTitle;
	}

	public String getRussiantTitle() {
		return russiantTitle;
	}

	public void setRussiantTitle(String russiantTitle) {
		this.russiantTitle = russiantTitle;
	}

	public String getUkrainianTitle() {
		return ukrainianTitle;
	}

	public void setUkrainianTitle(String ukrainianTitle) {
		this.ukrainianTitle = ukrainianTitle;
	}

	public String getAcronym() {
		return acronym;
	}

	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	public List<OutputIndicator> getOutputIndicators() {
		return outputIndicators;
	}

	public void setOutputIndicators(List<OutputIndicator> outputIndicators) {
		this.outputIndicators = outputIndicators;
	}

	public List<ResultIndicator> getResultIndicators() {
		return resultIndicators;
	}

	public void setResultIndicators(List<ResultIndicator> resultIndicators) {
		this.resultIndicators = resultIndicators;
	}

	public String getProjectType1() {
		return projectType1;
	}

	public void setProjectType1(String projectType1) {
		this.projectType1 = projectType1;
	}

	public String getProjectType2() {
		return projectType2;
	}

	public void setProjectType2(String projectType2) {
		this.projectType2 = projectType2;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		// Rounds to two places half-up, so 12.345 is stored as 12.35; a null argument throws
		// NullPointerException.
		this.total = total.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getEuTotal() {
		return euTotal;
	}

	public void setEuTotal(BigDecimal euTotal) {
		// Same rounding as setTotal: 850.005 is stored as 850.01.
		this.euTotal = euTotal.setScale(2, RoundingMode.HALF_UP);
	}

	@DependsOn({ "total", "euTotal" })
	public BigDecimal getEuPercentage() {
		// Gives a fraction at scale 4, not a figure times 100: euTotal 850.00 over total 1000.00
		// gives 0.8500. A zero total stores ZERO instead of dividing, which would throw
		// ArithmeticException.
		if (total.compareTo(BigDecimal.ZERO) != 0) {
			euPercentage = euTotal.divide(total, 4, RoundingMode.HALF_UP);
		} else {
			euPercentage = BigDecimal.ZERO;
		}
		return euPercentage;
	}

	public void setEuPercentage(BigDecimal euPercentage) {
		// Rounds to two places, but the next getEuPercentage call overwrites the field with the
		// value recomputed at scale 4, so a value set here does not last past that read.
		this.euPercentage = euPercentage.setScale(2, RoundingMode.HALF_UP);
	}

	public String getInternalChecksum() {
		return internalChecksum;
	}

	public void setInternalChecksum(String internalChecksum) {
		this.internalChecksum = internalChecksum;
	}

	public String getGeneralChecksum() {
		return generalChecksum;
	}

	public void setGeneralChecksum(String generalChecksum) {
		this.generalChecksum = generalChecksum;
	}

	public String getStastus() {
		return stastus;
	}

	public void setStastus(String stastus) {
		this.stastus = stastus;
	}

	/**
	 * Formats total minus euTotal with Polish number rules: a comma as decimal separator, grouped
	 * thousands, at most three fraction digits and trailing zeros dropped, so 1234.50 comes out as
	 * "1 234,5" with a space-like grouping character. A negative difference gets a minus sign.
	 */
	public String getOwnAmount() {
		Locale locale = new Locale("pl", "PL");
		NumberFormat currencyFormatter = NumberFormat.getNumberInstance(locale);

		return currencyFormatter.format(total.subtract(euTotal));
	}

	/**
	 * The own share as a fraction, not a percentage: total 1000.00 and euTotal 850.00 give 150.00
	 * / 1000.00 = 0.1500, formatted as "0,15". The scale-4 quotient is then cut to at most three
	 * fraction digits by the formatter, and a zero total returns "0" without dividing.
	 */
	public String getOwnPercent() {
		Locale locale = new Locale("pl", "PL");
		NumberFormat percentFormatter = NumberFormat.getNumberInstance(locale);
		if (total.compareTo(BigDecimal.ZERO) != 0) {
			return percentFormatter.format(total.subtract(euTotal).divide(total,
					4, RoundingMode.HALF_UP));
		} else {
			return percentFormatter.format(BigDecimal.ZERO);
		}
	}

	public BigDecimal getMaxEu() {
		return maxEu;
	}

	public void setMaxEu(BigDecimal maxEu) {
		// Rounds to two places half-up; a null argument throws NullPointerException.
		this.maxEu = maxEu.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Recomputes and stores total minus euTotal on every read; there is no setter, so a value
	 * loaded from XML is replaced on the first read.
	 */
	@DependsOn({ "total", "euTotal" })
	public BigDecimal getOwn() {
		own = total.subtract(euTotal);
		return own;
	}

	public List<Cost> getCostList() {
		return costList;
	}

	public void setCostList(List<Cost> costList) {
		this.costList = costList;
	}

	public List<Finance> getFinancesList() {
		return financesList;
	}

	public void setFinancesList(List<Finance> financesList) {
		this.financesList = financesList;
	}

	public List<Finance> getGeneralFinancesList() {
		return generalFinancesList;
	}

	public void setGeneralFinancesList(List<Finance> generalFinancesList) {
		this.generalFinancesList = generalFinancesList;
	}

	public BigDecimal getExchangeRatePl() {
		return exchangeRatePl;
	}

	public void setExchangeRatePl(BigDecimal exchangeRatePl) {
		// Null or negative input becomes zero, and zero itself passes through unchanged; any other
		// value is kept at scale 24, so a rate such as 4.3125 keeps every digit and is padded with
		// zeros.
		if (exchangeRatePl == null || exchangeRatePl.compareTo(BigDecimal.ZERO) < 0) {
			this.exchangeRatePl = BigDecimal.ZERO;
		} else {
			this.exchangeRatePl = exchangeRatePl.setScale(24, RoundingMode.HALF_UP);
		}

	}

	public BigDecimal getExchangeRateBy() {
		return exchangeRateBy;
	}

	public void setExchangeRateBy(BigDecimal exchangeRateBy) {
		// Same null and negative handling as the Polish rate, but rounded to four places half-up:
		// 0.12345 becomes 0.1235.
		if (exchangeRateBy == null || exchangeRateBy.compareTo(BigDecimal.ZERO) < 0) {
			this.exchangeRateBy = BigDecimal.ZERO;
		} else {
			this.exchangeRateBy = exchangeRateBy.setScale(4, RoundingMode.HALF_UP);
		}

	}

	public BigDecimal getExchangeRateUa() {
		return exchangeRateUa;
	}

	public void setExchangeRateUa(BigDecimal exchangeRateUa) {
		// Same handling as the Belarusian rate: null or negative input is stored as zero, and
		// anything else is rounded to four places half-up.
		if (exchangeRateUa == null || exchangeRateUa.compareTo(BigDecimal.ZERO) < 0) {
			this.exchangeRateUa = BigDecimal.ZERO;
		} else {
			this.exchangeRateUa = exchangeRateUa.setScale(4, RoundingMode.HALF_UP);
		}

	}

	public Boolean getPoint35() {
		return point35;
	}

	public void setPoint35(Boolean point35) {
		this.point35 = point35;
	}

	public String getBriefAnalisysInconsistencies() {
		return briefAnalisysInconsistencies;
	}

	public void setBriefAnalisysInconsistencies(
			String briefAnalisysInconsistencies) {
		this.briefAnalisysInconsistencies = briefAnalisysInconsistencies;
	}

	public String getProblemsRelevanceInconsistencies() {
		return problemsRelevanceInconsistencies;
	}

	public void setProblemsRelevanceInconsistencies(
			String problemsRelevanceInconsistencies) {
		this.problemsRelevanceInconsistencies = problemsRelevanceInconsistencies;
	}

	public String getThematicRelevanceInconsistencies() {
		return thematicRelevanceInconsistencies;
	}

	public void setThematicRelevanceInconsistencies(
			String thematicRelevanceInconsistencies) {
		this.thematicRelevanceInconsistencies = thematicRelevanceInconsistencies;
	}

	public String getBorderImpactInconsistencies() {
		return borderImpactInconsistencies;
	}

	public void setBorderImpactInconsistencies(
			String borderImpactInconsistencies) {
		this.borderImpactInconsistencies = borderImpactInconsistencies;
	}

	public List<Cost> getGeneralCostList() {
		return generalCostList;
	}

	public void setGeneralCostList(List<Cost> generalCostList) {
		this.generalCostList = generalCostList;
	}

	public String getStaffCosts() {
		return staffCosts;
	}

	public void setStaffCosts(String staffCosts) {
		this.staffCosts = staffCosts;
	}

	/**
	 * Transient flag, never saved, so a reloaded form starts with all three invalid flags false
	 * until a caller sets them.
	 */
	public boolean isInvalid81() {
		return invalid81;
	}

	public void setInvalid81(boolean invalid81) {
		this.invalid81 = invalid81;
	}

	public boolean isInvalid824() {
		return invalid824;
	}

	public void setInvalid824(boolean invalid824) {
		this.invalid824 = invalid824;
	}

	public boolean isInvalid86() {
		return invalid86;
	}

	public void setInvalid86(boolean invalid86) {
		this.invalid86 = invalid86;
	}

}
