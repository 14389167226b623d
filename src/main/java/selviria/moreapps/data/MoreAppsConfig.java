package selviria.moreapps.data;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MoreAppsConfig {
	public static DisplayImageOptions displayOptions;
	/**
	 * Address of the list of the maker's apps, one image address per line. It points at the
	 * stand-in server of stubs/server on this machine (see README).
	 */
	public static String listUrl = "http://localhost:8765/moreapps/list.txt";
}
