package pl.lannofen.faf;

/**
 * A beneficiary offered in the dialog that chooses the partners responsible for an activity.
 */
public class PartnerResponsible {

	private String partner;
	/**
	 * Starts unchecked, and never null unless setSelected(null) is called.
	 */
	private Boolean selected = false;

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

}
