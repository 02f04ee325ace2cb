/*
 * Holds one year's label with its turnover and net result, both starting at zero, saved to XML by
 * JAXB field access.
 */
package pl.lannofen.faf;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A beneficiary's financial data for one of the last years (N-1, N-2, N-3).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FinancialCapacity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * Kept as text, so a label such as "N-1" fits; nothing here checks it.
	 */
	private String year;
	private BigDecimal turnover = BigDecimal.ZERO;
	private BigDecimal netResult = BigDecimal.ZERO;

	/**
	 * JAXB uses this constructor when reading XML.
	 */
	public FinancialCapacity() {

	}

	/**
	 * Sets only id and year; turnover and netResult keep their zero defaults.
	 */
	public FinancialCapacity(Integer id, String year) {
		this.id = id;
		this.year = year;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public BigDecimal getTurnover() {
		return turnover;
	}

	public void setTurnover(BigDecimal turnover) {
		this.turnover = turnover;
	}

	public BigDecimal getNetResult() {
		return netResult;
	}

	public void setNetResult(BigDecimal netResult) {
		this.netResult = netResult;
	}

}
