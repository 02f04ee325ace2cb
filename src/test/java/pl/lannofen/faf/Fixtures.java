package pl.lannofen.faf;

import java.io.File;
import java.math.BigDecimal;

import javax.xml.bind.JAXBContext;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import pl.lannofen.faf.inset.Inset;

/**
 * Builds the input files the tests import: a start file is an encrypted zip holding one
 * conceptNoteBrief XML.
 */
public class Fixtures {

	public static final String CN = "PBU1/0001/17";
	public static final String TITLE = "Common heritage of the border";

	public static Inset inset(String cn, String priority) {
		Inset in = new Inset();
		in.setCnNumber(cn);
		in.setProgrammePriority(priority);
		in.setThematicObjective("HER");
		in.setProjectTitle(TITLE);
		in.setProjectLength("24");
		in.setTotalEu(new BigDecimal("200000"));
		in.setPoland(true);
		in.setPodlaskie(true);
		in.setPodlaskieArea("Bialystok");
		in.setProjektSumary("A summary of the project");
		in.getBeneficiaries().add(beneficiary(1, "Lead Org", "Polish"));
		in.getBeneficiaries().add(beneficiary(2, "Partner Org", "Ukrainian"));
		for (String a : new String[] { "First activity", "Second activity" }) {
			pl.lannofen.faf.inset.KeyActivity k = new pl.lannofen.faf.inset.KeyActivity();
			k.setActivity(a);
			k.setDescription(a + " description");
			in.getKeyActivities().add(k);
		}
		pl.lannofen.faf.inset.OutputIndicator o = new pl.lannofen.faf.inset.OutputIndicator();
		o.setIndicator("Number of events");
		o.setIndicatorType(1);
		in.getOutputIndicators().add(o);
		pl.lannofen.faf.inset.ResultIndicator r = new pl.lannofen.faf.inset.ResultIndicator();
		r.setIndicator("Visitors [%]");
		in.getResultIndicators().add(r);
		return in;
	}

	private static pl.lannofen.faf.inset.Beneficiary beneficiary(int type, String name, String nationality) {
		pl.lannofen.faf.inset.Beneficiary b = new pl.lannofen.faf.inset.Beneficiary();
		b.setBeneficiaryType(type);
		b.setEnglishName(name);
		b.setOriginalyName(name + " original");
		b.setNationality(nationality);
		return b;
	}

	/** The start file of the inset: dir/<cn with "_">.zip holding <cn with "_">.xml. */
	public static File startFile(File dir, Inset in) throws Exception {
		String name = in.getCnNumber().replace("/", "_");
		File xml = new File(dir, name + ".xml");
		JAXBContext.newInstance(Inset.class).createMarshaller().marshal(in, xml);
		return zip(new File(dir, name + ".zip"), xml, "<zip-password-1>");
	}

	public static File zip(File archive, File content, String password) throws Exception {
		archive.delete();
		ZipParameters p = new ZipParameters();
		p.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
		p.setEncryptFiles(true);
		p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
		p.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
		p.setPassword(password);
		if (content.isDirectory()) {
			new ZipFile(archive).addFolder(content, p);
		} else {
			new ZipFile(archive).addFile(content, p);
		}
		return archive;
	}
}
