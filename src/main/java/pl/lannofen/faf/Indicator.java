/*
 * Holds three values set at construction and changeable through setters; unlike its neighbours it
 * has no JAXB annotations and is not Serializable.
 */
package pl.lannofen.faf;

/**
 * A suggested output indicator of a programme priority, with its unit.
 */
public class Indicator {

	private String indicator;
	private String unit;
	/**
	 * A Boolean wrapper, so null can be passed in, and unboxing it in a condition then throws
	 * NullPointerException.
	 */
	private Boolean valueType;

	public Indicator(String indicator, String unit, Boolean valueType) {
		this.indicator = indicator;
		this.unit = unit;
		this.valueType = valueType;
	}

	public String getIndicator() {
		return indicator;
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Boolean getValueType() {
		return valueType;
	}

	public void setValueType(Boolean valueType) {
		this.valueType = valueType;
	}

}
