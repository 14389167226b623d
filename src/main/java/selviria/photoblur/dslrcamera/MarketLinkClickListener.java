/*
 * Opens the Play Store page of the app whose banner is currently shown, picking its package name
 * from imageNames.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MarketLinkClickListener implements View.OnClickListener {
	final MarketAppsCheckTask task;

	MarketLinkClickListener(MarketAppsCheckTask task) {
        super();
		this.task = task;
	}

	public void onClick(View view) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			// Chooses the entry at (imageUrlIndex - 1) modulo the list size; with imageUrlIndex 5
			// and three names, this gives index 1.
			intent.setData(Uri
					.parse("market://details?id="+task.activity.imageNames.get((task.activity.imageUrlIndex - 1)
							% task.activity.imageNames.size())));
			task.activity.startActivity(intent);
			return;
		} catch (Exception e) {
			// Any failure to build or start the intent, including having no handler for market
			// links, ends here with a toast.
			Toast.makeText(
					task.activity.getApplicationContext(),
					"Please! Install Google Play Store.", Toast.LENGTH_LONG).show();
		}
	}
}
