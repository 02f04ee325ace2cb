package pl.lannofen.faf.generator;

/**
 * One entry of the form's navigation list: the section number, its position in the list, the
 * label, the page it opens and, for budget and beneficiary pages, the beneficiary's index.
 */
public class Navi {

	private Integer no;
	private Integer position;
	private String name;
	private String url;
	/**
	 * Integer rather than int, so an entry can hold null here.
	 */
	private Integer beneficiaryId;
	/**
	 * Set by Utility.check when the page holds an error.
	 */
	private boolean invalid = false;

	/**
	 * The invalid flag is not a constructor argument: every new entry starts valid until something
	 * marks it.
	 */
	public Navi(Integer no, Integer position, String name, String url, Integer beneficiaryId) {
		this.no = no;
		this.position = position;
		this.name = name;
		this.url = url;
		this.beneficiaryId = beneficiaryId;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getBeneficiaryId() {
		return beneficiaryId;
	}

	public void setBeneficiaryId(Integer beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

}
