/*
 * Lazily makes one shared checker that asks ConnectivityManager on each call whether the active
 * network is connected.
 */
package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class ConnectionChecker {
	private static ConnectionChecker instance;

	public static ConnectionChecker getInstance(Context context) {
		// The instance is made on first use without any locking.
		if (instance == null) {
			instance = new ConnectionChecker();
		}
		return instance;
	}

	public boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives false.
		return info != null && info.isConnected();
	}
}
