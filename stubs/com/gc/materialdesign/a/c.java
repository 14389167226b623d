// Stand-in for a material design UI library (not served here): told when an item of an option list is chosen.
package com.gc.materialdesign.a;

import android.view.View;
import android.widget.AdapterView;

public interface c {
	void a(AdapterView<?> parent, View view, int position, long id);
}
