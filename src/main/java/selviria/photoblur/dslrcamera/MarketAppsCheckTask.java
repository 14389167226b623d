/*
 * Checks a remote list of image URLs for apps that are not installed and shows a banner for them.
 * Before the load, onPreExecute stores this app's package name in MoreAppsData. The background
 * step derives a package name from each URL and collects the missing ones in activity.imageNames.
 * The UI step shows the banner with a store-link listener and starts the slideshow when any
 * remain, otherwise it hides the banner.
 */
package selviria.photoblur.dslrcamera;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import selviria.moreapps.remote.MoreAppsData;
import selviria.moreapps.remote.MoreAppsLoader;

public class MarketAppsCheckTask extends AsyncTask<Void, Void, Boolean> {
    final MainActivity activity;

    public MarketAppsCheckTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public Boolean checkUninstalledApps(Void... args) {
        Boolean flag = false;
        try {
            MoreAppsData.imageUrls = (new MoreAppsLoader()).loadImageUrls();
            // The list is replaced before the null check, so a failed load leaves it empty rather
            // than holding a previous result.
            activity.imageNames = new ArrayList<String>();
            if (MoreAppsData.imageUrls == null) {
                return flag;
            }
            for (int i = 0; i < MoreAppsData.imageUrls.length; i++) {
                // The package name is the file name without its extension, taken between the last
                // slash and the last dot; a URL ending in "/com.example.game.png" gives
                // "com.example.game".
                String packageName = MoreAppsData.imageUrls[i].substring(MoreAppsData.imageUrls[i].lastIndexOf("/") + 1, MoreAppsData.imageUrls[i]
                        .lastIndexOf("."));
                if (!MainActivity.isAppInstalled(activity.getApplicationContext(), packageName)) {
                    activity.imageNames.add(packageName);
                }
            }

            // True only when at least one listed app is missing from the device.
            if (activity.imageNames.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            // Any failure, including a URL that cannot be cut as above, is reported as false,
            // which hides the banner.
            return flag;
        }
    }

    protected void updateButtonVisibility(Boolean flag) {
        if (flag) {
            activity.bannerAnimImage.setVisibility(View.VISIBLE);
            try {
                // The listener is attached before the slideshow starts; an exception in either
                // step is ignored and the banner stays visible.
                activity.bannerAnimImage.setOnClickListener(new MarketLinkClickListener(this));
                activity.startSlideshow();
            } catch (Exception exception) {
            }
        } else {
            activity.bannerAnimImage.setVisibility(View.GONE);
        }
    }

    protected void onPreExecute() {
        MoreAppsData.packageName = activity.getApplicationContext().getPackageName();
    }

    public Boolean doInBackground(Void... args) {
        return checkUninstalledApps(args);
    }

    protected void onPostExecute(Boolean flag) {
        updateButtonVisibility(flag);
    }
}
