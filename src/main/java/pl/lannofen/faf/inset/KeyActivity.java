/*
 * Holds one key activity of the start file, an activity and its description as plain text, which
 * JAXB binds through the fields themselves rather than through the accessors.
 */
package pl.lannofen.faf.inset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A key activity of the start file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KeyActivity {

	private String activity;
	private String description;

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
