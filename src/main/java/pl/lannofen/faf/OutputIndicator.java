package pl.lannofen.faf;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Class representing single output indicator placed within OutputIndicatorsPage
 * according to the section 4. OUTPUT INDICATORS of the PPI FAQ
 * 
 * @see OutputIndicatorsPage
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OutputIndicator {

	/**
	 * Output indicator code
	 */
	private String indicator;

	/**
	 * Target value specified for the output indicator
	 */
	private BigDecimal targetValue = BigDecimal.ZERO;

	/**
	 * The flag indicating whether target value is monetary or numeric
	 */
	private Boolean valueType = false;

	/**
	 * <code>0</code> if indicator is on macro level of the project i.e. not assigned to particular beneficiary <br/>
	 * <code>1</code> if indicator is on micro level of the project i.e. assigned to particular beneficiary <br/>
	 */
	private Integer indicatorType;

	/**
	 * Unique ID of target system as defined by the partner(s) specialised in the target group
	 * reference
	 */
	private String verification;

	/**
	 * The flag indicating that indicator code doesn't match required format
	 */
	@XmlTransient
	private boolean invalidVerification = false;

	/**
	 * Get the output indicator code
	 * 
	 * @return the output indicator code
	 */
	public String getIndicator() {
		return indicator;
	}

	/**
	 * Set the output indicator code
	 * 
	 * @param indicator
	 *            the output indicator code
	 */
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	/**
	 * Get the target value specified for the output indicator
	 * 
	 * @return the target value specified for the output indicator
	 */
	public BigDecimal getTargetValue() {
		return targetValue;
	}

	/**
	 * Get the flag indicating whether target value is monetary or not
	 * 
	 * @return <code>true</code> if target value is monetary
	 */
	public Boolean getValueType() {
		return valueType;
	}

	/**
	 * Set the flag indicating whether target value is monetary or not
	 * 
	 * @param valueType
	 *            <code>true</code> if target value is monetary
	 */
	public void setValueType(Boolean valueType) {
		this.valueType = valueType;
	}

	/**
	 * <code>0</code> if indicator is on macro level of the project i.e. not assigned to particular beneficiary <br/>
	 * <code>1</code> if indicator is on micro level of the project i.e. assigned to particular beneficiary <br/>
	 *
	 * @return 0 if indicator is on macro level, 1 otherwise
	 */
	public Integer getIndicatorType() {
		return indicatorType;
	}

	/**
	 * Set the indicator type
	 * <code>0</code> if indicator is on macro level of the project i.e. not assigned to particular beneficiary <br/>
	 * <code>1</code> if indicator is on micro level of the project i.e. assigned to particular beneficiary <br/>
	 *
	 * @param indicatorType 0 if indicator is on macro level, 1 otherwise
	 */
	public void setIndicatorType(Integer indicatorType) {
		this.indicatorType = indicatorType;
	}

	/**
	 * Set the target value specified for the output indicator
	 * 
	 * @param targetValue
	 *            the target value specified for the output indicator
	 */
	public void setTargetValue(BigDecimal targetValue) {

		// No null check is done here, unlike setTargetValue2.
		this.targetValue = targetValue;
	}

	/**
	 * Get the target value specified for the output indicator
	 * 
	 * @return the target value specified for the output indicator
	 */
	public Integer getTargetValue2() {

		// A null target, which setTargetValue stores as given, reads as null. intValue drops any
		// fraction, so 12.9 reads as 12.
		return targetValue == null ? null : targetValue.intValue();
	}

	/**
	 * Set the target value specified for the output indicator
	 * 
	 * @param targetValue
	 *            the target value specified for the output indicator
	 */
	public void setTargetValue2(Integer targetValue) {

		// Unlike ResultIndicator, a null here becomes zero rather than null, so the getters only
		// return null after setTargetValue(null).
		if (targetValue == null) {
			this.targetValue = BigDecimal.ZERO;
		} else {
			// The integer is wrapped with scale 0, so 5 is stored as 5, not 5.00.
			this.targetValue = new BigDecimal(targetValue);
		}
	}

	/**
	 * Get the unique ID of target system as defined by the partner(s)
	 * specialised in the target group reference
	 * 
	 * @return the unique ID of target system
	 */
	public String getVerification() {
		return verification;
	}

	/**
	 * Set the unique ID of target system as defined by the partner(s)
	 * specialised in the target group reference
	 * 
	 * @param verification
	 *            the unique ID of target system
	 */
	public void setVerification(String verification) {
		this.verification = verification;
	}

	/**
	 * Check whether output indicator doesn't match format
	 * 
	 * @return true if output indicator code doesn't match format
	 */
	public boolean isInvalidVerification() {
		return invalidVerification;
	}

	/**
	 * Set whether output indicator doesn't match format
	 * 
	 * @param invalidVerification
	 *            true if output indicator code doesn't match format
	 */
	public void setInvalidVerification(boolean invalidVerification) {
		this.invalidVerification = invalidVerification;
	}
}
