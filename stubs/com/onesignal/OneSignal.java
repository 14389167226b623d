// Stand-in for the push service: the library needs Google's messaging services, which no registry
// here serves. It registers nothing remotely, keeps the handler that the app sets, and hands an
// opened notification to it.
package com.onesignal;

import android.content.Context;

public class OneSignal {
	static NotificationOpenedHandler openedHandler;

	public static Builder startInit(Context context) {
		return new Builder();
	}

	/** Delivers a notification that the user opened to the registered handler. */
	public static void notificationOpened(OSNotificationOpenResult result) {
		if (openedHandler != null) {
			openedHandler.notificationOpened(result);
		}
	}

	/** Told when a notification is opened. */
	public interface NotificationOpenedHandler {
		void notificationOpened(OSNotificationOpenResult result);
	}

	public static class Builder {
		private NotificationOpenedHandler handler;

		public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
			this.handler = handler;
			return this;
		}

		/** A setting of the push service; nothing shows here. */
		public Builder a(boolean enabled) {
			return this;
		}

		public void init() {
			openedHandler = handler;
		}
	}
}
