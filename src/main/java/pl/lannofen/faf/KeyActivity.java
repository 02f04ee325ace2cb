package pl.lannofen.faf;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Class representing single activity entry placed within KeyActivitiesPage according
 * to the section 2. KEY ACTIVITY of the PPI FAQ
 * 
 * @see KeyActivitiesPage
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KeyActivity implements Serializable {

	/**
	 * This is a fixed version id, so serialized instances stay readable only while the field
	 * layout remains compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The unique identifier of the activity
	 */
	private Integer id;

	/**
	 * The code of the activity
	 */
	private String activity;

	/**
	 * The description of the activity
	 */
	private String description;

	/**
	 * The flag indicating whether this is FAF activity i.e. covered by the
	 * reimbursement as part of FAF
	 */
	private Boolean fafActivity = false;

	/**
	 * The flag indicating whether this is activity in quarter 01 of 01
	 */
	private Boolean q0101 = false;

	/**
	 * The flag indicating whether this is activity in quarter 02 of 01
	 */
	private Boolean q0201 = false;

	/**
	 * The flag indicating whether this is activity in quarter 03 of 01
	 */
	private Boolean q0301 = false;

	/**
	 * The flag indicating whether this is activity in quarter 04 of 01
	 */
	private Boolean q0401 = false;

	/**
	 * The flag indicating whether this is activity in quarter 01 of 02
	 */
	private Boolean q0102 = false;

	/**
	 * The flag indicating whether this is activity in quarter 02 of 02
	 */
	private Boolean q0202 = false;

	/**
	 * The flag indicating whether this is activity in quarter 03 of 02
	 */
	private Boolean q0302 = false;

	/**
	 * The flag indicating whether this is activity in quarter 04 of 02
	 */
	private Boolean q0402 = false;

	/**
	 * The list of partners i.e. sections of the FAQ that are responsible for
	 * this particular activity
	 */
	private String responsiblePartner;

	/**
	 * The list of tasks covered by activity
	 */
	private String taskScope;

	/**
	 * The flag indicating whether activity code doesn't match pattern
	 */
	@XmlTransient
	private boolean invalidActivity = false;

	/**
	 * The flag indicating whether description code doesn't match pattern
	 */
	@XmlTransient
	private boolean invalidDescription = false;

	/**
	 * The flag indicating whether quarters code doesn't match pattern
	 */
	@XmlTransient
	private boolean invalidq = false;

	/**
	 * The flag indicating whether partner list code doesn't match pattern
	 */
	@XmlTransient
	private boolean invalidPartner = false;

	/**
	 * The flag indicating whether task scope code doesn't match pattern
	 */
	@XmlTransient
	private boolean invalidScope = false;

	/**
	 * Get the code of the activity
	 * 
	 * @return the code of the activity
	 */
	public String getActivity() {
		return activity;
	}

	/**
	 * Set the code of the activity
	 * 
	 * @param activity
	 *            the code of the activity
	 */
	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * Get the description of the activity
	 * 
	 * @return the description of the activity
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the description of the activity
	 * 
	 * @param description
	 *            the description of the activity
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Check whether activity code doesn't match pattern
	 * 
	 * @return <code>true</code> if activity code doesn't match pattern
	 */
	public boolean isInvalidActivity() {
		return invalidActivity;
	}

	/**
	 * Set whether activity code doesn't match pattern
	 * 
	 * @param invalidActivity
	 *            a boolean value
	 */
	public void setInvalidActivity(boolean invalidActivity) {
		this.invalidActivity = invalidActivity;
	}

	/**
	 * Check whether description code doesn't match pattern
	 * 
	 * @return <code>true</code> if description code doesn't match pattern
	 */
	public boolean isInvalidDescription() {
		return invalidDescription;
	}

	/**
	 * Set whether description code doesn't match pattern
	 * 
	 * @param invalidDescription
	 *            a boolean value
	 */
	public void setInvalidDescription(boolean invalidDescription) {
		this.invalidDescription = invalidDescription;
	}

	/**
	 * Get the unique identifier of the activity
	 * 
	 * @return the unique identifier of the activity
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the unique identifier of the activity
	 * 
	 * @param id
	 *            the unique identifier of the activity
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Get the flag indicating whether this is FAF activity i.e. covered by the
	 * reimbursement as part of FAF
	 * 
	 * @return the flag indicating whether this is FAF activity
	 */
	public Boolean getFafActivity() {
		return fafActivity;
	}

	/**
	 * Set the flag indicating whether this is FAF activity i.e. covered by the
	 * reimbursement as part of FAF
	 * 
	 * @param fafActivity
	 *            the flag indicating whether this is FAF activity
	 */
	public void setFafActivity(Boolean fafActivity) {
		// Boolean wrappers accept null, and a null here replaces the false default; code that
		// unboxes these flags must allow for that.
		this.fafActivity = fafActivity;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 01 of 01
	 * 
	 * @return the flag indicating whether this is activity in quarter 01 of 01
	 */
	public Boolean getQ0101() {
		return q0101;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 01 of 01
	 * 
	 * @param q0101
	 *            the flag indicating whether this is activity in quarter 01 of
	 *            01
	 */
	public void setQ0101(Boolean q0101) {
		// All eight quarter setters store the value as given, null included, with no check against
		// the other quarters.
		this.q0101 = q0101;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 02 of 01
	 * 
	 * @return the flag indicating whether this is activity in quarter 02 of 01
	 */
	public Boolean getQ0201() {
		return q0201;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 02 of 01
	 * 
	 * @param q0201
	 *            the flag indicating whether this is activity in quarter 02 of
	 *            01
	 */
	public void setQ0201(Boolean q0201) {
		this.q0201 = q0201;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 03 of 01
	 * 
	 * @return the flag indicating whether this is activity in quarter 03 of 01
	 */
	public Boolean getQ0301() {
		return q0301;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 03 of 01
	 * 
	 * @param q0301
	 *            the flag indicating whether this is activity in quarter 03 of
	 *            01
	 */
	public void setQ0301(Boolean q0301) {
		this.q0301 = q0301;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 04 of 01
	 * 
	 * @return the flag indicating whether this is activity in quarter 04 of 01
	 */
	public Boolean getQ0401() {
		return q0401;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 04 of 01
	 * 
	 * @param q0401
	 *            the flag indicating whether this is activity in quarter 04 of
	 *            01
	 */
	public void setQ0401(Boolean q0401) {
		this.q0401 = q0401;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 01 of 02
	 * 
	 * @return the flag indicating whether this is activity in quarter 01 of 02
	 */
	public Boolean getQ0102() {
		return q0102;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 01 of 02
	 * 
	 * @param q0102
	 *            the flag indicating whether this is activity in quarter 01 of
	 *            02
	 */
	public void setQ0102(Boolean q0102) {
		this.q0102 = q0102;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 02 of 02
	 * 
	 * @return the flag indicating whether this is activity in quarter 02 of 02
	 */
	public Boolean getQ0202() {
		return q0202;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 02 of 02
	 * 
	 * @param q0202
	 *            the flag indicating whether this is activity in quarter 02 of
	 *            02
	 */
	public void setQ0202(Boolean q0202) {
		this.q0202 = q0202;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 03 of 02
	 * 
	 * @return the flag indicating whether this is activity in quarter 03 of 02
	 */
	public Boolean getQ0302() {
		return q0302;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 03 of 02
	 * 
	 * @param q0302
	 *            the flag indicating whether this is activity in quarter 03 of
	 *            02
	 */
	public void setQ0302(Boolean q0302) {
		this.q0302 = q0302;
	}

	/**
	 * Get the flag indicating whether this is activity in quarter 04 of 02
	 * 
	 * @return the flag indicating whether this is activity in quarter 04 of 02
	 */
	public Boolean getQ0402() {
		return q0402;
	}

	/**
	 * Set the flag indicating whether this is activity in quarter 04 of 02
	 * 
	 * @param q0402
	 *            the flag indicating whether this is activity in quarter 04 of
	 *            02
	 */
	public void setQ0402(Boolean q0402) {
		this.q0402 = q0402;
	}

	/**
	 * Get the list of partners i.e. sections of the FAQ that are responsible
	 * for this particular activity
	 * 
	 * @return the list of partners i.e. sections of the FAQ that are responsible
	 *         for this particular activity
	 */
	public String getResponsiblePartner() {
		return responsiblePartner;
	}

	/**
	 * Set the list of valid partners i.e. sections of the FAQ that are
	 * responsible for this particular activity
	 * 
	 * @param responsiblePartner
	 *            the list of partners i.e. sections of the FAQ that are
	 *            responsible for this particular activity
	 */
	public void setResponsiblePartner(String responsiblePartner) {
		this.responsiblePartner = responsiblePartner;
	}

	/**
	 * Get the list of tasks covered by activity
	 * 
	 * @return the list of tasks covered by activity
	 */
	public String getTaskScope() {
		return taskScope;
	}

	/**
	 * Set the list of tasks covered by activity
	 * 
	 * @param taskScope
	 *            the list of tasks covered by activity
	 */
	public void setTaskScope(String taskScope) {
		this.taskScope = taskScope;
	}

	/**
	 * Check whether quarters code doesn't match pattern
	 * 
	 * @return <code>true</code> if quarters code doesn't match pattern
	 */
	public boolean isInvalidq() {
		return invalidq;
	}

	/**
	 * Set whether quarters code doesn't match pattern
	 * 
	 * @param invalidq
	 *            a boolean value
	 */
	public void setInvalidq(boolean invalidq) {
		this.invalidq = invalidq;
	}

	/**
	 * Check whether partner list code doesn't match pattern
	 * 
	 * @return <code>true</code> if partner list code doesn't match pattern
	 */
	public boolean isInvalidPartner() {
		return invalidPartner;
	}

	/**
	 * Set whether partner list code doesn't match pattern
	 * 
	 * @param invalidPartner
	 *            a boolean value
	 */
	public void setInvalidPartner(boolean invalidPartner) {
		this.invalidPartner = invalidPartner;
	}

	/**
	 * Check whether task scope code doesn't match pattern
	 * 
	 * @return <code>true</code> if task scope code doesn't match pattern
	 */
	public boolean isInvalidScope() {
		return invalidScope;
	}

	/**
	 * Set whether task scope code doesn't match pattern
	 * 
	 * @param invalidScope
	 *            a boolean value
	 */
	public void setInvalidScope(boolean invalidScope) {
		this.invalidScope = invalidScope;
	}
}
