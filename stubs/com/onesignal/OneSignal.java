// Stand-in for the push service (not served here): it registers nothing remotely, keeps the
// handler that the app sets, and hands an opened notification to it.
package com.onesignal;

import android.content.Context;

public class OneSignal {
	static bh openedHandler;

	public static Builder startInit(Context context) {
		return new Builder();
	}

	/** Delivers a notification that the user opened to the registered handler. */
	public static void notificationOpened(an result) {
		if (openedHandler != null) {
			openedHandler.a(result);
		}
	}

	public static class Builder {
		private bh handler;

		public Builder setNotificationOpenedHandler(bh handler) {
			this.handler = handler;
			return this;
		}

		/** Whether notifications show while the app is open; nothing shows here. */
		public Builder a(boolean inFocusDisplaying) {
			return this;
		}

		public void init() {
			openedHandler = handler;
		}
	}
}
