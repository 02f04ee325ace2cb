/*
 * Holds seven entered values about one project and a validation flag for each, named with a V
 * suffix, saved to XML by JAXB field access. The flags are @XmlTransient and start false, so a
 * project read from XML has none set. budget and budgetManaged have no default and stay null until
 * set, unlike the zero-started amounts in Beneficiary and FinancialCapacity.
 */
package pl.lannofen.faf;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A project the beneficiary has run or runs with other funds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OtherProject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String sector;
	private String type;
	/**
	 * Null until set, so code that adds or compares it must handle null, as calling a BigDecimal
	 * method on null throws NullPointerException.
	 */
	private BigDecimal budget;
	/**
	 * Kept apart from budget, with no check between the two in this class.
	 */
	private BigDecimal budgetManaged;
	private String role;
	private String description;

	/**
	 * Used to error check
	 */
	@XmlTransient
	private boolean titleV = false;
	/**
	 * Each flag pairs with the field of the same stem above, in the same order, and changes only
	 * through its own setter.
	 */
	@XmlTransient
	private boolean sectorV = false;
	@XmlTransient
	private boolean typeV = false;
	@XmlTransient
	private boolean budgetV = false;
	@XmlTransient
	private boolean budgetManagedV = false;
	@XmlTransient
	private boolean roleV = false;
	@XmlTransient
	private boolean descriptionV = false;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSector() {
		return sector;
	}

	public void setSector(String sector) {
		this.sector = sector;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getBudget() {
		return budget;
	}

	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}

	public BigDecimal getBudgetManaged() {
		return budgetManaged;
	}

	public void setBudgetManaged(BigDecimal budgetManaged) {
		this.budgetManaged = budgetManaged;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isTitleV() {
		return titleV;
	}

	public void setTitleV(boolean titleV) {
		this.titleV = titleV;
	}

	public boolean isSectorV() {
		return sectorV;
	}

	public void setSectorV(boolean sectorV) {
		this.sectorV = sectorV;
	}

	public boolean isTypeV() {
		return typeV;
	}

	public void setTypeV(boolean typeV) {
		this.typeV = typeV;
	}

	public boolean isBudgetV() {
		return budgetV;
	}

	public void setBudgetV(boolean budgetV) {
		this.budgetV = budgetV;
	}

	public boolean isBudgetManagedV() {
		return budgetManagedV;
	}

	public void setBudgetManagedV(boolean budgetManagedV) {
		this.budgetManagedV = budgetManagedV;
	}

	public boolean isRoleV() {
		return roleV;
	}

	public void setRoleV(boolean roleV) {
		this.roleV = roleV;
	}

	public boolean isDescriptionV() {
		return descriptionV;
	}

	/**
	 * Stores only the flag; the description itself is untouched.
	 */
	public void setDescriptionV(boolean descriptionV) {
		this.descriptionV = descriptionV;
	}

}
