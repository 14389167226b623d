package selviria.moreapps.remote;

/**
 * The more-apps list as last loaded: one image address per app, named after its package.
 */
public class MoreAppsData {
	public static String[] imageUrls;
	/** This app's own package, set before the list is loaded. */
	public static String packageName;
}
