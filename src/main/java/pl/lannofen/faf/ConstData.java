/*
 * Holds the fixed choice data for project forms: thematic objective and priority texts, suggested
 * output indicators for each priority, nationalities, organization types, month numbers and
 * regions per nationality. The plain lists come from Arrays.asList, so they are fixed-size and
 * shared by every caller, while each indicator method builds a new ArrayList on every call.
 * thematicObjectivePriority turns an objective code and a priority code into their full texts.
 * outputSugestedIndicators picks an indicator builder by exact priority code, and regions picks a
 * region list by exact nationality string.
 */
package pl.lannofen.faf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class, which contains constant data.
 * 
 */
public class ConstData {

	// thematic objectives
	public static final List<String> thematicObjectives = Arrays
			.asList("1. Promotion of local culture and preservation of historical heritage (HERITAGE)",
					"2. Improvement of accessibility to the regions, development of sustainable and climate-proof transport and communication networks and systems (ACCESSIBILITY)",
					"3. Common challenges in the field of safety and security (SECURITY)",
					"4. Promotion of border management and border security, mobility and migration management (BORDERS)");
	
	/**
	 * Expects id[0] to be an objective number "1" to "4" and id[1] a priority code, and returns
	 * {objective text, priority text}. For example, {"2", "2.1"} gives the objective 2 text and
	 * "2.1 Improvement and development of transport services and infrastructure". A priority code
	 * that does not belong to the objective is not rejected: {"1", "3.1"} gives the objective 1
	 * text with the 1.2 text. An empty array throws ArrayIndexOutOfBoundsException, and a
	 * one-element array with a known objective throws the same on id[1].
	 */
	public static final String[] thematicObjectivePriority(String[] id) {
		// Both slots start as empty strings, so an unknown objective code such as "5" returns {"",
		// ""} rather than null or an exception.
		String[] objectivePriority = new String[] {"", ""};
		// A switch on a String compares with equals and throws NullPointerException when id[0] is
		// null. There is no default branch, which is why the empty-string initial values are what
		// unknown codes get back.
		switch (id[0]) {
		case "1":
			// These texts repeat the entries of thematicObjectives and the programmePriorities
			// lists character for character, so an edit to one copy must be made to the other to
			// keep them equal.
			objectivePriority[0] = "1. Promotion of local culture and preservation of historical heritage (HERITAGE)";
			// Only the exact "1.1" selects the first priority. Any other id[1], including null,
			// since "1.1".equals(null) is false, falls through to the 1.2 text.
			if ("1.1".equals(id[1])) {
				objectivePriority[1] = "1.1 Promotion of local culture and history";
			} else {
				objectivePriority[1] = "1.2 Promotion and preservation of natural heritage";
			}
			// Without this break, control would fall into case "2" and overwrite both slots with
			// the objective 2 texts.
			break;
		case "2":
			objectivePriority[0] = "2. Improvement of accessibility to the regions, development of sustainable and climate-proof transport and communication networks and systems (ACCESSIBILITY)";
			if ("2.1".equals(id[1])) {
				objectivePriority[1] = "2.1 Improvement and development of transport services and infrastructure";
			} else {
				objectivePriority[1] = "2.2 Development of ICT infrastructure";
			}
			break;
		case "3":
			objectivePriority[0] = "3. Common challenges in the field of safety and security (SECURITY)";
			if ("3.1".equals(id[1])) {
				objectivePriority[1] = "3.1 Support to the development of health protection and social services";
			} else {
				objectivePriority[1] = "3.2 Addressing common security challenges";
			}
			break;
		case "4":
			objectivePriority[0] = "4. Promotion of border management and border security, mobility and migration management (BORDERS)";
			if ("4.1".equals(id[1])) {
				objectivePriority[1] = "4.1 Support to border efficiency and security";
			} else {
				objectivePriority[1] = "4.2 Improvement of border management operations, customs and visas procedures";
			}
			break;
		}
		return objectivePriority;
	}

	// programme priorities
	public static final List<String> programmePriorities1 = Arrays.asList(
			"1.1 Promotion of local culture and history",
			"1.2 Promotion and preservation of natural heritage");

	/**
	 * Each programmePrioritiesN list holds the two priority texts of objective N, with "N.1" first
	 * and "N.2" second, the same pair thematicObjectivePriority chooses between.
	 */
	public static final List<String> programmePriorities2 = Arrays.asList(
			"2.1 Improvement and development of transport services and infrastructure",
			"2.2 Development of ICT infrastructure");

	public static final List<String> programmePriorities3 = Arrays.asList(
			"3.1 Support to the development of health protection and social services",
			"3.2 Addressing common security challenges");

	public static final List<String> programmePriorities4 = Arrays.asList(
			"4.1 Support to border efficiency and security",
			"4.2 Improvement of border management operations, customs and visas procedures");
	
	/**
	 * "Polish", "Belarusian" and "Ukrainian" are the exact strings regions recognizes.
	 * "international" has no region list, so regions returns null for it.
	 */
	public static final List<String> nationalities = Arrays.asList("Polish", "Belarusian", "Ukrainian", "international");
	
	/**
	 * Builds a new ArrayList on every call, so a caller may add to or remove from the result
	 * without affecting later calls. Each Indicator gets a description, a unit string and a
	 * boolean. In this file the "km" length entries pass false and every count entry passes an
	 * empty unit with true.
	 */
	public static final List<Indicator> outputSuggestedIndicators11() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of participants of cross-border cultural events organized with the support of ENI funding", "", true));
		moduleList.add(new Indicator("Number of new tourist products or services respecting the need to protect the cultural heritage and/or promote local culture (including e-products, e-services)", "", true));
		// The trailing space inside this description, as on the next line, is part of the stored
		// text.
		moduleList.add(new Indicator("Number of newly created tourist services increasing the use of cultural heritage in tourism ", "", true)); 
		moduleList.add(new Indicator("Number of improved tourist services increasing the use of cultural heritage in tourism ", "", true));
		moduleList.add(new Indicator("Number of newly created infrastructure increasing the use of cultural heritage in tourism (e.g. cycle routes, educational paths, etc.)", "", true));
		moduleList.add(new Indicator("Number of modernised/ equipped/ improved (existing) tourist infrastructure increasing the use of cultural heritage in the tourism (e.g. cycle routes, educational paths, etc.)", "", true));
		// Measured in kilometres rather than counted, so this is the one entry in the 1.1 list
		// with a non-empty unit and a false flag.
		moduleList.add(new Indicator("Length of improved or newly created tourist infrastructure increasing the use of cultural heritage in the tourism (e.g. cycle routes, educational paths, etc.)", "km", false));
		moduleList.add(new Indicator("Number of campaigns promoting local culture and history (cultural and historical heritage)", "", true));
		moduleList.add(new Indicator("Number of new strategies/policies to promote and preserve local culture and/or historical heritage", "", true));
		moduleList.add(new Indicator("Number of publications describing cultural and/or historical heritage of the region(s)", "", true));
		moduleList.add(new Indicator("Number of newly created infrastructure serving local community to preserve local culture and/or historical heritage", "", true));
		moduleList.add(new Indicator("Number of trainings for staff responsible for the management of historical and cultural heritage", "", true));
		moduleList.add(new Indicator("Number of exchanges of staff responsible for the management of historical and cultural heritage", "", true));		
		
		return moduleList;
	}

	/**
	 * Builds the 15 indicators for priority 1.2. Three of them, the tourist infrastructure length
	 * and the two sewage system lengths, use the "km" unit with false.
	 */
	public static final List<Indicator> outputSuggestedIndicators12() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		
		moduleList.add(new Indicator("Number of campaigns promoting the preservation of natural heritage", "", true));
		moduleList.add(new Indicator("Number of new strategies/policies regarding promotion and preservation of natural heritage", "", true));
		moduleList.add(new Indicator("Number of publications on natural heritage of the region", "", true));
		moduleList.add(new Indicator("Number of newly created infrastructure increasing the use of natural heritage in the tourism (e.g. cycle routes, educational paths, etc.)", "", true));
		moduleList.add(new Indicator("Number of modernised/ equipped/ improved (existing) tourist infrastructure increasing the use of natural heritage in tourism (e.g. cycle routes, educational paths, etc.)", "", true));
		moduleList.add(new Indicator("Length of improved or newly developed tourist infrastructure aiming to increase the usage of natural heritage in tourism (e.g. cycle routes, educational paths, etc.)", "km", false));
		moduleList.add(new Indicator("Number of new tourist products or services referring to promotion and protection of natural heritage (including e-products, e-services)", "", true));
		// Sewage lengths follow the same km and false pattern as the tourist infrastructure length
		// above.
		moduleList.add(new Indicator("Length of constructed sewage systems aiming at preservation and protection of natural heritage", "km", false));
		moduleList.add(new Indicator("Number of households/buildings connected to the newly constructed sewage systems aimed at increasing the use / preserving natural heritage", "", true));
		moduleList.add(new Indicator("Length of modernised/improved sewage system aimed at preserving natural heritage", "km", false));
		moduleList.add(new Indicator("Number of households/buildings connected to the modernised/improved sewage systems aimed at preserving natural heritage", "", true));
		moduleList.add(new Indicator("Number of constructed wastewater treatment/purification plants aimed at preserving natural heritage", "", true));		
		moduleList.add(new Indicator("Number of modernised/improved wastewater treatment/purification plants aimed at preserving natural heritage", "", true));
		moduleList.add(new Indicator("Number of trainings for staff responsible for the natural heritage management", "", true));
		moduleList.add(new Indicator("Number of exchanges of staff responsible for the natural heritage management", "", true));		
		
		return moduleList;
	}

	/**
	 * Builds the four indicators for priority 2.1, all counts with an empty unit and true.
	 */
	public static final List<Indicator> outputSuggestedIndicators21() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of elaborated feasibility studies of transport systems aimed at decrease of travel/transportation time in the regions", "", true));
		moduleList.add(new Indicator("Number of elaborated strategies/policies/measures/tools regarding improvement of transport system/region accessibility (environmentally friendly, low-carbon system, )", "", true));
		moduleList.add(new Indicator("Number of elaborated strategies/policies/measures/tools regarding development of environmentally friendly systems", "", true));
		moduleList.add(new Indicator("Number of awareness-raising campaigns concerning the low-carbon transportation", "", true));		
		
		return moduleList;
	}
	
	/**
	 * Builds the six indicators for priority 2.2, all with an empty unit and true.
	 */
	public static final List<Indicator> outputSuggestedIndicators22() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of newly created ICT infrastructure units (systems, networks, software etc.) ", "", true));
		moduleList.add(new Indicator("Number of improved/modernized ICT units (systems, networks, software etc.) ", "", true));
		// The "[persons]" unit appears only inside the description text. The unit argument stays
		// empty, as for the other count entries.
		moduleList.add(new Indicator("Number of users of newly created ICT units (systems, networks, software etc.) [persons]", "", true));
		moduleList.add(new Indicator("Number of users of improved/modernized ICT units (systems, networks, software etc.) [persons]", "", true));
		moduleList.add(new Indicator("Number of feasibility studies aimed at increasing the use of ICT infrastructure and networks elaborated", "", true));
		moduleList.add(new Indicator("Number of strategies/policies aimed at increasing the use of ICT infrastructure and networks elaborated", "", true));
		
		return moduleList;
	}
	
	/**
	 * Builds the 14 count indicators for priority 3.1, each with an empty unit and true.
	 */
	public static final List<Indicator> outputSuggestedIndicators31() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of medical / prevention research / research / treatment programmes organised", "", true));
		moduleList.add(new Indicator("Number of events to support the development of social services", "", true));
		moduleList.add(new Indicator("Number of participants of the events organised to support the development of social services", "", true));
		moduleList.add(new Indicator("Number of events supporting the development of public health", "", true));
		moduleList.add(new Indicator("Number of participants of the events supporting the development of public health", "", true));
		moduleList.add(new Indicator("Number of new or improved health care services ", "", true));
		moduleList.add(new Indicator("Number of newly created or improved social services", "", true));
		moduleList.add(new Indicator("Number of modernised/improved medical facilities (e.g. hospitals, hospices etc.)", "", true));
		moduleList.add(new Indicator("Number of newly built medical facilities (e.g. hospitals, hospices etc)", "", true));
		moduleList.add(new Indicator("Number of purchased medical vehicles", "", true));
		moduleList.add(new Indicator("Number of purchased specialized medical equipment", "", true));
		moduleList.add(new Indicator("Number of joint local employment initiatives", "", true));
		moduleList.add(new Indicator("Number of new services/institutions created in order to decrease the unemployment rate", "", true));
		moduleList.add(new Indicator("Number of initiatives aimed at prevention of spreading human / animal / plant diseases across the border", "", true));
				
		return moduleList;
	}
	
	/**
	 * Builds the eight count indicators for priority 3.2, each with an empty unit and true.
	 */
	public static final List<Indicator> outputSuggestedIndicators32() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of events concerning emergency situations / safety / security", "", true));
		moduleList.add(new Indicator("Number of participants of events devoted to security / safety issues and to emergency situations", "", true));
		moduleList.add(new Indicator("Number of specialised equipment purchased for security/rescue institutions", "", true));
		moduleList.add(new Indicator("Number of specialised vehicles purchased for security/rescue institutions", "", true));
		moduleList.add(new Indicator("Number of developed/improved systems of disaster prevention/monitoring /response/recovery", "", true));
		moduleList.add(new Indicator("Number of new measures improving safety of users of the transport network through the acceleration of response of safety and security services to accidents", "", true));
		moduleList.add(new Indicator("Number of strategies/ policies/ systems created for prevention/ monitoring/ response to emergency situations/ natural disasters/ crime that will aim at reduction of response time of safety and security services ", "", true));
		moduleList.add(new Indicator("Number of awareness raising initiatives regarding emergency situations", "", true));
		
		return moduleList;
	}
	
	/**
	 * Builds the two count indicators for priority 4.1.
	 */
	public static final List<Indicator> outputSuggestedIndicators41() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of newly equipped border crossings", "", true));
		moduleList.add(new Indicator("Number of modernised/improved border crossings", "", true));
		
		return moduleList;
	}
	
	/**
	 * Builds the three count indicators for priority 4.2. The descriptions contain a typographic
	 * apostrophe, which is kept as written.
	 */
	public static final List<Indicator> outputSuggestedIndicators42() {
		List<Indicator> moduleList = new ArrayList<Indicator>();
		moduleList.add(new Indicator("Number of organised trainings/exchange programmes for border and customs services’ personnel", "", true));
		moduleList.add(new Indicator("Number of participants of trainings/exchange programmes organised for border and customs services’ personnel", "", true));
		moduleList.add(new Indicator("Number of initiatives aimed to increase transparency and efficiency of customs and clearance procedures", "", true));
		
		return moduleList;
	}
	
	/**
	 * Matches only the exact priority codes "1.1" to "4.2", not the full priority texts; any other
	 * code returns null and a null argument throws. The compareTo test is equivalent to equals
	 * here.
	 */
	public static final List<Indicator> outputSugestedIndicators(String programmePriority) {
		// Each match returns the result of a builder, so two calls with the same code give two
		// separate lists. Editing one does not change what the next call returns.
		if (programmePriority.compareTo("1.1") == 0)
			return outputSuggestedIndicators11();
		if (programmePriority.compareTo("1.2") == 0)
			return outputSuggestedIndicators12();
		if (programmePriority.compareTo("2.1") == 0)
			return outputSuggestedIndicators21();
		if (programmePriority.compareTo("2.2") == 0)
			return outputSuggestedIndicators22();
		if (programmePriority.compareTo("3.1") == 0)
			return outputSuggestedIndicators31();
		if (programmePriority.compareTo("3.2") == 0)
			return outputSuggestedIndicators32();
		if (programmePriority.compareTo("4.1") == 0)
			return outputSuggestedIndicators41();
		if (programmePriority.compareTo("4.2") == 0)
			return outputSuggestedIndicators42();
		// Unknown codes give null rather than an empty list, so a caller that iterates the result
		// without a null check gets a NullPointerException.
		return null;
	}

	/**
	 * A fixed-size, shared list. set() on it changes the value every caller sees, while add and
	 * remove throw UnsupportedOperationException.
	 */
	public static final List<String> organizationTypes = Arrays.asList("chamber of commerce", "communal enterprise", "educational institution" ,"euroregion", "fire department", "healthcare institution", "institution of culture", "international organization", "local government", "national government", "NGO", "national park/reserve", "regional government", "regional/local development agency", "religious institution", "research & development institution", "rescue service", "security forces (police, border guard etc.)", "sport institution", "state legal person", "unitary enterprises");
	/**
	 * Month numbers from 1 to 24 are stored as strings, so any arithmetic or numeric comparison
	 * needs parsing first. Sorting them as strings would put "10" before "2".
	 */
	public static final List<String> months = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24");
	/**
	 * Each regional list ends with "other" as a catch-all choice after the named regions.
	 */
	public static final List<String> regionsPL = Arrays.asList("Podlaskie (Białostocki, Łomżyński and Suwalski subregions)", "Mazowieckie (Ostrołęcko-siedlecki subregion)", "Lubelskie (Bialski, Chełmsko-zamojski, Puławski and Lubelski subregions)", "Podkarpackie (Krośnieński, Przemyski, Rzeszowski and Tarnobrzeski subregions)", "other");
	/**
	 * Returned by regions for the nationality "Belarusian".
	 */
	public static final List<String> regionsBU = Arrays.asList("Grodno", "Brest", "Minsk", "Gomel", "other");
	/**
	 * Returned by regions for the nationality "Ukrainian".
	 */
	public static final List<String> regionsUA = Arrays.asList("Lvivska", "Volynska", "Zakarpatska", "Rivnenska", "Ternopilska", "Ivano-Frankivska", "other");
	
	/**
	 * Matches with case-sensitive equals, so "polish", "international" or any other string returns
	 * null. A matching nationality returns the shared fixed-size list itself, not a copy.
	 */
	public static final List<String> regions(String nationality) {
		// This null check makes a null nationality return null quietly instead of throwing from
		// nationality.equals. outputSugestedIndicators, by contrast, throws on a null code.
		if (nationality == null)
			return null;
		if (nationality.equals("Polish"))
			return regionsPL;
		if (nationality.equals("Belarusian"))
			return regionsBU;
		if (nationality.equals("Ukrainian"))
			return regionsUA;

		// Reached for any nationality without a region list, including "international" from the
		// nationalities list.
		return null;
	}
}
