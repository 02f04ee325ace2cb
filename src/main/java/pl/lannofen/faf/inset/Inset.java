/*
 * Holds one concept note brief as a JAXB-bound tree: scalar text fields, a location section, and
 * four lists whose items are Beneficiary, KeyActivity, OutputIndicator and ResultIndicator. Field
 * access binds every instance field below as an XML element named after the field, so renaming a
 * field changes the document format. Callers fill the object through setters or by unmarshalling
 * and read it back through getters. No method here derives or checks any value, so every
 * consistency rule must live in callers.
 */
package pl.lannofen.faf.inset;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Marshalling yields a document whose root tag is conceptNoteBrief, not the class name.
 * Beneficiary, OutputIndicator and ResultIndicator carry no root annotation and appear only nested
 * inside the lists here.
 */
@XmlRootElement(name = "conceptNoteBrief")
@XmlAccessorType(XmlAccessType.FIELD)
public class Inset implements Serializable{
	/**
	 * Static, so JAXB does not bind it; changing it makes instances serialized under the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * nillable=true means a null cnNumber is still written, as an element marked xsi:nil="true".
	 * The other null strings in this class are left out of the output entirely.
	 */
	@XmlElement(nillable=true)
	private String cnNumber;   // numer projektu
	private String thematicObjective;
	private String programmePriority;
	private String projectTitle;
	
	/**
	 * Items appear as beneficiariary elements inside one beneficiaries element. An empty list
	 * gives an empty wrapper, and a null list drops the wrapper. Both tag names must stay exactly
	 * as spelled to read existing documents.
	 */
	@XmlElementWrapper(name = "beneficiaries")
	@XmlElement(name = "beneficiariary")
	private java.util.List<Beneficiary> beneficiaries = new ArrayList<>();
	
	/**
	 * Kept as text with the default "1", so no numeric range is enforced. JAXB builds objects with
	 * the no-arg constructor, so an unmarshalled document lacking this element also reports "1".
	 */
	private String projectLength = "1";
	
	/**
	 * The indentation shows a two-level tree: a country flag, then its region flags, each paired
	 * with an Area text. Nothing links the levels, so a region can be true while its country flag
	 * stays false. Every flag starts false.
	 */
	private Boolean poland = false;
		private Boolean podlaskie = false;
		private String podlaskieArea = "";
		private Boolean mazowieckie = false; 
		private String mazowieckieArea = "";
		private Boolean lubelskie = false;
		private String lubelskieArea = "";
		private Boolean podkarpackie = false;
		private String podkarpackieArea = "";
		/**
		 * Each country's Other entry adds a free Region name beside its Area. The Region starts
		 * null and is omitted from the XML until set, while the Area starts empty and is written
		 * as an empty element from the start.
		 */
		private Boolean polandOther = false;
		private String polandOtherRegion;
		private String polandOtherArea = "";
	private Boolean belarus = false;
		private Boolean grodno = false;
		private String grodnoArea = "";
		private Boolean brest = false;
		private String brestArea = "";
		private Boolean minsk = false;
		private String minskArea = "";
		private Boolean gomel = false;
		private String gomelArea = "";
		/**
		 * Same Other pattern as for Poland: a null Region and an empty Area by default.
		 */
		private Boolean belarusOther = false;
		private String belarusOtherRegion;
		private String belarusOtherArea = "";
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
		/**
		 * Same Other pattern again, closing the Ukrainian region group.
		 */
		private Boolean ukraineOther = false;
		private String ukraineOtherRegion;
		private String ukraineOtherArea = "";

	/**
	 * Top-level catch-all outside the three countries. Unlike the country entries, otherArea has
	 * no initializer and starts null, so both texts are omitted from the XML until set.
	 */
	private Boolean other = false;
	private String otherRegion;
	private String otherArea;	
	
	/**
	 * The XML element name is exactly projektSumary, as with briefAnalisys below. Changing either
	 * spelling stops existing documents from mapping onto these fields.
	 */
	private String projektSumary;

	
	private String briefAnalisys;
	private String problemsRelevance;
	private String thematicRelevance;
	private String borderImpact;
	private String environmentalSustainability;
	/**
	 * Each cross-cutting topic from environmentalSustainability to democracy comes as a pair: a
	 * short value field and a matching Desc text. Both are free strings, so no allowed values or
	 * dependency between the pair is enforced.
	 */
	private String environmentalSustainabilityDesc ;
	private String humanRights;
	private String humanRightsDesc;
	private String genderEquality;
	private String genderEqualityDesc;
	private String hiv;
	private String hivDesc;
	private String democracy;
	private String democracyDesc;
	
	/**
	 * The three specific objectives are separate fields, not a list. A fourth would need a new
	 * field, getter, setter and XML element.
	 */
	private String overallObjective;
	private String specificObjective01;
	private String specificObjective02;
	private String specificObjective03;
	
	/**
	 * Each activity is written as keyActivity inside one keyActivities wrapper; an empty list
	 * still produces the wrapper.
	 */
	@XmlElementWrapper(name = "keyActivities")
	@XmlElement(name = "keyActivity")
	private java.util.List<KeyActivity> keyActivities = new ArrayList<>();
	
	/**
	 * The wrapper tags end in Program while the item tags are outputIndicator and resultIndicator;
	 * readers must use these exact names.
	 */
	@XmlElementWrapper(name= "outputIndicatorsProgram")
	@XmlElement(name="outputIndicator")
	private java.util.List<OutputIndicator> outputIndicators = new ArrayList<>();
	
	@XmlElementWrapper(name = "resultIndicatorsProgram")
	@XmlElement(name = "resultIndicator")
	private java.util.List<ResultIndicator> resultIndicators = new ArrayList<>();

	
	/**
	 * Starts at BigDecimal.ZERO so a new object reports zero rather than null. Nothing here
	 * recomputes it from the beneficiaries' amounts, so keeping the two in step is up to callers.
	 */
	private BigDecimal totalEu  = BigDecimal.ZERO;
	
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
	 * Returns the live list, not a copy, so adding or removing entries through it changes this
	 * object and what gets marshalled.
	 */
	public java.util.List<Beneficiary> getBeneficiaries() {
		return beneficiaries;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show up here.
	 * Passing null makes the getter return null and drops the wrapper element from the XML.
	 */
	public void setBeneficiaries(java.util.List<Beneficiary> beneficiaries) {
		this.beneficiaries = beneficiaries;
	}

	public String getProjectLength() {
		return projectLength;
	}

	/**
	 * Accepts any text, including null, which replaces the "1" default and removes the element
	 * from the output.
	 */
	public void setProjectLength(String projectLength) {
		this.projectLength = projectLength;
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

	public void setEnvironmentalSustainability(String environmentalSustainability) {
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

	public String getOverallObjective() {
		return overallObjective;
	}

	public void setOverallObjective(String overallObjective) {
		this.overallObjective = overallObjective;
	}

	public String getSpecificObjective01() {
		return specificObjective01;
	}

	public void setSpecificObjective01(String specificObjective01) {
		this.specificObjective01 = specificObjective01;
	}

	public String getSpecificObjective02() {
		return specificObjective02;
	}

	public void setSpecificObjective02(String specificObjective02) {
		this.specificObjective02 = specificObjective02;
	}

	public String getSpecificObjective03() {
		return specificObjective03;
	}

	public void setSpecificObjective03(String specificObjective03) {
		this.specificObjective03 = specificObjective03;
	}

	/**
	 * Returns the live list, so edits through it change what gets marshalled.
	 */
	public java.util.List<KeyActivity> getKeyActivities() {
		return keyActivities;
	}

	/**
	 * Shares the caller's list; null removes the keyActivities wrapper from the XML.
	 */
	public void setKeyActivities(java.util.List<KeyActivity> keyActivities) {
		this.keyActivities = keyActivities;
	}

	/**
	 * Returns the boxed flag: false unless set, but a null passed to setPoland comes back as null,
	 * and unboxing it would throw NullPointerException.
	 */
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

	/**
	 * Returns the live list, not a copy.
	 */
	public java.util.List<OutputIndicator> getOutputIndicators() {
		return outputIndicators;
	}

	/**
	 * Shares the caller's list; a null argument omits the outputIndicatorsProgram wrapper.
	 */
	public void setOutputIndicators(
			java.util.List<OutputIndicator> outputIndicators) {
		this.outputIndicators = outputIndicators;
	}

	/**
	 * Returns the live list, so edits through it change what gets marshalled.
	 */
	public java.util.List<ResultIndicator> getResultIndicators() {
		return resultIndicators;
	}

	/**
	 * Shares the caller's list; a null argument omits the resultIndicatorsProgram wrapper.
	 */
	public void setResultIndicators(
			java.util.List<ResultIndicator> resultIndicators) {
		this.resultIndicators = resultIndicators;
	}

	public BigDecimal getTotalEu() {
		return totalEu;
	}

	/**
	 * Stores the value as given, with no check for null, sign or scale.
	 */
	public void setTotalEu(BigDecimal totalEu) {
		this.totalEu = totalEu;
	}
	
}
