/*
 * Prepares the blur editor screen. onPreExecute shows dialog 0. The background step calls
 * toGrayscale on the source bitmap and lists the three thumbnail asset folders. The UI step
 * dismisses the dialogs, puts the static blurred and gray bitmaps into the views, and adds
 * brushView to blurFrame. It also schedules LayoutUpdateRunnable after 500 ms and sets a PanelView
 * adapter on each list whose folder could be listed. The item click listeners later index the name
 * lists filled here by position.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import selviria.photoblur.view.PanelView;

public class ThumbnailLoadTask extends AsyncTask<Bitmap, Integer, Bitmap> {
    final MyBlurActivity activity;
    int index;
    String maskThumbs[];
    String pipThumbs[];
    String abcdThumbs[];

    public ThumbnailLoadTask(MyBlurActivity activity) {
        super();
        this.activity = activity;
        index = 0;
    }

    protected Bitmap loadThumbnails(Bitmap args[]) {
        // The return value is not kept here; the UI step reads MyBlurActivity.grayBitmap and
        // blurredBitmap instead.
        MyBlurActivity.toGrayscale(activity.sourceBitmap);
        try {
            // When a folder cannot be listed its array stays null, and its list gets no adapter in
            // onThumbnailsLoaded.
            maskThumbs = activity.listAssets("maskthumb");
        } catch (IOException e) {
            maskThumbs = null;
        }
        try {
            pipThumbs = activity.listAssets("pipthumb");
        } catch (IOException e) {
            pipThumbs = null;
        }
        try {
            abcdThumbs = activity.listAssets("abcdthumb");
        } catch (IOException e) {
            abcdThumbs = null;
        }
        return null;
    }

    protected void onThumbnailsLoaded(Bitmap bitmap) {
        // Dismisses both the dialog opened in onPreExecute and the activity's separate progress
        // dialog.
        activity.dismissDialog(0);
        activity.progressDialog.dismiss();
        activity.glowImage.setImageBitmap(MyBlurActivity.blurredBitmap);
        // Android throws if a view that already has a parent is added again, so this step may run
        // only once for a given brushView.
        activity.blurFrame.addView(activity.brushView);
        activity.brushView.setImageBitmap(MyBlurActivity.grayBitmap);
        activity.tmpBlurImage.setImageBitmap(MyBlurActivity.blurredBitmap);
        (new Handler()).postDelayed(new LayoutUpdateRunnable(this), 500L);
        if (maskThumbs != null) {
            // Copies the names into a mutable list; MaskImageItemClickListener looks up entries by
            // grid position, so the order must match the panel.
            activity.maskNames = new ArrayList<String>(Arrays.asList(maskThumbs));
            activity.firstPanel = new PanelView(activity.getApplicationContext(),
                    activity.maskNames, "maskthumb");
            activity.maskList.setAdapter(activity.firstPanel);
        }
        if (abcdThumbs != null) {
            activity.charNames = new ArrayList<String>(Arrays.asList(abcdThumbs));
            activity.thirdPanel = new PanelView(activity.getApplicationContext(),
                    activity.charNames, "abcdthumb");
            activity.charList.setAdapter(activity.thirdPanel);
        }
        if (pipThumbs != null) {
            activity.pipNames = new ArrayList<String>(Arrays.asList(pipThumbs));
            activity.secondPanel = new PanelView(activity.getApplicationContext(),
                    activity.pipNames, "pipthumb");
            activity.pipList.setAdapter(activity.secondPanel);
        }
        activity.mainImage.setImageBitmap(MyBlurActivity.grayBitmap);
        // The brush starts with drawing turned off.
        activity.brushView.drawEnabled = false;
    }

    @SuppressLint("ShowToast")
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog(0);
    }

    protected Bitmap doInBackground(Bitmap args[]) {
        return loadThumbnails(args);
    }

    protected void onPostExecute(Bitmap bitmap) {
        onThumbnailsLoaded(bitmap);
    }
}
