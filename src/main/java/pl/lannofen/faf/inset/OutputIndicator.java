/*
 * Holds one row of Inset's outputIndicatorsProgram list, bound to XML by field, with accessors
 * that only read or replace fields.
 */
package pl.lannofen.faf.inset;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class OutputIndicator {
	private String indicator;
	/**
	 * targetValue starts at zero and valueType at false, so an untouched row marshals those
	 * values. indicator and indicatorType start null and are omitted.
	 */
	private BigDecimal targetValue = BigDecimal.ZERO;
	private Boolean valueType = false;
	private Integer indicatorType;
	
	public String getIndicator() {
		return indicator;
	}
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}
	public BigDecimal getTargetValue() {
		return targetValue;
	}
	public Boolean getValueType() {
		return valueType;
	}
	public void setValueType(Boolean valueType) {
		this.valueType = valueType;
	}
	public Integer getIndicatorType() {
		return indicatorType;
	}
	public void setIndicatorType(Integer indicatorType) {
		this.indicatorType = indicatorType;
	}
	public void setTargetValue(BigDecimal targetValue) {
		this.targetValue = targetValue;
	}

}
