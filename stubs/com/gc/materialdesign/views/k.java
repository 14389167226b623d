// Stand-in for a material design UI library (not served here): a dialog with a title over a list
// of options; a tap on an option goes to the listener.
package com.gc.materialdesign.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gc.materialdesign.a.c;

public class k extends Dialog {
	private final ListView list;

	public k(Context context, String title, String[] options) {
		super(context);
		setTitle(title);
		list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
		setContentView(list);
	}

	public void setOnItemClickListener(final c listener) {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.a(parent, view, position, id);
			}
		});
	}
}
