package selviria.photoblur.dslrcamera;

import android.os.AsyncTask;

import app.mask.NamedFlag;

class OpenPipItemTask extends AsyncTask<Void, Void, Void> {
	OpenPipItemTask(PIP_photo_Activity activity, String folder, String category, NamedFlag item) {
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
