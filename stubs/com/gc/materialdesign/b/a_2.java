// Stand-in for a material design UI library (not served here): a progress dialog whose title
// stands on a bar of the given colour.
package com.gc.materialdesign.b;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a_2 extends Dialog {

	public a_2(Context context, String title, int titleColor) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.WHITE);
		titleView.setBackgroundColor(titleColor);
		titleView.setPadding(24, 24, 24, 24);
		layout.addView(titleView);
		layout.addView(new ProgressBar(context));
		setContentView(layout);
	}
}
