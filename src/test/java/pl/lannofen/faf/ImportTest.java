/*
 * Checks how a start file seeds a new form: the inset XML is read by
 * ImportUtility2.getInsetFromXml and handed to the Faf constructor, and then its fields,
 * beneficiaries and result indicators are checked. imported builds a new form on every call, so
 * the assertions share no state. The last test shows a start archive found among its entries and
 * matched to an existing draft by CN number.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.zkoss.util.media.AMedia;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;
import pl.lannofen.faf.generator.Document;
import pl.lannofen.faf.generator.ImportUtility2;
import pl.lannofen.faf.inset.Inset;

public class ImportTest {

	/** The form seeded from the start XML of the fixture, read as IndexVM.importInset reads it. */
	private Faf imported(String priority) throws Exception {
		StringWriter xml = new StringWriter();
		// The XML starts with a byte order mark, so reading must cope with one.
		xml.write("\uFEFF");
		JAXBContext.newInstance(Inset.class).createMarshaller().marshal(Fixtures.inset(Fixtures.CN, priority), xml);
		File dir = Files.createTempDirectory("import").toFile();
		Faf f = new Faf(ImportUtility2.getInsetFromXml(xml.toString(), dir));
		// Reading the inset leaves the given folder empty.
		assertEquals(0, dir.list().length);
		return f;
	}

	@Test
	public void startFileSeedsTheForm() throws Exception {
		Faf f = imported("1.1");
		assertEquals(Fixtures.CN, f.getCnNumber());
		assertEquals("24", f.getProjectLength());
		// The inset's total EU is 200000; the form's maximum is expected as 220000.00, and
		// BigDecimal equality also compares the scale of 2.
		assertEquals(new BigDecimal("220000.00"), f.getMaxEu());
		assertEquals(2, f.getBeneficiaries().size());
		// Beneficiary type 1 becomes the lead labelled LB, and type 2 becomes the first partner,
		// B1.
		assertEquals("LB", f.getBeneficiaries().get(0).getBenId2());
		assertEquals("Partner Org (B1)", f.getBeneficiaries().get(1).getPartner());
		// Key activities are numbered from 1 in inset order, so the second one has id 2.
		assertEquals(2, (int) f.getKeyActivities().get(1).getId());
		assertEquals("Bialystok", f.getPodlaskieArea());
	}

	@Test
	public void resultIndicatorsFollowThePriority() throws Exception {
		// The inset indicator "Visitors [%]" ends up as "[persons]" for 1.1, "[minutes]" for 2.1
		// and "[number of districts]" for 2.2, with no unit for 1.3.
		assertEquals("Visitors [persons]", imported("1.1").getResultIndicators().get(0).getIndicator());
		assertNull(imported("1.1").getResultIndicators().get(0).getBaselineValue());
		// The baseline stays null for 1.1 but is zero for 3.1.
		assertEquals(BigDecimal.ZERO, imported("3.1").getResultIndicators().get(0).getBaselineValue());
		assertEquals("Visitors [minutes]", imported("2.1").getResultIndicators().get(0).getIndicator());
		assertEquals("Visitors [number of districts]", imported("2.2").getResultIndicators().get(0).getIndicator());
		assertEquals("Visitors", imported("1.3").getResultIndicators().get(0).getIndicator());
		// Priority 4.2 adds a second result indicator after the one from the inset.
		Faf border = imported("4.2");
		assertEquals(2, border.getResultIndicators().size());
		assertEquals("Increased efficiency of border clearance", border.getResultIndicators().get(1).getIndicator());
	}

	@Test
	public void startFileIsMatchedWithItsDraft() throws Exception {
		File dir = Files.createTempDirectory("start").toFile();
		File notes = new File(dir, "ab");
		FileUtils.writeStringToFile(notes, "notes", "UTF-8");
		// The archive is named after the CN; it first holds an unrelated notes file, and then the
		// start XML is added with standard encryption, so getCn must pick the XML among the
		// entries.
		File zip = Fixtures.zip(new File(dir, "PBU1_0001_17.zip"), notes, "<zip-password-1>");
		File start = new File(dir, "PBU1_0001_17.xml");
		JAXBContext.newInstance(Inset.class).createMarshaller().marshal(Fixtures.inset(Fixtures.CN, "1.1"), start);
		ZipParameters p = new ZipParameters();
		p.setEncryptFiles(true);
		p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
		p.setPassword("<zip-password-1>");
		new ZipFile(zip).addFile(start, p);
		// The archive is unpacked into a new resources folder, and the start XML found there is
		// returned.
		File xml = ImportUtility2.getCn(new AMedia(zip.getName(), null, null, FileUtils.readFileToByteArray(zip)), Files.createTempDirectory("resources").toFile());
		assertEquals("PBU1_0001_17.xml", xml.getName());
		// Only the second entry is named FAF_PBU1_0001_17.xml, matching the CN, so its folder /r/B
		// is returned.
		List<Document> drafts = Arrays.asList(new Document("/r/A/a.xml", "/r/A", "a.xml", null, null),
				new Document("/r/B/FAF_PBU1_0001_17.xml", "/r/B", "FAF_PBU1_0001_17.xml", null, null));
		assertEquals(new File("/r/B"), ImportUtility2.checkFafOnList(xml, drafts));
	}
}
