/*
 * Pairs a free-text description with an amount, both written to and read from XML by JAXB field
 * access.
 */
package pl.lannofen.faf;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One other item of a beneficiary's administrative costs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdministrativeOtherCost implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No default, so the description is null until it is set.
	 */
	private String description;
	/**
	 * Starts at zero, so a new item already holds a number; the setter can still store null.
	 */
	private BigDecimal administrativeOtherCostValue = BigDecimal.ZERO;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getAdministrativeOtherCostValue() {
		return administrativeOtherCostValue;
	}

	public void setAdministrativeOtherCostValue(BigDecimal administrativeOtherCostValue) {
		this.administrativeOtherCostValue = administrativeOtherCostValue;
	}

}
