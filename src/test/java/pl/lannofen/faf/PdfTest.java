/*
 * Checks the PDFs downloaded from the index and from the form, for drafts and for a final. pages
 * reads each page in turn, requiring "page i of n" and a marker on every page ("draft", or the
 * final's code), and then requires the main sections somewhere in the joined text.
 */
package pl.lannofen.faf;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;


public class PdfTest extends BrowserTest {

	/** Every page of the PDF, with the marker and "page i of n" on each. */
	private String pages(File pdf, String marker) throws Exception {
		PdfReader reader = new PdfReader(pdf.getPath());
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		int n = reader.getNumberOfPages();
		StringBuilder all = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			String page = extractor.getTextFromPage(i);
			assertTrue(page, page.contains("page " + i + " of " + n));
			assertTrue(page, page.contains(marker));
			// Runs of whitespace are collapsed, so phrases broken across lines still match; pages
			// are numbered from 1.
			all.append(page.replaceAll("\\s+", " ")).append('\n');
		}
		reader.close();
		String text = all.toString();
		for (String part : new String[] { "Full Application Form", Fixtures.TITLE, "Project budget", "Financial plan",
				"Lead beneficiary", "Beneficiary 1: Partner Org", "Declaration", "The lead beneficiary Lead Org" }) {
			assertTrue(part, text.contains(part));
		}
		return text;
	}

	@Test
	public void draftPdfFromTheIndex() throws Exception {
		open("index.zul");
		importFile(Fixtures.startFile());
		click(rowButton("FAF_PBU1_0001_17.xml", "PDF"));
		assertTrue(pages(download(".pdf"), "draft").contains("First activity"));
	}

	@Test
	public void pdfFromTheForm() throws Exception {
		openForm();
		click(button("PDF"));
		pages(download(".pdf"), "draft");
	}

	@Test
	public void finalPdfCarriesItsCode() throws Exception {
		Faf faf = Fixtures.validFaf();
		// The code is set before finalizing, so the final's PDF must show it on every page in
		// place of "draft".
		faf.setGeneralChecksum("AB12C-D34EF-G56HI-J78KL");
		File ffaf = Fixtures.finalFile(faf);
		open("index.zul");
		importFile(ffaf);
		click(rowButton("FAF_PBU1_0001_17", "PDF"));
		pages(download(".pdf"), "AB12C-D34EF-G56HI-J78KL");
		// Making a PDF from a final leaves the final archive in place.
		assertTrue(new File(resources, "finals/FAF_PBU1_0001_17.ffaf").exists());
	}
}
