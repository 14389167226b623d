/*
 * Records the application instance statically and starts OneSignal, sending opened notifications
 * to NotificationOpenedHandler.
 */
package selviria.photoblur.dslrcamera;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		OneSignal.startInit(this)
				.setNotificationOpenedHandler(new NotificationOpenedHandler(this))
				.a(true).init();
	}

}
