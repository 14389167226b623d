/*
 * Builds an effect image in the background from an effect folder's config.json. It crops the
 * user's bitmap to a square, filters it and draws it into the shared static effectBitmap, then
 * draws each configured layer on top. onPreExecute shows a progress dialog that cannot be
 * cancelled, doInBackground runs composeEffect, and onPostExecute runs showResult, which displays
 * effectBitmap and dismisses the dialog. The constructor also records the folder in
 * activity.effectFolder, and the finished image travels through the static field rather than the
 * task's return value.
 */
package selviria.photoblur.dslrcamera;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
    final ImageEffectsActivity activity;
    ProgressDialog progressDialog;
    private String folderPath;

    ApplyEffectTask(ImageEffectsActivity activity, String folderPath) {
        super();
        this.activity = activity;
        this.folderPath = folderPath;
        activity.effectFolder = folderPath;
    }

    protected Bitmap composeEffect(Void... params) {
        try {
            JSONObject config = new JSONObject(
                    AssetReader.readText(activity.openEffectAsset(folderPath,
                            "config.json")));
            // Copies the top-left square_image_size by square_image_size region of userBitmap, so
            // the source must be at least that large on both sides; a smaller one makes
            // createBitmap throw, which the catch below does not handle.
            Bitmap resultBitmap = Bitmap.createBitmap(activity.userBitmap, 0, 0,
                    activity.getResources().getInteger(R.integer.square_image_size), activity
                            .getResources().getInteger(R.integer.square_image_size));

            JSONObject user = config.getJSONObject("user_image");
            JSONArray user_image_filter = user.getJSONArray("filter");
            JSONArray layers = config.getJSONArray("layers");
            // effectBitmap is replaced before any drawing, so if a later step fails, showResult
            // still displays whatever was drawn up to that point.
            ImageEffectsActivity.effectBitmap = Bitmap.createBitmap(activity.getResources()
                    .getInteger(R.integer.square_image_size), activity.getResources()
                    .getInteger(R.integer.square_image_size), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ImageEffectsActivity.effectBitmap);
            canvas.drawBitmap(activity.applyFilters(activity, resultBitmap, user_image_filter), 0, activity.toScaledY(0), null);
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                // Layer files are looked up with an "s" prefix, so a layer whose path is
                // "frame.png" is read from "sframe.png" in the same effect folder.
                InputStream inputStream = activity.openEffectAsset(folderPath, "s" + layer.getString("path"));
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                int left = layer.getInt("left");
                int top = layer.getInt("top");
                JSONArray layer_filter = layer.getJSONArray("filter");
                // A "mask" layer cuts its shape out of the cropped user image at the layer's
                // position, and that cut-out is filtered and drawn; any other type draws the asset
                // bitmap itself. Both cases place the result at left and the scaled top.
                if (layer.getString("type").equals("mask")) {
                    Bitmap maskedBitmap = activity.applyMask(resultBitmap, bitmap, left,
                            activity.toScaledY(top));
                    canvas.drawBitmap(activity.applyFilters(activity, maskedBitmap, layer_filter), left,
                            activity.toScaledY(top), null);
                } else {
                    canvas.drawBitmap(activity.applyFilters(activity, bitmap, layer_filter), left,
                            activity.toScaledY(top), null);
                }

            }

        } catch (JSONException | IOException e) {
            // A JSON or I/O error ends the loop, so the layers after the failing one are not
            // drawn.
            e.printStackTrace();
        }
        // Always null; the caller reads ImageEffectsActivity.effectBitmap instead.
        return null;
    }

    protected void showResult(Bitmap result) {
        super.onPostExecute(result);
        activity.effectImage
                .setImageBitmap(ImageEffectsActivity.effectBitmap);
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created here, before the background work, so showResult always has a
        // dialog to dismiss.
        progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please Wait...Applying Effect...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return composeEffect(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showResult(result);
    }
}
