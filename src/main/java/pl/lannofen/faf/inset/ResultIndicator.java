/*
 * Holds one row of Inset's resultIndicatorsProgram list: a baseline amount, a target amount and a
 * boolean flag, bound to XML by field, with plain accessors.
 */
package pl.lannofen.faf.inset;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ResultIndicator {
	private String indicator;
	/**
	 * Both amounts start at zero, so an untouched row reports a baseline and target of 0 rather
	 * than null. No rule ties the target to the baseline here.
	 */
	private BigDecimal baselineValue = BigDecimal.ZERO;
	private BigDecimal targetValue = BigDecimal.ZERO;
	/**
	 * Starts false rather than null, so the element is written even when never set.
	 */
	private Boolean valueType = false;
	
	public String getIndicator() {
		return indicator;
	}
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}
	public BigDecimal getBaselineValue() {
		return baselineValue;
	}
	public BigDecimal getTargetValue() {
		return targetValue;
	}
	public void setTargetValue(BigDecimal targetValue) {
		this.targetValue = targetValue;
	}
	public Boolean getValueType() {
		return valueType;
	}
	public void setValueType(Boolean valueType) {
		this.valueType = valueType;
	}
	public void setBaselineValue(BigDecimal baselineValue) {
		this.baselineValue = baselineValue;
	}
	
	
}
