package pl.lannofen.faf;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormTest extends BrowserTest {

	@Test
	public void formOpens() throws Exception {
		openForm();
		assertTrue(driver.getCurrentUrl(), driver.getCurrentUrl().endsWith("form.zul"));
		assertTrue(text().contains("PROJECT IDENTIFICATION"));
		assertTrue(text().contains("Full application form"));
	}
}
