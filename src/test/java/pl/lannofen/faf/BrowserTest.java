package pl.lannofen.faf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.zkoss.zk.au.http.DHtmlUpdateServlet;
import org.zkoss.zk.ui.http.DHtmlLayoutServlet;
import org.zkoss.zk.ui.http.HttpSessionListener;

/**
 * Starts the webapp in Jetty with user.home in a temporary folder and drives it in headless
 * Chromium (Debian's chromium and chromium-driver).
 */
public abstract class BrowserTest {

	protected static File home;
	protected static File resources;
	protected static File downloads;
	private static Server server;
	protected static String base;
	protected static ChromeDriver driver;

	@BeforeClass
	public static void start() throws Exception {
		home = Files.createTempDirectory("fafhome").toFile();
		// Set before Jetty starts, so the app's fafResources folder lands under the temporary
		// home, where the tests read it as resources.
		System.setProperty("user.home", home.getAbsolutePath());
		resources = new File(home, "fafResources");
		downloads = new File(home, "downloads");
		// Port 0 lets the system pick a free port. base reads that port back after start.
		server = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		// Classes load from the test classpath first, so the webapp and the tests share one copy
		// of each class, including Faf and FafUtility.
		context.setParentLoaderPriority(true);
		// The servlets that ZK's web fragment registers under jetty:run.
		ServletHolder layout = context.addServlet(DHtmlLayoutServlet.class, "*.zul");
		layout.setInitParameter("update-uri", "/zkau");
		// Init order 1 loads the layout servlet when the server starts, not on the first request.
		layout.setInitOrder(1);
		context.addServlet(DHtmlUpdateServlet.class, "/zkau/*");
		// ZK's session listener, so ZK can set up and clean up its session data.
		context.addEventListener(new HttpSessionListener());
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";

		ChromeOptions options = new ChromeOptions();
		options.setBinary("/usr/bin/chromium");
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage",
				"--disable-background-networking", "--disable-component-update", "--disable-sync", "--no-first-run",
				"--window-size=1400,1000", "--user-data-dir=" + Files.createTempDirectory("chrome"));
		Map<String, Object> prefs = new HashMap<>();
		prefs.put("download.default_directory", downloads.getAbsolutePath());
		// Downloads are saved into downloads without a prompt, which is where download() looks for
		// them.
		prefs.put("download.prompt_for_download", false);
		options.setExperimentalOption("prefs", prefs);
		driver = new ChromeDriver(new ChromeDriverService.Builder()
				.usingDriverExecutable(new File("/usr/bin/chromedriver")).build(), options);
	}

	@AfterClass
	public static void stop() throws Exception {
		driver.quit();
		server.stop();
		FileUtils.deleteQuietly(home);
	}

	@Before
	public void cleanData() throws Exception {
		// Each test starts with no drafts and an empty downloads folder. Otherwise download()
		// could return an earlier test's file.
		FileUtils.deleteQuietly(resources);
		FileUtils.deleteQuietly(downloads);
		downloads.mkdirs();
	}

	@After
	public void leave() {
		// Each test opens its own page and session.
		driver.manage().deleteAllCookies();
	}

	protected void open(String page) {
		driver.get(base + page);
		settle();
	}

	/** Waits until ZK has loaded and has no request in flight, also across a redirect. */
	protected void settle() {
		// Two rounds: the first wait can pass just before a redirect loads a new page, whose ZK
		// then has to load again.
		for (int i = 0; i < 2; i++) {
			pause(150);
			// Script errors while a page is being replaced are ignored, and the check is tried
			// again.
			new WebDriverWait(driver, Duration.ofSeconds(30)).ignoring(WebDriverException.class)
					.until(d -> Boolean.TRUE.equals(((JavascriptExecutor) d).executeScript(
							"return document.readyState == 'complete' && !!(window.zk && window.zAu && !zAu.processing() && !zk.loading)")));
		}
	}

	protected static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that sleep cleared.
			Thread.currentThread().interrupt();
		}
	}

	protected WebElement find(By by) {
		return new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> {
			List<WebElement> l = d.findElements(by);
			// Only the first match counts, and only once it is displayed. After 20 seconds the
			// wait throws a TimeoutException.
			return l.isEmpty() || !l.get(0).isDisplayed() ? null : l.get(0);
		});
	}

	protected static By button(String label) {
		return By.xpath("//button[normalize-space(.)='" + label + "']");
	}

	/** The button with this label in the row that shows text. */
	protected static By rowButton(String text, String label) {
		// contains matches any row whose text includes the given text, and find clicks the first
		// such button.
		return By.xpath("//tr[.//*[contains(normalize-space(text()),'" + text + "')]]//button[normalize-space(.)='"
				+ label + "']");
	}

	protected void click(By by) {
		find(by).click();
		settle();
	}

	protected void type(By by, String text) {
		WebElement e = find(by);
		e.clear();
		e.sendKeys(text);
		// TAB moves focus away, so ZK sends the change for the typed value.
		e.sendKeys(org.openqa.selenium.Keys.TAB);
		settle();
	}

	/** Uploads a file through the index page's import button. */
	protected void importFile(File file) {
		driver.findElement(By.cssSelector("input[type=file]")).sendKeys(file.getAbsolutePath());
		pause(500);
		settle();
	}

	protected String text() {
		return driver.findElement(By.tagName("body")).getText();
	}

	/** Waits for a downloaded file whose name ends so, and returns it. */
	protected File download(String suffix) {
		return new WebDriverWait(driver, Duration.ofSeconds(30)).until(d -> {
			// Chrome writes a partial download under a different suffix, so only a finished file
			// matches. cleanData empties the folder before each test.
			File[] files = downloads.listFiles((dir, name) -> name.endsWith(suffix));
			return files == null || files.length == 0 ? null : files[0];
		});
	}

	/** Imports the fixture's start file on the index page and opens its draft in the form. */
	protected void openForm() throws Exception {
		open("index.zul");
		importFile(Fixtures.startFile());
		click(rowButton("FAF_PBU1_0001_17.xml", "Edit"));
	}

	/** The form's navigation entry whose label starts with this text. */
	protected static By navEntry(String label) {
		return By.xpath("//tr[contains(@class,'z-listitem')][starts-with(normalize-space(.),'" + label + "')]");
	}

	/** Opens the form's section whose navigation label starts with this text. */
	protected void navigate(String label) {
		click(navEntry(label));
	}

	/** The saved draft of the fixture, as the program last wrote it. */
	protected Faf savedFaf() throws Exception {
		// Assumes exactly one draft. With none, the [0] throws.
		return pl.lannofen.xml.FafUtility.getFaf(new File(drafts()[0], "FAF_PBU1_0001_17.xml"));
	}

	protected File[] drafts() {
		// Draft folders are recognised by their 20-character names, which leaves out other entries
		// of resources such as finals.
		File[] folders = resources.listFiles(f -> f.isDirectory() && f.getName().length() == 20);
		return folders == null ? new File[0] : folders;
	}
}
