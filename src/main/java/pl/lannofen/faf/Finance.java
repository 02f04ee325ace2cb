package pl.lannofen.faf;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import org.zkoss.bind.annotation.DependsOn;

/**
 * Class representing single finance record placed within FinancePage according
 * to the section 7. Finance of the PPI FAQ
 * 
 * @see FinancePage
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Finance {
	
	/**
	 * The record identifier
	 */
	private Integer id;

	/**
	 * The type of the record
	 */
	private Integer type = 0;

	/**
	 * The identifier of the related beneficiary
	 */
	private Integer beneficiaryId;

	/**
	 * The name of the related beneficiary
	 */
	private String beneficiaryName;

	/**
	 * The description of the record
	 */
	private String description;

	/**
	 * The 7.1 column value
	 */
	private BigDecimal preparation = BigDecimal.ZERO;

	/**
	 * The 7.2 column value
	 */
	private BigDecimal q0101 = BigDecimal.ZERO;

	/**
	 * The 7.3 column value
	 */
	private BigDecimal q0201 = BigDecimal.ZERO;

	/**
	 * The 7.4 column value
	 */
	private BigDecimal q0301 = BigDecimal.ZERO;

	/**
	 * The 7.5 column value
	 */
	private BigDecimal q0401 = BigDecimal.ZERO;

	/**
	 * The 7.6 column value
	 */
	private BigDecimal q0102 = BigDecimal.ZERO;

	/**
	 * The 7.7 column value
	 */
	private BigDecimal q0202 = BigDecimal.ZERO;

	/**
	 * The 7.8 column value
	 */
	private BigDecimal q0302 = BigDecimal.ZERO;

	/**
	 * The 7.9 column value
	 */
	private BigDecimal q0402 = BigDecimal.ZERO;

	/**
	 * The 7.10 column value
	 */
	private BigDecimal afterImplementation = BigDecimal.ZERO;

	/**
	 * The 7.11 column value [7.1 + 7.2 + 7.3 + 7.4 + 7.5 + 7.6 + 7.7 + 7.8 + 7.9 + 7.10]
	 */
	private BigDecimal total = BigDecimal.ZERO;

	/**
	 * The 7.12 column value
	 */
	private BigDecimal percentage = BigDecimal.ZERO;

	/**
	 * The 7.13 computed value [sum of selected GIP costs 7.1-7.10 : 6.1.2]
	 */
	private BigDecimal budget = BigDecimal.ZERO;

	/**
	 * The flag indicating that there is no finance record matching related beneficiary in BudgetPage
	 */
	@XmlTransient
	private boolean invalidCost1 = false;

	/**
	 * The flag indicating that there is no budget value matching finance record
	 */
	@XmlTransient
	private boolean invalidCost2 = false;

	/**
	 * Class constructor
	 */
	public Finance() {
		super();
	}

	/**
	 * Class constructor
	 *
	 * @param id the identifier of the record
	 * @param type the type identifier of the record
	 * @param description the description of the record
	 * @param beneficiaryId the identifier of the related beneficiary
	 * @param beneficiaryName the name of the related beneficiary
	 */
	public Finance(Integer id, Integer type, String description, Integer beneficiaryId, String beneficiaryName) {
		super();
		this.id = id;
		this.beneficiaryId = beneficiaryId;
		this.beneficiaryName = beneficiaryName;
		this.type = type;
		this.description = description;
		this.preparation = BigDecimal.ZERO;
		this.q0101 = BigDecimal.ZERO;
		this.q0201 = BigDecimal.ZERO;
		this.q0301 = BigDecimal.ZERO;
		this.q0401 = BigDecimal.ZERO;
		this.q0102 = BigDecimal.ZERO;
		this.q0202 = BigDecimal.ZERO;
		this.q0302 = BigDecimal.ZERO;
		this.q0402 = BigDecimal.ZERO;
		this.afterImplementation = BigDecimal.ZERO;
		this.total = BigDecimal.ZERO;
		this.percentage = BigDecimal.ZERO;
		this.budget = BigDecimal.ZERO;
	}

	/**
	 * @return the identifier of the record
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the identifier of the record
	 * @param id the identifier of the record
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * ID of the type of the record
	 * <ol start="0">
	 * <li> Beneficiary: List all direct costs which are necessary for project realisation covered by the costs incurred by particular PPI beneficiary.
	 * <li> Partners: List all direct costs which are necessary for project realisation covered by the costs incurred by project partner(s).
	 * <li> Partners: List all direct costs which are necessary for project realisation covered by the costs incurred by another project partner.
	 * </ol>
	 *
	 * @return the identifier of the type of the record
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Set the type of the record
	 *
	 * @param type the identifier of the type of the record
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * @return the description of the cost type added to the row
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the description of the cost type added to the row
	 *
	 * @param description the description of the cost type added to the row
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * FAQ 7.1 Costs of the Preparation
	 * @return the Costs of the Preparation
	 */
	public BigDecimal getPreparation() {
		return preparation;
	}

	/**
	 * Set FAQ 7.1 Costs of the Preparation
	 * @param preparation the Costs of the Preparation
	 */
	public void setPreparation(BigDecimal preparation) {
		// Negative amounts are accepted only for type 3 rows; for other types they are stored as
		// zero, as is null for every type.
		if(preparation != null && (preparation.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			// Stored amounts are rounded half up to two places, for example 12.345 becomes 12.35.
			this.preparation = preparation.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.preparation = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.2 Costs for quarter Q01. 01
	 * @return the Costs for quarter Q01. 01
	 */
	public BigDecimal getQ0101() {
		return q0101;
	}

	/**
	 * Set the Costs for quarter Q01. 01
	 * @param q0101 the Costs for quarter Q01. 01
	 */
	public void setQ0101(BigDecimal q0101) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0101 != null && (q0101.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0101 = q0101.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0101 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.3 Costs for quarter Q02.01
	 * @return the Costs for quarter Q02.01
	 */
	public BigDecimal getQ0201() {
		return q0201;
	}

	/**
	 * Set the Costs for quarter Q02. 01
	 * @param q0201 the Costs for quarter Q02. 01
	 */
	public void setQ0201(BigDecimal q0201) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0201 != null && (q0201.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0201 = q0201.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0201 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.4 Costs for quarter Q03. 01
	 * @return the Costs for quarter Q03. 01
	 */
	public BigDecimal getQ0301() {
		return q0301;
	}

	/**
	 * Set the Costs for quarter Q03. 01
	 * @param q0301 the Costs for quarter Q03. 01
	 */
	public void setQ0301(BigDecimal q0301) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0301 != null && (q0301.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0301 = q0301.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0301 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.5 Costs for quarter Q04. 01
	 * @return the Costs for quarter Q04. 01
	 */
	public BigDecimal getQ0401() {
		return q0401;
	}

	/**
	 * Set the Costs for quarter Q04. 01
	 * @param q0401 the Costs for quarter Q04. 01
	 */
	public void setQ0401(BigDecimal q0401) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0401 != null && (q0401.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0401 = q0401.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0401 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.6 Costs for quarter Q01. 02
	 * @return the Costs for quarter Q01. 02
	 */
	public BigDecimal getQ0102() {
		return q0102;
	}

	/**
	 * Set the Costs for quarter Q01. 02
	 * @param q0102 the Costs for quarter Q01. 02
	 */
	public void setQ0102(BigDecimal q0102) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0102 != null && (q0102.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0102 = q0102.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0102 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.7 Costs for quarter Q02. 02
	 * @return the Costs for quarter Q02. 02
	 */
	public BigDecimal getQ0202() {
		return q0202;
	}

	/**
	 * Set the Costs for quarter Q02. 02
	 * @param q0202 the Costs for quarter Q02. 02
	 */
	public void setQ0202(BigDecimal q0202) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0202 != null && (q0202.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0202 = q0202.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0202 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.8 Costs for quarter Q03. 02
	 * @return the Costs for quarter Q03. 02
	 */
	public BigDecimal getQ0302() {
		return q0302;
	}

	/**
	 * Set the Costs for quarter Q03. 02
	 * @param q0302 the Costs for quarter Q03. 02
	 */
	public void setQ0302(BigDecimal q0302) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0302 != null && (q0302.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0302 = q0302.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0302 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.9 Costs for quarter Q04. 02
	 * @return the Costs for quarter Q04. 02
	 */
	public BigDecimal getQ0402() {
		return q0402;
	}

	/**
	 * Set the Costs for quarter Q04. 02
	 * @param q0402 the Costs for quarter Q04. 02
	 */
	public void setQ0402(BigDecimal q0402) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(q0402 != null && (q0402.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.q0402 = q0402.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.q0402 = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.10 Costs after implementation
	 * @return the Costs after implementation
	 */
	public BigDecimal getAfterImplementation() {
		return afterImplementation;
	}

	/**
	 * Set the Costs after implementation
	 * @param afterImplementation the Costs after implementation
	 */
	public void setAfterImplementation(BigDecimal afterImplementation) {
		// The same rule as setPreparation: null becomes zero, and a negative amount is kept only
		// when type is 3.
		if(afterImplementation != null && (afterImplementation.compareTo(BigDecimal.ZERO) >= 0 || type == 3)) {
			this.afterImplementation = afterImplementation.setScale(2, RoundingMode.HALF_UP);
		} else {
			this.afterImplementation = BigDecimal.ZERO;
		}
	}

	/**
	 * FAQ 7.11 Final Total
	 * @return the Final Total
	 */
	@DependsOn( { "preparation", "q0101", "q0201", "q0301", "q0401", "q0102", "q0202", "q0302", "q0402", "afterImplementation" } )
	public BigDecimal getTotal() {
		// Rows of type 3 keep the total assigned through setTotal; every other row rebuilds it
		// from the ten columns on each read. A null type throws on unboxing here.
		if(type != 3) {
			// Every column starts at zero. For example, 100.00 plus 50.25 with the rest zero gives
			// 150.25.
			total = preparation.add(q0101).add(q0201).add(q0301).add(q0401).add(q0102).add(q0202).add(q0302).add(q0402).add(afterImplementation);
		}
		return total;
	}

	/**
	 * Set the Final Total
	 * @param total the Final Total
	 */
	public void setTotal(BigDecimal total) {
		// For rows other than type 3, the next read of getTotal overwrites the value set here.
		this.total = total;
	}

	/**
	 * FAQ 7.12 Percentage coverage [7.11 : 6.1.1]
	 * @return the Percentage coverage
	 */
	public BigDecimal getPercentage() {
		return percentage;
	}

	/**
	 * Set the Percentage coverage [7.11 : 6.1.1]
	 * @param percentage the Percentage coverage
	 */
	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	/**
	 * FAQ 7.13 computed value [sum of selected GIP costs 7.1-7.10 : 6.1.2]
	 * @return the computed value [sum of selected GIP costs 7.1-7.10 : 6.1.2]
	 */
	public BigDecimal getBudget() {
		return budget;
	}

	/**
	 * Set the computed value [sum of selected GIP costs 7.1-7.10 : 6.1.2]
	 * @param budget the computed value [sum of selected GIP costs 7.1-7.10 : 6.1.2]
	 */
	public void setBudget(BigDecimal budget) {
		// A null argument throws; any value is rounded half up to two places, for example 0.125
		// becomes 0.13.
		this.budget = budget.setScale(2, RoundingMode.HALF_UP);
	}


	/**
	 * @return the identifier of the related beneficiary
	 */
	public Integer getBeneficiaryId() {
		return beneficiaryId;
	}

	/**
	 * Set the identifier of the related beneficiary
	 * @param beneficiaryId the identifier of the related beneficiary
	 */
	public void setBeneficiaryId(Integer beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	/**
	 * @return the name of the related beneficiary
	 */
	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	/**
	 * Set the name of the related beneficiary
	 * @param beneficiaryName the name of the related beneficiary
	 */
	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	/**
	 * Check whether finance record has matching BudgetPage record
	 * @return <code>true</code> if record has invalid record matching budget
	 */
	public boolean isInvalidCost1() {
		return invalidCost1;
	}

	/**
	 * Set whether finance record has matching BudgetPage record
	 * @param invalidCost1 <code>true</code> if finance record has invalid record matching budget
	 */
	public void setInvalidCost1(boolean invalidCost1) {
		this.invalidCost1 = invalidCost1;
	}

	/**
	 * Check whether finance record has budget value matching
	 * @return <code>true</code> if record has invalid budget value
	 */
	public boolean isInvalidCost2() {
		return invalidCost2;
	}

	/**
	 * Set whether finance record has budget value
	 * @param invalidCost2 <code>true</code> if finance record has invalid budget value
	 */
	public void setInvalidCost2(boolean invalidCost2) {
		this.invalidCost2 = invalidCost2;
	}

}
