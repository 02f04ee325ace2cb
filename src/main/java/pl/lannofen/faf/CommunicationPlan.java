/*
 * Holds one row of text fields with a matching invalid flag for each, saved to XML by JAXB field
 * access. The five text fields are written; the five flags are @XmlTransient, so they exist only
 * in memory and read false on every row just loaded. Each flag pairs by name with one field, but
 * nothing in the class sets a flag from its field, so a flag and its text change only through
 * their own setters.
 */
package pl.lannofen.faf;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * One row of the communication plan (point 6.2).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationPlan implements Serializable {

	private static final long serialVersionUID = 1L;

	private String communicationActivity;
	private String communicationTarget;
	private String communicationTools;
	private String indicators;
	/**
	 * Stored as plain text rather than a Beneficiary reference, so a later change to a
	 * beneficiary's name does not reach rows that already hold its label.
	 */
	private String beneficiary;

	/**
	 * Used to error check
	 */
	@XmlTransient
	private boolean invalidCommunicationActivity = false;
	/**
	 * Like the first flag, each of these is left out of the XML and starts false.
	 */
	@XmlTransient
	private boolean invalidCommunicationTarget = false;
	@XmlTransient
	private boolean invalidCommunicationTools = false;
	@XmlTransient
	private boolean invalidIndicators = false;
	@XmlTransient
	private boolean invalidBeneficiary = false;

	public String getCommunicationActivity() {
		return communicationActivity;
	}

	public void setCommunicationActivity(String communicationActivity) {
		this.communicationActivity = communicationActivity;
	}

	public String getCommunicationTarget() {
		return communicationTarget;
	}

	public void setCommunicationTarget(String communicationTarget) {
		this.communicationTarget = communicationTarget;
	}

	public String getCommunicationTools() {
		return communicationTools;
	}

	public void setCommunicationTools(String communicationTools) {
		this.communicationTools = communicationTools;
	}

	public String getIndicators() {
		return indicators;
	}

	public void setIndicators(String indicators) {
		this.indicators = indicators;
	}

	public String getBeneficiary() {
		return beneficiary;
	}

	public void setBeneficiary(String beneficiary) {
		this.beneficiary = beneficiary;
	}

	/**
	 * Primitive boolean, so these getters never return null, unlike the Boolean flags in
	 * Beneficiary.
	 */
	public boolean isInvalidCommunicationActivity() {
		return invalidCommunicationActivity;
	}

	public void setInvalidCommunicationActivity(boolean invalidCommunicationActivity) {
		this.invalidCommunicationActivity = invalidCommunicationActivity;
	}

	public boolean isInvalidCommunicationTarget() {
		return invalidCommunicationTarget;
	}

	public void setInvalidCommunicationTarget(boolean invalidCommunicationTarget) {
		this.invalidCommunicationTarget = invalidCommunicationTarget;
	}

	public boolean isInvalidCommunicationTools() {
		return invalidCommunicationTools;
	}

	public void setInvalidCommunicationTools(boolean invalidCommunicationTools) {
		this.invalidCommunicationTools = invalidCommunicationTools;
	}

	public boolean isInvalidIndicators() {
		return invalidIndicators;
	}

	public void setInvalidIndicators(boolean invalidIndicators) {
		this.invalidIndicators = invalidIndicators;
	}

	public boolean isInvalidBeneficiary() {
		return invalidBeneficiary;
	}

	/**
	 * Stores the flag only; no field of this row changes with it.
	 */
	public void setInvalidBeneficiary(boolean invalidBeneficiary) {
		this.invalidBeneficiary = invalidBeneficiary;
	}

}
