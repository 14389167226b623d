/*
 * Reacts to an opened OneSignal notification using the string stored under "customkey" in its
 * additional data. Every activity is started from the application context with NEW_TASK and
 * REORDER_TO_FRONT, because there is no calling activity to launch from.
 */
package selviria.photoblur.dslrcamera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONObject;

class NotificationOpenedHandler implements com.onesignal.OneSignal.NotificationOpenedHandler {
    final MyApplication application;

    NotificationOpenedHandler(MyApplication application) {
        super();
        this.application = application;
    }

    // Opens the Play Store, a web page or the splash screen depending on the notification's "customkey"
    @Override
    public void notificationOpened(com.onesignal.OSNotificationOpenResult result) {
        com.onesignal.OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject additionalData = result.notification.payload.additionalData;
        // Without additional data nothing is opened, not even the splash screen.
        if (additionalData != null) {
            // A missing key becomes "none", which matches no prefix and so leads to the splash
            // screen; str is never null here.
            String str = additionalData.optString("customkey", "none");

            if (str != null) {
                try {
                    if ((str.startsWith("Url")) || (str.startsWith("url"))) {
                        // The package id is the text after the last hyphen, so
                        // "url-com.example.app" opens the store page for com.example.app.
                        String url = "http://play.google.com/store/apps/details?id=" +
                                   str.substring(str.lastIndexOf("-") + 1, str.length());
                        Uri uri = Uri.parse(url);

                        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        storeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                        	application.startActivity(storeIntent);
                        } catch (ActivityNotFoundException e) {
                        	Toast.makeText(application.getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_LONG).show();
                        }
                        // Returns even when the store is missing, so the splash screen is not
                        // shown after the toast.
                        return;
                    } else if ((str.startsWith("Web")) || (str.startsWith("web"))) {
                        try {
                            // Drops the first four characters, a three-letter prefix plus one
                            // separator, then trims, so "Web " followed by an address leaves just
                            // the address.
                            str = str.substring(4, str.length());
                            str = str.trim();
                            Uri uri = Uri.parse(str);

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);

                            application.startActivity(intent);
                        } catch(Exception e) {
                        }
                        // A failure to open the page is ignored and nothing else is launched.
                        return;
                    }
                } catch (Exception e) {
                }

                // Reached for any other key, or when the url branch throws before its inner try,
                // since the outer catch falls through to here.
                Intent intent = new Intent(application.getApplicationContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }
    }
}
