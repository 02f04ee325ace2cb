package pl.lannofen.faf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A beneficiary's administrative costs (budget item 8.) with the direct costs they are measured
 * against: staff, travel, equipment and services are copied from the budget, other is the sum of
 * the administrative items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdministrativeCost implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every amount starts at zero, so getRate works on a fresh object before any setter runs.
	 */
	private BigDecimal staff = BigDecimal.ZERO;
	private BigDecimal travel = BigDecimal.ZERO;
	private BigDecimal equipment = BigDecimal.ZERO;
	private BigDecimal services = BigDecimal.ZERO;
	private BigDecimal other = BigDecimal.ZERO;

	/**
	 * The administrative costs: the sum of the administrative items.
	 */
	public BigDecimal getTotalAdministrativeCosts() {
		return other;
	}

	/**
	 * The administrative costs over the direct costs without infrastructure (staff, travel,
	 * equipment and services), to 4 decimals; zero while those are zero.
	 */
	public BigDecimal getRate() {
		// Infrastructure is left out of the base. Example: staff 1000, travel 500, equipment 300
		// and services 200 give 2000; other 140 then yields 0.0700. All four amounts must be
		// non-null here, or add throws.
		BigDecimal direct = staff.add(travel).add(equipment).add(services);
		// compareTo ignores scale, so 0.00 also counts as zero; equals would not. This check keeps
		// divide from throwing ArithmeticException.
		if (direct.compareTo(BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO;
		}
		// HALF_UP at scale 4: 1/3 gives 0.3333 and 2/3 gives 0.6667.
		return getTotalAdministrativeCosts().divide(direct, 4, RoundingMode.HALF_UP);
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

	public BigDecimal getOther() {
		return other;
	}

	public void setOther(BigDecimal other) {
		this.other = other;
	}

}
