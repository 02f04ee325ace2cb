/*
 * Holds everything entered for one beneficiary: identity, organisation, contact person, signatory,
 * annex choices and lists, other projects, yearly financial data and budget amounts, all written
 * to and read from XML through JAXB field access. Every list and every BigDecimal amount starts
 * empty or at zero, so a new object holds no null list or amount. The invalid flags and the link
 * back to the form are @XmlTransient, so they live only in memory. The two labels, getBenId2 and
 * getPartner, are rebuilt from beneficiaryType, id and englishName on each call, so they follow
 * later setter calls.
 */
package pl.lannofen.faf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

/**
 * One beneficiary of the form, saved by field access like its siblings. The constructor taking an
 * inset beneficiary copies the data the start file holds; the rest is filled in the form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Beneficiary implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization reading saved instances after compatible
	 * field changes; changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No default: it stays null until setId is called, and getBenId2 appends it as it stands.
	 */
	private Integer id;
	/**
	 * 1 marks the lead beneficiary, 2 the other beneficiaries.
	 */
	private Integer beneficiaryType;
	/**
	 * This field and the six after it, through ue, together with beneficiaryType, are the values
	 * the inset constructor copies; every other field keeps its default there.
	 */
	private String originalyName;
	/**
	 * Also the text part of the getPartner label; while it is null that label starts with "null".
	 */
	private String englishName;
	private String nationality;
	private String region;
	private String regionOther;
	/**
	 * Starts as an empty string rather than null, but the inset constructor and the setter store
	 * whatever they are given.
	 */
	private String registrationAddress = "";
	/**
	 * Starts at zero, like every amount in this class; compare amounts with compareTo, not equals,
	 * since BigDecimal equals also weighs scale and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal ue = BigDecimal.ZERO;
	// organisation
	private String organizationTypeA;
	private String organizationTypeB;
	private String organizationId;
	private String postalAddress;
	private String phone;
	private String fax;
	/**
	 * Kept as text, so no numeric check happens in this class.
	 */
	private String employees;
	private String financingSources;
	// contact person
	private String person1;
	private String address1;
	private String phone1;
	private String email1;
	// signatory
	private String name;
	private String organisation;
	private String position;
	/**
	 * Kept as text; this class does no date parsing or format check.
	 */
	private String dateStamp;
	// annexes
	private Boolean a2 = false;
	/**
	 * Each annex flag is a Boolean wrapper starting at false; a setter can store null, and
	 * unboxing null in a condition throws NullPointerException.
	 */
	private Boolean a6 = false;
	private Boolean a7 = false;
	private Boolean a8 = false;
	private Boolean a10 = false;
	private Boolean a12 = false;
	private Boolean a13 = false;
	private Boolean a14 = false;
	private String annexA72;
	private String annexA102;
	private String annexA103;
	private String annexA14;
	/**
	 * Each annex list is written as a wrapper element with one annex child per entry, so two
	 * entries "x" and "y" become annexesList2 holding two annex elements; the wrapper names keep
	 * the five lists apart although they share the child name.
	 */
	@XmlElementWrapper(name = "annexesList2")
	@XmlElement(name = "annex")
	private List<String> annexesList2 = new ArrayList<String>();
	@XmlElementWrapper(name = "annexesList5")
	@XmlElement(name = "annex")
	private List<String> annexesList5 = new ArrayList<String>();
	@XmlElementWrapper(name = "annexesList6")
	@XmlElement(name = "annex")
	private List<String> annexesList6 = new ArrayList<String>();
	@XmlElementWrapper(name = "annexesList8")
	@XmlElement(name = "annex")
	private List<String> annexesList8 = new ArrayList<String>();
	@XmlElementWrapper(name = "annexesList12")
	@XmlElement(name = "annex")
	private List<String> annexesList12 = new ArrayList<String>();
	/**
	 * Wrapped the same way, one otherProject element per entry, and read back in the saved order.
	 */
	@XmlElementWrapper(name = "otherProjects")
	@XmlElement(name = "otherProject")
	private List<OtherProject> otherProjectList = new ArrayList<OtherProject>();
	/**
	 * One financialCapacity element per entry; nothing here limits how many entries there are or
	 * checks their years.
	 */
	@XmlElementWrapper(name = "financialCapacities")
	@XmlElement(name = "financialCapacity")
	private List<FinancialCapacity> financialCapacityList = new ArrayList<FinancialCapacity>();
	// budget
	private AdministrativeCost administrativeCost = new AdministrativeCost();
	/**
	 * These items are held beside administrativeCost; nothing in this class adds their values into
	 * its other field, so the two change independently here.
	 */
	@XmlElementWrapper(name = "administrativeOtherCosts")
	@XmlElement(name = "administrativeOtherCost")
	private List<AdministrativeOtherCost> administrativeOtherCostList = new ArrayList<AdministrativeOtherCost>();
	/**
	 * These amounts are separate from the fields of the same names inside administrativeCost,
	 * whose getRate reads only its own copies; setting one here leaves that rate unchanged.
	 */
	private BigDecimal staff = BigDecimal.ZERO;
	private BigDecimal travel = BigDecimal.ZERO;
	private BigDecimal equipment = BigDecimal.ZERO;
	private BigDecimal services = BigDecimal.ZERO;
	private BigDecimal infrastructure = BigDecimal.ZERO;
	private BigDecimal administrative = BigDecimal.ZERO;
	/**
	 * Stored as given; no method in this class derives it from the amounts above.
	 */
	private BigDecimal total = BigDecimal.ZERO;
	private BigDecimal eni = BigDecimal.ZERO;
	/**
	 * Like the annex flags, these start false rather than null.
	 */
	private Boolean exist3 = false;
	private Boolean exist6 = false;

	/**
	 * The form this beneficiary belongs to, set by FormVM after loading; not saved, or JAXB would
	 * loop.
	 */
	@XmlTransient
	private Faf faf;

	/**
	 * Used to error check
	 */
	@XmlTransient
	private boolean invalidA = false;
	@XmlTransient
	private boolean invalidB = false;
	@XmlTransient
	private boolean invalidC = false;
	@XmlTransient
	private boolean invalidD = false;
	@XmlTransient
	private boolean invalidE = false;
	@XmlTransient
	private boolean invalidF = false;
	@XmlTransient
	private boolean invalidG = false;
	@XmlTransient
	private boolean invalidH = false;
	@XmlTransient
	private boolean invalidI = false;
	@XmlTransient
	private boolean invalidJ = false;
	@XmlTransient
	private boolean invalidK = false;
	@XmlTransient
	private boolean invalidAnnex0 = false;
	@XmlTransient
	private boolean invalidAnnex0a = false;
	@XmlTransient
	private boolean invalidAnnex0b = false;
	@XmlTransient
	private boolean invalidAnnex0c = false;
	@XmlTransient
	private boolean invalidAnnex0d = false;
	@XmlTransient
	private boolean invalidAnnex1 = false;
	@XmlTransient
	private boolean invalidAnnex1a = false;
	@XmlTransient
	private boolean invalidAnnex1b = false;
	@XmlTransient
	private boolean invalidAnnex1c = false;
	@XmlTransient
	private boolean invalidAnnex1d = false;
	@XmlTransient
	private boolean invalidAnnex2 = false;
	@XmlTransient
	private boolean invalidAnnex5 = false;
	@XmlTransient
	private boolean invalidAnnex6 = false;
	@XmlTransient
	private boolean invalidAnnex7 = false;
	@XmlTransient
	private boolean invalidAnnex8 = false;
	@XmlTransient
	private boolean invalidAnnex10 = false;
	@XmlTransient
	private boolean invalidAnnex101 = false;
	@XmlTransient
	private boolean invalidAnnex102 = false;
	@XmlTransient
	private boolean invalidAnnex12 = false;
	@XmlTransient
	private boolean invalidAnnex14 = false;
	@XmlTransient
	private boolean invalidAdministrativeCost = false;
	@XmlTransient
	private boolean invalidFinancialPlan = false;
	@XmlTransient
	private boolean invalidPayments = false;
	@XmlTransient
	private boolean invalidReceipts = false;

	/**
	 * JAXB needs a no-argument constructor to create the object while reading XML, and declaring
	 * the other constructor removes the implicit one.
	 */
	public Beneficiary() {

	}

	/**
	 * Builds a form beneficiary from one read from the start file. id stays null, so a non-lead
	 * shows "B" followed by "null" from getBenId2 until setId is called, and all lists, flags and
	 * other amounts keep their defaults.
	 */
	public Beneficiary(pl.lannofen.faf.inset.Beneficiary b) {
		// Copied first so the labels already tell the lead (1) from the others on the new object.
		this.beneficiaryType = b.getBeneficiaryType();
		this.originalyName = b.getOriginalyName();
		this.englishName = b.getEnglishName();
		this.nationality = b.getNationality();
		this.region = b.getRegion();
		this.regionOther = b.getRegionOther();
		// Replaces the empty-string default with whatever the source returns.
		this.registrationAddress = b.getRegistrationAddress();
		// BigDecimal is immutable, so sharing the reference with the source object cannot let
		// either side change the other's amount.
		this.ue = b.getUe();
	}

	/**
	 * "LB" for the lead beneficiary, "B" and the id for the others; the annex folders and the
	 * navigation labels use it.
	 */
	public String getBenId2() {
		// The null check comes first because comparing a null Integer with 1 would unbox it and
		// throw NullPointerException; against the int literal the comparison is by value, so type
		// 1 gives "LB" whatever the id.
		if (beneficiaryType != null && beneficiaryType == 1) {
			return "LB";
		}
		// Every other type, null included, ends here: type 2 with id 3 gives "B3".
		return "B" + id;
	}

	/**
	 * The label offered when choosing the partners responsible for a key activity.
	 */
	public String getPartner() {
		// For example, englishName "Alpha" gives "Alpha (LB)" on the lead and "Alpha (B4)" on type
		// 2 with id 4.
		return englishName + " (" + getBenId2() + ")";
	}

	public Faf getFaf() {
		return faf;
	}

	public void setFaf(Faf faf) {
		this.faf = faf;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * The non-lead labels from getBenId2 and getPartner change with it on their next call.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBeneficiaryType() {
		return beneficiaryType;
	}

	/**
	 * Only the value 1 is treated specially by getBenId2; any other value, null included, yields a
	 * "B" label.
	 */
	public void setBeneficiaryType(Integer beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public String getOriginalyName() {
		return originalyName;
	}

	public void setOriginalyName(String originalyName) {
		this.originalyName = originalyName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegionOther() {
		return regionOther;
	}

	public void setRegionOther(String regionOther) {
		this.regionOther = regionOther;
	}

	public String getRegistrationAddress() {
		return registrationAddress;
	}

	public void setRegistrationAddress(String registrationAddress) {
		this.registrationAddress = registrationAddress;
	}

	public BigDecimal getUe() {
		return ue;
	}

	public void setUe(BigDecimal ue) {
		this.ue = ue;
	}

	public String getOrganizationTypeA() {
		return organizationTypeA;
	}

	public void setOrganizationTypeA(String organizationTypeA) {
		this.organizationTypeA = organizationTypeA;
	}

	public String getOrganizationTypeB() {
		return organizationTypeB;
	}

	public void setOrganizationTypeB(String organizationTypeB) {
		this.organizationTypeB = organizationTypeB;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(String postalAddress) {
		this.postalAddress = postalAddress;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmployees() {
		return employees;
	}

	public void setEmployees(String employees) {
		this.employees = employees;
	}

	public String getFinancingSources() {
		return financingSources;
	}

	public void setFinancingSources(String financingSources) {
		this.financingSources = financingSources;
	}

	public String getPerson1() {
		return person1;
	}

	public void setPerson1(String person1) {
		this.person1 = person1;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getEmail1() {
		return email1;
	}

	public void setEmail1(String email1) {
		this.email1 = email1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDateStamp() {
		return dateStamp;
	}

	public void setDateStamp(String dateStamp) {
		this.dateStamp = dateStamp;
	}

	public Boolean getA2() {
		return a2;
	}

	public void setA2(Boolean a2) {
		this.a2 = a2;
	}

	public Boolean getA6() {
		return a6;
	}

	public void setA6(Boolean a6) {
		this.a6 = a6;
	}

	public Boolean getA7() {
		return a7;
	}

	public void setA7(Boolean a7) {
		this.a7 = a7;
	}

	public Boolean getA8() {
		return a8;
	}

	public void setA8(Boolean a8) {
		this.a8 = a8;
	}

	public Boolean getA10() {
		return a10;
	}

	public void setA10(Boolean a10) {
		this.a10 = a10;
	}

	public Boolean getA12() {
		return a12;
	}

	public void setA12(Boolean a12) {
		this.a12 = a12;
	}

	public Boolean getA13() {
		return a13;
	}

	public void setA13(Boolean a13) {
		this.a13 = a13;
	}

	public Boolean getA14() {
		return a14;
	}

	public void setA14(Boolean a14) {
		this.a14 = a14;
	}

	public String getAnnexA72() {
		return annexA72;
	}

	public void setAnnexA72(String annexA72) {
		this.annexA72 = annexA72;
	}

	public String getAnnexA102() {
		return annexA102;
	}

	public void setAnnexA102(String annexA102) {
		this.annexA102 = annexA102;
	}

	public String getAnnexA103() {
		return annexA103;
	}

	public void setAnnexA103(String annexA103) {
		this.annexA103 = annexA103;
	}

	public String getAnnexA14() {
		return annexA14;
	}

	public void setAnnexA14(String annexA14) {
		this.annexA14 = annexA14;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes what is saved.
	 */
	public List<String> getAnnexesList2() {
		return annexesList2;
	}

	/**
	 * The object keeps the given reference, so later changes made through the caller's list show
	 * here too.
	 */
	public void setAnnexesList2(List<String> annexesList2) {
		this.annexesList2 = annexesList2;
	}

	public List<String> getAnnexesList5() {
		return annexesList5;
	}

	public void setAnnexesList5(List<String> annexesList5) {
		this.annexesList5 = annexesList5;
	}

	public List<String> getAnnexesList6() {
		return annexesList6;
	}

	public void setAnnexesList6(List<String> annexesList6) {
		this.annexesList6 = annexesList6;
	}

	public List<String> getAnnexesList8() {
		return annexesList8;
	}

	public void setAnnexesList8(List<String> annexesList8) {
		this.annexesList8 = annexesList8;
	}

	public List<String> getAnnexesList12() {
		return annexesList12;
	}

	public void setAnnexesList12(List<String> annexesList12) {
		this.annexesList12 = annexesList12;
	}

	/**
	 * The live list, so its order is the order written to XML.
	 */
	public List<OtherProject> getOtherProjectList() {
		return otherProjectList;
	}

	public void setOtherProjectList(List<OtherProject> otherProjectList) {
		this.otherProjectList = otherProjectList;
	}

	/**
	 * Also the live list; entries added through it are saved with the beneficiary.
	 */
	public List<FinancialCapacity> getFinancialCapacityList() {
		return financialCapacityList;
	}

	public void setFinancialCapacityList(List<FinancialCapacity> financialCapacityList) {
		this.financialCapacityList = financialCapacityList;
	}

	/**
	 * Returns the held instance, whose getRate is zero until its staff, travel, equipment and
	 * services add up to non-zero; with other 70 over a direct sum of 1000 it gives 0.0700.
	 */
	public AdministrativeCost getAdministrativeCost() {
		return administrativeCost;
	}

	/**
	 * Replacing it drops the old object's values; after a null here the getter returns null.
	 */
	public void setAdministrativeCost(AdministrativeCost administrativeCost) {
		this.administrativeCost = administrativeCost;
	}

	public List<AdministrativeOtherCost> getAdministrativeOtherCostList() {
		return administrativeOtherCostList;
	}

	public void setAdministrativeOtherCostList(List<AdministrativeOtherCost> administrativeOtherCostList) {
		this.administrativeOtherCostList = administrativeOtherCostList;
	}

	public BigDecimal getStaff() {
		return staff;
	}

	public void setStaff(BigDecimal staff) {
		this.staff = staff;
	}

	public BigDecimal getTravel() {
		return travel;
	}

	public void setTravel(BigDecimal travel) {
		this.travel = travel;
	}

	public BigDecimal getEquipment() {
		return equipment;
	}

	public void setEquipment(BigDecimal equipment) {
		this.equipment = equipment;
	}

	public BigDecimal getServices() {
		return services;
	}

	public void setServices(BigDecimal services) {
		this.services = services;
	}

	public BigDecimal getInfrastructure() {
		return infrastructure;
	}

	public void setInfrastructure(BigDecimal infrastructure) {
		this.infrastructure = infrastructure;
	}

	public BigDecimal getAdministrative() {
		return administrative;
	}

	public void setAdministrative(BigDecimal administrative) {
		this.administrative = administrative;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getEni() {
		return eni;
	}

	public void setEni(BigDecimal eni) {
		this.eni = eni;
	}

	public Boolean getExist3() {
		return exist3;
	}

	public void setExist3(Boolean exist3) {
		this.exist3 = exist3;
	}

	public Boolean getExist6() {
		return exist6;
	}

	public void setExist6(Boolean exist6) {
		this.exist6 = exist6;
	}

	/**
	 * Reads the in-memory flag only, which is false on a freshly loaded beneficiary until
	 * something sets it.
	 */
	public boolean isInvalidA() {
		return invalidA;
	}

	public void setInvalidA(boolean invalidA) {
		this.invalidA = invalidA;
	}

	public boolean isInvalidB() {
		return invalidB;
	}

	public void setInvalidB(boolean invalidB) {
		this.invalidB = invalidB;
	}

	public boolean isInvalidC() {
		return invalidC;
	}

	public void setInvalidC(boolean invalidC) {
		this.invalidC = invalidC;
	}

	public boolean isInvalidD() {
		return invalidD;
	}

	public void setInvalidD(boolean invalidD) {
		this.invalidD = invalidD;
	}

	public boolean isInvalidE() {
		return invalidE;
	}

	public void setInvalidE(boolean invalidE) {
		this.invalidE = invalidE;
	}

	public boolean isInvalidF() {
		return invalidF;
	}

	public void setInvalidF(boolean invalidF) {
		this.invalidF = invalidF;
	}

	public boolean isInvalidG() {
		return invalidG;
	}

	public void setInvalidG(boolean invalidG) {
		this.invalidG = invalidG;
	}

	public boolean isInvalidH() {
		return invalidH;
	}

	public void setInvalidH(boolean invalidH) {
		this.invalidH = invalidH;
	}

	public boolean isInvalidI() {
		return invalidI;
	}

	public void setInvalidI(boolean invalidI) {
		this.invalidI = invalidI;
	}

	public boolean isInvalidJ() {
		return invalidJ;
	}

	public void setInvalidJ(boolean invalidJ) {
		this.invalidJ = invalidJ;
	}

	public boolean isInvalidK() {
		return invalidK;
	}

	public void setInvalidK(boolean invalidK) {
		this.invalidK = invalidK;
	}

	public boolean isInvalidAnnex0() {
		return invalidAnnex0;
	}

	public void setInvalidAnnex0(boolean invalidAnnex0) {
		this.invalidAnnex0 = invalidAnnex0;
	}

	public boolean isInvalidAnnex0a() {
		return invalidAnnex0a;
	}

	public void setInvalidAnnex0a(boolean invalidAnnex0a) {
		this.invalidAnnex0a = invalidAnnex0a;
	}

	public boolean isInvalidAnnex0b() {
		return invalidAnnex0b;
	}

	public void setInvalidAnnex0b(boolean invalidAnnex0b) {
		this.invalidAnnex0b = invalidAnnex0b;
	}

	public boolean isInvalidAnnex0c() {
		return invalidAnnex0c;
	}

	public void setInvalidAnnex0c(boolean invalidAnnex0c) {
		this.invalidAnnex0c = invalidAnnex0c;
	}

	public boolean isInvalidAnnex0d() {
		return invalidAnnex0d;
	}

	public void setInvalidAnnex0d(boolean invalidAnnex0d) {
		this.invalidAnnex0d = invalidAnnex0d;
	}

	public boolean isInvalidAnnex1() {
		return invalidAnnex1;
	}

	public void setInvalidAnnex1(boolean invalidAnnex1) {
		this.invalidAnnex1 = invalidAnnex1;
	}

	public boolean isInvalidAnnex1a() {
		return invalidAnnex1a;
	}

	public void setInvalidAnnex1a(boolean invalidAnnex1a) {
		this.invalidAnnex1a = invalidAnnex1a;
	}

	public boolean isInvalidAnnex1b() {
		return invalidAnnex1b;
	}

	public void setInvalidAnnex1b(boolean invalidAnnex1b) {
		this.invalidAnnex1b = invalidAnnex1b;
	}

	public boolean isInvalidAnnex1c() {
		return invalidAnnex1c;
	}

	public void setInvalidAnnex1c(boolean invalidAnnex1c) {
		this.invalidAnnex1c = invalidAnnex1c;
	}

	public boolean isInvalidAnnex1d() {
		return invalidAnnex1d;
	}

	public void setInvalidAnnex1d(boolean invalidAnnex1d) {
		this.invalidAnnex1d = invalidAnnex1d;
	}

	public boolean isInvalidAnnex2() {
		return invalidAnnex2;
	}

	public void setInvalidAnnex2(boolean invalidAnnex2) {
		this.invalidAnnex2 = invalidAnnex2;
	}

	public boolean isInvalidAnnex5() {
		return invalidAnnex5;
	}

	public void setInvalidAnnex5(boolean invalidAnnex5) {
		this.invalidAnnex5 = invalidAnnex5;
	}

	public boolean isInvalidAnnex6() {
		return invalidAnnex6;
	}

	public void setInvalidAnnex6(boolean invalidAnnex6) {
		this.invalidAnnex6 = invalidAnnex6;
	}

	public boolean isInvalidAnnex7() {
		return invalidAnnex7;
	}

	public void setInvalidAnnex7(boolean invalidAnnex7) {
		this.invalidAnnex7 = invalidAnnex7;
	}

	public boolean isInvalidAnnex8() {
		return invalidAnnex8;
	}

	public void setInvalidAnnex8(boolean invalidAnnex8) {
		this.invalidAnnex8 = invalidAnnex8;
	}

	public boolean isInvalidAnnex10() {
		return invalidAnnex10;
	}

	public void setInvalidAnnex10(boolean invalidAnnex10) {
		this.invalidAnnex10 = invalidAnnex10;
	}

	public boolean isInvalidAnnex101() {
		return invalidAnnex101;
	}

	public void setInvalidAnnex101(boolean invalidAnnex101) {
		this.invalidAnnex101 = invalidAnnex101;
	}

	public boolean isInvalidAnnex102() {
		return invalidAnnex102;
	}

	public void setInvalidAnnex102(boolean invalidAnnex102) {
		this.invalidAnnex102 = invalidAnnex102;
	}

	public boolean isInvalidAnnex12() {
		return invalidAnnex12;
	}

	public void setInvalidAnnex12(boolean invalidAnnex12) {
		this.invalidAnnex12 = invalidAnnex12;
	}

	public boolean isInvalidAnnex14() {
		return invalidAnnex14;
	}

	public void setInvalidAnnex14(boolean invalidAnnex14) {
		this.invalidAnnex14 = invalidAnnex14;
	}

	public boolean isInvalidAdministrativeCost() {
		return invalidAdministrativeCost;
	}

	public void setInvalidAdministrativeCost(boolean invalidAdministrativeCost) {
		this.invalidAdministrativeCost = invalidAdministrativeCost;
	}

	public boolean isInvalidFinancialPlan() {
		return invalidFinancialPlan;
	}

	public void setInvalidFinancialPlan(boolean invalidFinancialPlan) {
		this.invalidFinancialPlan = invalidFinancialPlan;
	}

	public boolean isInvalidPayments() {
		return invalidPayments;
	}

	public void setInvalidPayments(boolean invalidPayments) {
		this.invalidPayments = invalidPayments;
	}

	public boolean isInvalidReceipts() {
		return invalidReceipts;
	}

	/**
	 * Like every invalid setter here, this only stores the flag; nothing else in the class reacts
	 * to it.
	 */
	public void setInvalidReceipts(boolean invalidReceipts) {
		this.invalidReceipts = invalidReceipts;
	}

}
