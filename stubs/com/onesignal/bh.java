// Stand-in for the push service (not served here): the handler told when a notification is opened.
package com.onesignal;

public interface bh {
	void a(an result);
}
