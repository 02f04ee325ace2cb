package pl.lannofen.faf;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

import org.zkoss.bind.annotation.DependsOn;

import pl.lannofen.faf.generator.BudgetUtility;

/**
 * Class representing cost entry placed within BudgetPage according
 * to the section 6. Budget of the PPI FAQ
 * 
 * @see BudgetPage
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Cost {

	/**
	 * Unique id of the cost entry
	 */
	private Integer id;

	/**
	 * Name of the cost entry
	 */
	private String costName;

	/**
	 * Activity number the cost is placed within
	 */
	private String activity;

	/**
	 * Name of the beneficarry this cost entry is related to
	 */
	private String beneficiaryName;

	/**
	 * Number of the beneficarry this cost entry is related to
	 */
	private Integer beneficiaryLp;

	/**
	 * Clarifications added to the cost name
	 */
	private String clarification;

	/**
	 * Justification added to the cost
	 */
	private String justification;

	/**
	 * Parent beneficiary type usually equal to:
	 * <br/>0. Beneficiary: List all direct costs which are necessary for project realisation by particular PPI beneficiary: cost specifications, units or cost components.
	 * <br/>1. Partners: List all direct costs which are necessary for project realisation by project partner(s): cost specifications, units or cost components.
	 * <br/>2. Partners (next item in case of more than one partner): List all direct costs which are necessary for project realisation by another project partner: cost specifications, units or cost components.
	 * <br/>3. Total direct cost: System generated; total of all direct costs specified in points 6.1-6.2 above. To be printed only if points 6.1-6.2 are present.
	 */
	private Integer beneficiaryType = 0;

	/**
	 * Cost incurrence type usually equal to:
	 * <br/>0. Directly from GIP
	 * <br/>1. Through SE (Self Eligibility)
	 * <br/>2. In-kind contribution from partner organisations
	 * <br/>3. In-kind contribution from third parties
	 */
	private Integer incurrence = 0;

	/**
	 * The unit of the cost entry, exp. month
	 */
	private  String unit;

	/**
	 * Number of units to calculate the total cost value exp. 5
	 */
	private BigDecimal unitsNumber = BigDecimal.ZERO;

	/**
	 * The unit rate of the cost entry exp. 0.66
	 */
	private BigDecimal unitRate = BigDecimal.ZERO;

	/**
	 * The total value of the cost entry
	 *
	 * @see #getCostValue()
	 */
	private BigDecimal costValue = BigDecimal.ZERO;

	/**
	 * The reference to the parties within cost
	 */
	private Beneficiary benefitiary;

	/**
	 * The flag indicating whether this cost entry should have fixed units
	 */
	private boolean fixedUnit = false;

	/**
	 * The flag indicating whether this cost entry is to be marked as removable
	 * when removing the whole cost category
	 */
	private boolean removable = false;

	/**
	 * The flag indicating whether this cost entry is to be marked as added by user
	 */
	private boolean added = false;

	/**
	 * The flag indicating whether it is main i.e. set of cost which are results of computing the other non-main costs
	 */
	private boolean main = false;

	/**
	 * The flag indicating whether this cost is a general category
	 */
	private boolean general = false;

	/**
	 * Cost specifications
	 */
	@XmlElementWrapper(name = "costs")
	@XmlElement(name = "cost")
	private List<Cost> costs = new ArrayList<Cost>();

	/**
	 * Parent cost specification if present
	 */
	@XmlTransient
	private Cost cost;

	/**
	 * Reference to the hidden validation error message
	 */
	@XmlTransient
	private boolean invalid6 = false;

	/**
	 * Reference to the hidden validation error message
	 */
	@XmlTransient
	private boolean invalid1 = false;

	/**
	 * Chapter/section number created dynamically while rendering the table
	 */
	private String no;

	/**
	 * Class constructor
	 *
	 * @param id the unique id of the cost entry
	 * @param beneficiaryType the parent beneficiary type see {@link #setBeneficiaryType(Integer)}
	 * @param costName the name of the cost entry
	 * @param fixedUnit the flag indicating cost entry has fixed units
	 * @param removable the flag indicating cost entry is removable
	 * @param added the flag indicating cost entry has been added
	 * @param main the flag indicating whether it is main record
	 * @param general the flag indicating whether it is general
	 */
	public Cost(Integer id, Integer beneficiaryType, String costName, boolean fixedUnit, boolean removable, boolean added, boolean main, boolean general) {
		// Every field given here is assigned as passed, so a null beneficiaryType replaces the
		// default 0 and the beneficiary name and number stay null.
		super();
		this.id = id;
		this.beneficiaryType = beneficiaryType;
		this.costName = costName;
		this.fixedUnit = fixedUnit;
		this.removable = removable;
		this.added = added;
		this.main = main;
		this.general = general;
	}

	/**
	 * Class constructor
	 *
	 * @param id the unique id of the cost entry
	 * @param beneficiaryName the beneficiary name
	 * @param beneficiaryLp the beneficiary number
	 * @param beneficiaryType the parent beneficiary type see {@link #setBeneficiaryType(Integer)}
	 * @param costName the name of the cost entry
	 * @param fixedUnit the flag indicating cost entry has fixed units
	 * @param removable the flag indicating cost entry is removable
	 * @param added the flag indicating cost entry has been added
	 * @param main the flag indicating whether it is main record
	 * @param general the flag indicating whether it is general
	 */
	public Cost(Integer id, String beneficiaryName, Integer beneficiaryLp, Integer beneficiaryType, String costName, boolean fixedUnit, boolean removable, boolean added, boolean main, boolean general) {
		// This form also fills in beneficiaryName and beneficiaryLp; the numeric fields keep their
		// zero defaults until the setters run.
		super();
		this.id = id;
		this.beneficiaryType = beneficiaryType;
		this.costName = costName;
		this.fixedUnit = fixedUnit;
		this.removable = removable;
		this.added = added;
		this.main = main;
		this.general = general;
		this.beneficiaryName = beneficiaryName;
		this.beneficiaryLp = beneficiaryLp;
	}

	/**
	 * Default constructor needed to use JAXB
	 */
	public Cost() {
		// JAXB needs a no-argument constructor, and with field access every field keeps its
		// declared default until the unmarshaller sets it.
		super();
	}

	/**
	 * @return the unique cost entry id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the unique cost entry id
	 * @param id the unique cost entry id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the parent beneficiary type see {@link #setBeneficiaryType(Integer)}
	 */
	public Integer getBeneficiaryType() {
		return beneficiaryType;
	}

	/**
	 * Set the parent beneficiary type
	 * <p>Beneficiary type usually equal to:
	 * <ol start="0">
	 * <li> List all direct costs which are necessary for project realisation by particular PPI beneficiary: cost specifications, units or cost components.
	 * <li> List all direct costs which are necessary for project realisation by project partner(s): cost specifications, units or cost components.
	 * <li> List all direct costs which are necessary for project realisation by another project partner: cost specifications, units or cost components.
	 * <li> System generated; total of all direct costs specified in points 6.1-6.2 above. To be printed only if points 6.1-6.2 are present.
	 * </ol></p>
	 * @param beneficiaryType the beneficiary type
	 */
	public void setBeneficiaryType(Integer beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	/**
	 * @return the cost incurrence see {@link #setIncurrence(String)}
	 */
	public String getIncurrence() {
		// The type is held as an Integer and handed out as text, so bound views see the same
		// string form that setIncurrence accepts.
		return incurrence.toString();
	}

	/**
	 * Set the cost incurrence type
	 * <p>Cost incurence usually equal to:
	 * <ol start="0">
	 * <li> Directly from GIP
	 * <li> Through SE (Self Eligibility)
	 * <li> In-kind contribution from partner organisations
	 * <li> In-kind contribution from third parties
	 * </ol></p>
	 * @param incurrence the cost incurrence
	 */
	public void setIncurrence(String incurrence) {
		// The text is parsed as a decimal integer; null, empty or non-numeric text throws
		// NumberFormatException and leaves the old value in place.
		this.incurrence = Integer.valueOf(incurrence);
	}

	/**
	 * Get the cost entry unit
	 * @return the unit of the cost entry
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Set the unit of the cost entry
	 * @param unit the unit of the cost entry
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return the number of mentioned units
	 * @see #setUnit(String)
	 */
	public BigDecimal getUnitsNumber() {
		return unitsNumber;
	}

	/**
	 * Set the number of mentioned units
	 * @param unitsNumber the number of mentioned units
	 * @see #setUnit(String)
	 */
	public void setUnitsNumber(BigDecimal unitsNumber) {
		// Null and negative counts are stored as zero, so getCostValue can always multiply without
		// a null check and never gives a negative product.
		if (unitsNumber != null && unitsNumber.compareTo(BigDecimal.ZERO) >= 0) {
			this.unitsNumber = unitsNumber;
		} else {
			this.unitsNumber = BigDecimal.ZERO;
		}
	}

	/**
	 * Get the unit rate of the cost entry
	 * @return the unit rate of the cost entry
	 */
	public BigDecimal getUnitRate() {
		return unitRate;
	}

	/**
	 * The unit rate of the cost entry
	 * @param unitRate the unit rate of the cost entry
	 */
	public void setUnitRate(BigDecimal unitRate) {
		if (unitRate != null && unitRate.compareTo(BigDecimal.ZERO) >= 0) {
			// The rate is rounded half up to two places, for example 0.665 becomes 0.67 and 0.664
			// becomes 0.66; null or negative input becomes zero.
			this.unitRate = unitRate.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.unitRate = BigDecimal.ZERO;
		}
	}

	/**
	 * The total value of the cost entry i.e. {@link #getUnitsNumber()} multiplied by {@link #getUnitRate()}
	 * @return total value of the cost entry
	 */
	@DependsOn({"unitRate", "unitsNumber"})
	public BigDecimal getCostValue() {
		// Ordinary entries recompute their value on every read, so setCostValue has no lasting
		// effect on them; main entries keep whatever total was last set from outside.
		if(!main) {
			// The product is rounded half up to two places, for example a rate of 0.66 times 5
			// units gives 3.30, and 0.67 times 1.5 gives 1.005, stored as 1.01.
			costValue = unitRate.multiply(unitsNumber).setScale(2, RoundingMode.HALF_UP);
		}
		return costValue;
	}

	/**
	 * Set the total value of the cost entry
	 * @param costValue the total value of the cost entry
	 */
	public void setCostValue(BigDecimal costValue) {
		// This is the only way a main entry gets a value; on other entries the next read of
		// getCostValue overwrites it.
		this.costValue = costValue;
	}

	/**
	 * Get the beneficiary related to the cost entry
	 * @return the beneficiary related to the cost entry
	 */
	public Beneficiary getBenefitiary() {
		return benefitiary;
	}

	/**
	 * Set the beneficiary related to the cost entry
	 * @param benefitiary the beneficiary related to the cost entry
	 */
	public void setBenefitiary(Beneficiary benefitiary) {
		this.benefitiary = benefitiary;
	}

	/**
	 * Check whether cost entry is a fixed unit
	 * @return true if cost entry is a fixed unit
	 */
	public boolean isFixedUnit() {
		return fixedUnit;
	}

	/**
	 * Set whether cost entry is a fixed unit
	 * @param fixedUnit flag indicating whether cost entry is a fixed unit
	 */
	public void setFixedUnit(boolean fixedUnit) {
		this.fixedUnit = fixedUnit;
	}

	/**
	 * Get the cost entry name
	 * @return the cost entry name
	 */
	public String getCostName() {
		return costName;
	}

	/**
	 * Set the cost entry name
	 * @param costName the cost entry name
	 */
	public void setCostName(String costName) {
		this.costName = costName;
	}

	/**
	 * Check whether cost entry can be removed without user consent
	 * @return boolean true if cost entry can be removed without user consent
	 */
	public boolean isRemovable() {
		return removable;
	}

	/**
	 * Set whether cost entry can be removed without user consent
	 * @param removable boolean if cost entry can be removed without user consent
	 */
	public void setRemovable(boolean removable) {
		this.removable = removable;
	}

	/**
	 * Get the cost entry details, sorted before returning
	 * @return cost entry details
	 */
	public List<Cost> getCosts() {
		// The child list is sorted in place on every read, so callers holding the same list see
		// its order change after each call to this getter.
		costs.sort(BudgetUtility.compareCosts());
		return costs;
	}

	/**
	 * Set the cost entry details
	 * @param costs cost entry details
	 */
	public void setCosts(List<Cost> costs) {
		// The list is stored as given; a null list will make getCosts throw when it tries to sort.
		this.costs = costs;
	}

	/**
	 * Get the cost entry number
	 * @return cost entry number e.g. "6.1.1."
	 */
	public String getNo() {
		return no;
	}

	/**
	 * Set the cost entry number for rendering purposes
	 * @param no the cost entry number
	 */
	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * Get the parent cost details
	 * @return the parent cost details
	 */
	public Cost getCost() {
		return cost;
	}

	/**
	 * Set  the parent cost details
	 * @param  cost the parent cost details
	 */
	public void setCost(Cost cost) {
		this.cost = cost;
	}

	/**
	 * Check if cost entry has been added by user
	 * @return <code>true</code> if cost entry has been added by user
	 */
	public boolean isAdded() {
		return added;
	}

	/**
	 * Set if cost entry has been added by user
	 * @param added <code>true</code> if cost entry has been added by user
	 */
	public void setAdded(boolean added) {
		this.added = added;
	}

	/**
	 * Check if cost entry is main
	 * @return <code>true</code> if cost entry is main
	 */
	public boolean isMain() {
		return main;
	}

	/**
	 * Set if cost entry is main
	 * @param main <code>true</code> if cost entry is main
	 */
	public void setMain(boolean main) {
		this.main = main;
	}

	/**
	 * Get the cost entry clarification
	 * @return the cost entry clarification
	 */
	public String getClarification() {
		return clarification;
	}

	/**
	 * Set the cost entry clarification
	 * @param clarification the cost entry clarification
	 */
	public void setClarification(String clarification) {
		this.clarification = clarification;
	}

	/**
	 * Get the cost entry justification
	 * @return the cost entry justification
	 */
	public String getJustification() {
		return justification;
	}

	/**
	 * Set the cost entry justification
	 * @param justification the cost entry justification
	 */
	public void setJustification(String justification) {
		this.justification = justification;
	}

	/**
	 * Check whether cost entry is general
	 * @return <code>true</code> if cost entry is general
	 */
	public boolean isGeneral() {
		return general;
	}

	/**
	 * Set whether cost entry is general
	 * @param general <code>true</code> if cost entry is general
	 */
	public void setGeneral(boolean general) {
		this.general = general;
	}

	/**
	 * Get the cost entry beneficiary name
	 * @return the cost entry beneficiary name
	 */
	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	/**
	 * Set the cost entry beneficiary name
	 * @param beneficiaryName the cost entry beneficiary name
	 */
	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	/**
	 * Get the cost entry beneficiary no
	 * @return the cost entry beneficiary no
	 */
	public Integer getBeneficiaryLp() {
		return beneficiaryLp;
	}

	/**
	 * Set the cost entry beneficiary no
	 * @param beneficiaryLp the cost entry beneficiary no
	 */
	public void setBeneficiaryLp(Integer beneficiaryLp) {
		this.beneficiaryLp = beneficiaryLp;
	}

	/**
	 * Get the cost entry activity no
	 * @return the cost entry activity no
	 */
	public String getActivity() {
		return activity;
	}

	/**
	 * Set the cost entry actvity no
	 * @param activity the cost entry actvity no
	 */
	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * Check whether cost entry justification/no fits 6.1-6.2 pattern
	 * @return <code>true</code> if cost entry justification/no fits 6.1-6.2 pattern
	 */
	public boolean isInvalid6() {
		return invalid6;
	}

	/**
	 * Set whether cost entry justification/no fits 6.1-6.2 pattern
	 * @param invalid6 <code>true</code> if cost entry justification/no fits 6.1-6.2 pattern
	 */
	public void setInvalid6(boolean invalid6) {
		this.invalid6 = invalid6;
	}

	/**
	 * Check whether cost entry justification/no fits 1.x pattern
	 * @return <code>true</code> if cost entry justification/no fits 1.x pattern
	 */
	public boolean isInvalid1() {
		return invalid1;
	}

	/**
	 * Set whether cost entry justification/no fits 1.x pattern
	 * @param invalid1 <code>true</code> if cost entry justification/no fits 1.x pattern
	 */
	public void setInvalid1(boolean invalid1) {
		this.invalid1 = invalid1;
	}
}
