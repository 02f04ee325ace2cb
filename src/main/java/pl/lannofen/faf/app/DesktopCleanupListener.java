package pl.lannofen.faf.app;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.util.DesktopCleanup;

/**
 * When a page's desktop ends, removes the scratch entries that imports, exports and final PDFs
 * leave in the session's resources folder ("filesPath").
 */
public class DesktopCleanupListener implements DesktopCleanup {

	@Override
	public void cleanup(Desktop desktop) throws Exception {
		Session session = desktop.getSession();
		// A desktop can end without a session, or before the session has a folder; both cases
		// simply skip cleanup.
		String path = session == null ? null : (String) session.getAttribute("filesPath");
		// listFiles returns null when the path is not a directory or cannot be read, and the next
		// check handles that.
		File[] entries = path == null ? null : new File(path).listFiles();
		if (entries == null) {
			return;
		}
		for (File f : entries) {
			// The same entries IndexVM.deleteTempData sweeps, and the folder a failed final PDF
			// leaves.
			if (f.getName().contains("tempDirectory") || f.getName().contains("PBU1_") || f.getName().equals("tempFolder")) {
				// Removes directories with their contents and ignores failures, so one undeletable
				// entry does not stop the loop.
				FileUtils.deleteQuietly(f);
			}
		}
	}
}
