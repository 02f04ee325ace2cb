package pl.lannofen.faf;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Class representing single result indicator placed within ResultIndicatorsPage
 * according to the section 3. RESULT INDICATORS of the PPI FAQ
 * 
 * @see ResultIndicatorsPage
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ResultIndicator {

	/**
	 * Result indicator code
	 */
	private String indicator;

	/**
	 * The description of the result indicator
	 */
	private String indicatorDescription;

	/**
	 * The baseline value of the result indicator
	 */
	private BigDecimal baselineValue;

	/**
	 * The target value of the result indicator
	 */
	private BigDecimal targetValue;

	/**
	 * The flag indicating whether result indicator values are monetary or not
	 */
	private Boolean valueType = false;

	/**
	 * Unique ID of target system as defined by the partner(s) specialised in the target group
	 * reference
	 */
	private String verification;

	/**
	 * The flag indicating that verification doesn't match requird format
	 */
	@XmlTransient
	private boolean invalidVerification = false;

	/**
	 * The flag indicating that baseline value doesn't match requird format
	 */
	@XmlTransient
	private boolean invalidValue1 = false;

	/**
	 * The flag indicating that target value doesn't match requird format
	 */
	@XmlTransient
	private boolean invalidValue2 = false;

	/**
	 * Get the result indicator code
	 * 
	 * @return the result indicator code
	 */
	public String getIndicator() {
		return indicator;
	}

	/**
	 * Set the result indicator code
	 * 
	 * @param indicator
	 *            the result indicator code
	 */
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	/**
	 * Get the baseline value of the result indicator
	 * 
	 * @return the baseline value of the result indicator
	 */
	public BigDecimal getBaselineValue() {
		return baselineValue;
	}

	/**
	 * Set the baseline value of the result indicator
	 * 
	 * @param baselineValue
	 *            the baseline value of the result indicator
	 */
	public void setBaselineValue(BigDecimal baselineValue) {

		this.baselineValue = baselineValue;
	}

	/**
	 * Get the target value specified for the result indicator
	 * 
	 * @return the target value specified for the result indicator
	 */
	public BigDecimal getTargetValue() {
		return targetValue;
	}

	/**
	 * Set the target value specified for the result indicator
	 * 
	 * @param targetValue
	 *            the target value specified for the result indicator
	 */
	public void setTargetValue(BigDecimal targetValue) {

		this.targetValue = targetValue;
	}

	/**
	 * Get the flag indicating whether result indicator is monetary or not
	 * 
	 * @return <code>true</code> if result indicator values are monetary
	 */
	public Boolean getValueType() {
		return valueType;
	}

	/**
	 * Set the flag indicating whether result indicator is monetary or not
	 * 
	 * @param valueType
	 *            <code>true</code> if result indicator values are monetary
	 */
	public void setValueType(Boolean valueType) {
		this.valueType = valueType;
	}

	/**
	 * Get the target value specified for the result indicator
	 * 
	 * @return the target value specified for the result indicator
	 */
	public Integer getTargetValue2() {

		// Null is passed through rather than mapped to zero, so the form can tell an empty field
		// from a zero.
		if (targetValue != null) {
			// intValue drops the fraction, so 7.8 reads as 7, and a value that does not fit in an
			// int is cut to its low 32 bits.
			return targetValue.intValue();
		} else {
			return null;
		}
	}

	/**
	 * Set the target value specified for the result indicator
	 * 
	 * @param targetValue
	 *            the target value specified for the result indicator
	 */
	public void setTargetValue2(Integer targetValue) {

		if (targetValue == null) {
			// Clearing the integer field clears the decimal value as well, so both getters return
			// null.
			this.targetValue = null;
		} else {
			this.targetValue = new BigDecimal(targetValue);
		}
	}

	/**
	 * Get the baseline value specified for the result indicator
	 * 
	 * @return the baseline value specified for the result indicator
	 */
	public Integer getBaselineValue2() {

		// Null passes through as for the target value, and intValue drops any fraction.
		if (baselineValue != null) {
			return baselineValue.intValue();
		} else {
			return null;
		}
	}

	/**
	 * Set the baseline value specified for the result indicator
	 * 
	 * @param baselineValue
	 *            the baseline value specified for the result indicators
	 */
	public void setBaselineValue2(Integer baselineValue) {

		if (baselineValue == null) {
			this.baselineValue = null;
		} else {
			// The integer is wrapped with scale 0, so any earlier decimal part of the baseline is
			// lost.
			this.baselineValue = new BigDecimal(baselineValue);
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
	 * Check whether verification doesn't match format
	 * 
	 * @return true if verification code doesn't match format
	 */
	public boolean isInvalidVerification() {
		return invalidVerification;
	}

	/**
	 * Set whether verification doesn't match format
	 * 
	 * @param invalidVerification
	 *            true if verification code doesn't match format
	 */
	public void setInvalidVerification(boolean invalidVerification) {
		this.invalidVerification = invalidVerification;
	}

	/**
	 * Check whether value1 doesn't match format
	 * 
	 * @return true if value1 code doesn't match format
	 */
	public boolean isInvalidValue1() {
		return invalidValue1;
	}

	/**
	 * Set whether value1 doesn't match format
	 * 
	 * @param invalidValue1
	 *            true if value1 code doesn't match format
	 */
	public void setInvalidValue1(boolean invalidValue1) {
		this.invalidValue1 = invalidValue1;
	}

	/**
	 * Check whether value2 doesn't match format
	 * 
	 * @return true if value2 code doesn't match format
	 */
	public boolean isInvalidValue2() {
		return invalidValue2;
	}

	/**
	 * Set whether value2 doesn't match format
	 * 
	 * @param invalidValue2
	 *            true if value2 code doesn't match format
	 */
	public void setInvalidValue2(boolean invalidValue2) {
		this.invalidValue2 = invalidValue2;
	}

	/**
	 * Get the result indicator description
	 * 
	 * @return the result indicator description
	 */
	public String getIndicatorDescription() {
		return indicatorDescription;
	}

	/**
	 * Set the result indicator description
	 * 
	 * @param indicatorDescription
	 *            the result indicator description
	 */
	public void setIndicatorDescription(String indicatorDescription) {
		this.indicatorDescription = indicatorDescription;
	}
}
