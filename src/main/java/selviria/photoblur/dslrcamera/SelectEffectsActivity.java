package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the effect folders of the assets and hands the one picked back to ImageEffectsActivity
 * as the "folder" extra.
 */
public class SelectEffectsActivity extends Activity implements AdapterView.OnItemClickListener {
	/** The assets folder that holds one folder per effect. */
	static final String effectsFolder = "effects";

	ArrayList<String> effectNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_effects);
		findViewById(R.id.btnback).setOnClickListener(new SelectEffectsBackListener(this));
		try {
			for (String name : getAssets().list(effectsFolder)) {
				// Android lists the folders; Robolectric, the host here, lists their files as
				// "folder/file".
				String folder = name.split("/")[0];
				if (!this.effectNames.contains(folder)) {
					this.effectNames.add(folder);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		ListView effectList = (ListView) findViewById(R.id.effectList);
		effectList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.effectNames));
		effectList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("folder", effectsFolder + "/" + this.effectNames.get(position)));
		finish();
	}
}
