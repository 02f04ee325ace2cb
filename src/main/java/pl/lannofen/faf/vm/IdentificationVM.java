/*
 * Backs the identification section: init takes the Faf from the execution arguments, picks its
 * lead beneficiary and maps the stored thematic objective and programme priority to display values
 * through ConstData. The recountLocation command keeps the location fields consistent when a
 * checkbox is cleared, blanking that region's area text or, for a whole country, every region flag
 * and text under it; checking a box changes nothing here.
 */
package pl.lannofen.faf.vm;

import java.util.List;

import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.zul.Checkbox;

import pl.lannofen.faf.Beneficiary;
import pl.lannofen.faf.ConstData;
import pl.lannofen.faf.Faf;

public class IdentificationVM {

	private Faf faf;

	/**
	 * First beneficiary of type 1, or null when none has that type.
	 */
	private Beneficiary lead;

	/**
	 * Shares the ConstData.months list rather than copying it.
	 */
	private List<String> monthsList = ConstData.months;

	/**
	 * Display values computed in init and never written back to the Faf.
	 */
	private String thematicObjective;

	private String programmePriority;

	@Init
	public void init(@ExecutionArgParam("faf") Faf faf) {
		this.faf = faf;
		
		// Both values go in together; element 0 of the result is used as the objective and element
		// 1 as the priority.
		String[] param = {faf.getThematicObjective(), faf.getProgrammePriority()};
		thematicObjective = ConstData.thematicObjectivePriority(param)[0];	
		programmePriority = ConstData.thematicObjectivePriority(param)[1];
		
		// Stops at the first match, so of two type-1 beneficiaries the earlier one in the list is
		// the lead.
		for (Beneficiary beneficiary : faf.getBeneficiaries()) {
			if (beneficiary.getBeneficiaryType() == 1) {
				lead = beneficiary;
				break;
			}
		}
	}

	@Command
	@NotifyChange({ "faf" })
	public void recountLocation(@BindingParam("record") Checkbox checkbox) {
		// Dispatch is on the exact label text, punctuation and diacritics included; a label with
		// no case changes nothing.
		switch (checkbox.getLabel()) {
		case "Lvivska oblast":
			// Only clearing acts, and for a single region only its area text is blanked; its flag
			// is not changed by this method.
			if (!checkbox.isChecked()) {
				faf.setLvivskaArea("");
			}
			break;
		case "Volynska oblast":
			if (!checkbox.isChecked()) {
				faf.setVolynskaArea("");
			}
			break;
		case "Zakarpatska oblast":
			if (!checkbox.isChecked()) {
				faf.setZakarpatskaArea("");
			}
			break;
		case "Rivnenska, oblast":
			if (!checkbox.isChecked()) {
				faf.setRivnenskaArea("");
			}
			break;
		case "Ternopilska oblast":
			if (!checkbox.isChecked()) {
				faf.setTernopilskaArea("");
			}
			break;
		case "Ivano-Frankivska Oblast":
			if (!checkbox.isChecked()) {
				faf.setIvanoFrankivskaArea("");
			}
			break;
		// The "other" entries hold both a region name and an area text, so both are blanked.
		case "Other in Ukraine":
			if (!checkbox.isChecked()) {
				faf.setUkraineOtherRegion("");
				faf.setUkraineOtherArea("");
			}
			break;
		// Clearing the country resets every Ukrainian region flag and text, the other-region entry
		// included, so nothing stays selected under it.
		case "Ukraine":
			if (!checkbox.isChecked()) {
				faf.setLvivska(false);
				faf.setLvivskaArea("");
				faf.setVolynska(false);
				faf.setVolynskaArea("");
				faf.setZakarpatska(false);
				faf.setZakarpatskaArea("");
				faf.setRivnenska(false);
				faf.setRivnenskaArea("");
				faf.setTernopilska(false);
				faf.setTernopilskaArea("");
				faf.setIvanoFrankivska(false);
				faf.setIvanoFrankivskaArea("");
				faf.setUkraineOther(false);
				faf.setUkraineOtherRegion("");
				faf.setUkraineOtherArea("");
			}
			break;
		case "Grodno Oblast":
			if (!checkbox.isChecked()) {
				faf.setGrodnoArea("");
			}
			break;
		case "Brest Oblast":
			if (!checkbox.isChecked()) {
				faf.setBrestArea("");
			}
			break;
		case "Minsk Oblast (including the city of Minsk)":
			if (!checkbox.isChecked()) {
				faf.setMinskArea("");
			}
			break;
		case "Gomel Oblast":
			if (!checkbox.isChecked()) {
				faf.setGomelArea("");
			}
			break;
		case "Other in Belarus":
			if (!checkbox.isChecked()) {
				faf.setBelarusOtherRegion("");
				faf.setBelarusOtherArea("");
			}
			break;
		case "Belarus":
			if (!checkbox.isChecked()) {
				faf.setGrodno(false);
				faf.setGrodnoArea("");
				faf.setBrest(false);
				faf.setBrestArea("");
				faf.setMinsk(false);
				faf.setMinskArea("");
				faf.setGomel(false);
				faf.setGomelArea("");
				faf.setBelarusOther(false);
				faf.setBelarusOtherRegion("");
				faf.setBelarusOtherArea("");
			}
			break;
		case "Podlaskie voivodeship (Białostocki, Łomżyński and Suwalski subregions)":
			if (!checkbox.isChecked()) {
				faf.setPodlaskieArea("");
			}
			break;
		case "Mazowieckie voivodeship (Ostrołęcko-siedlecki subregion)":
			if (!checkbox.isChecked()) {
				faf.setMazowieckieArea("");
			}
			break;
		case "Lubelskie voivodeship (Bialski, Chełmsko-zamojski, Puławski and Lubelski subregions)":
			if (!checkbox.isChecked()) {
				faf.setLubelskieArea("");
			}
			break;
		case "Podkarpackie voivodeship (Krośnieński, Przemyski, Rzeszowski and Tarnobrzeski subregions)":
			if (!checkbox.isChecked()) {
				faf.setPodkarpackieArea("");
			}
			break;
		// As for Ukraine and Belarus, clearing Poland also resets the other-in-Poland flag, region
		// and area.
		case "Poland":
			if (!checkbox.isChecked()) {
				faf.setPodlaskie(false);
				faf.setPodlaskieArea("");
				faf.setMazowieckie(false);
				faf.setMazowieckieArea("");
				faf.setLubelskie(false);
				faf.setLubelskieArea("");
				faf.setPodkarpackie(false);
				faf.setPodkarpackieArea("");
				faf.setPolandOther(false);
				faf.setPolandOtherRegion("");
				faf.setPolandOtherArea("");
			}
			break;
		case "Other in Poland":
			if (!checkbox.isChecked()) {
				faf.setPolandOtherRegion("");
				faf.setPolandOtherArea("");
			}
			break;
		}

	}

	public void setFaf(Faf faf) {
		this.faf = faf;
	}

	public Faf getFaf() {
		return faf;
	}

	public Beneficiary getLead() {
		return lead;
	}

	public List<String> getMonthsList() {
		return monthsList;
	}

	public String getThematicObjective() {
		return thematicObjective;
	}

	public String getProgrammePriority() {
		return programmePriority;
	}
}
