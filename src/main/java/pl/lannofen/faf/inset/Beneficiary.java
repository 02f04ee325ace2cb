/*
 * Holds one beneficiary entry that Inset lists under beneficiaries. Field access makes JAXB map
 * each field to an element of the same name. The getters and setters only read or replace fields
 * and check nothing.
 */
package pl.lannofen.faf.inset;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Beneficiary {
	/**
	 * Boxed, so it starts null and is left out of the XML until set; no range of type codes is
	 * checked here.
	 */
	private Integer beneficiaryType;
	private String originalyName;
	private String englishName;
	private String nationality;	
	private String region;
	private String regionOther;
	/**
	 * Starts as an empty string rather than null, so a new entry writes an empty element for it
	 * instead of omitting it.
	 */
	private String registrationAddress = ""; 		
	/**
	 * Starts at zero; setUe stores any value unchanged, including null or any scale.
	 */
	private BigDecimal ue = BigDecimal.ZERO;	
	
	public Integer getBeneficiaryType() {
		return beneficiaryType;
	}
	public void setBeneficiaryType(Integer beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}
	public String getOriginalyName() {
		return originalyName;
	}
	public void setOriginalyName(String originalyName) {
		this.originalyName = originalyName;
	}
	public String getEnglishName() {
		return englishName;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public String getRegistrationAddress() {
		return registrationAddress;
	}
	public void setRegistrationAddress(String registrationAddress) {
		this.registrationAddress = registrationAddress;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getRegionOther() {
		return regionOther;
	}
	public void setRegionOther(String regionOther) {
		this.regionOther = regionOther;
	}
	public BigDecimal getUe() {
		return ue;
	}
	public void setUe(BigDecimal ue) {
		this.ue = ue;
	}
	
}
