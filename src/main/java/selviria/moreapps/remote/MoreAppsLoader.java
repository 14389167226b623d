package selviria.moreapps.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import selviria.moreapps.data.MoreAppsConfig;

/**
 * Loads the list of the maker's apps from the more-apps server.
 */
public class MoreAppsLoader {

	/**
	 * Reads the list at MoreAppsConfig.listUrl: one image address per line, relative ones taken
	 * against the list's own address. Blank lines are skipped.
	 */
	public String[] loadImageUrls() throws IOException {
		URL listUrl = new URL(MoreAppsConfig.listUrl);
		ArrayList<String> urls = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(listUrl.openStream(), "UTF-8"));
		try {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().length() > 0) {
					urls.add(new URL(listUrl, line.trim()).toString());
				}
			}
		} finally {
			reader.close();
		}
		return urls.toArray(new String[0]);
	}
}
