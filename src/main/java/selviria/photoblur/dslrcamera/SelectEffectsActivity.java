package selviria.photoblur.dslrcamera;

import android.app.Activity;

public class SelectEffectsActivity extends Activity {
}
