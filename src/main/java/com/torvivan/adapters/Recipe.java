/*
 * Displays one saved recipe. onCreate reads a title, two texts and an image resource name from the
 * launching intent's extras and fills the layout with them. The options menu offers sharing a
 * fixed store link, and going back removes a Shared_Images folder from external storage.
 */
package com.torvivan.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.torvivan.marathi_recipe.R;

import java.io.File;

public class Recipe extends Activity {

	String sahityaText, krutiText, titleText, imagePosition;
	TextView sahityaView, krutiView;
	SharedPreferences sahityaPrefs, krutiPrefs;
	SharedPreferences.Editor sahityaEditor, krutiEditor;
	ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sahityaPrefs = getSharedPreferences("Sahitya",
				Context.MODE_PRIVATE);
		sahityaEditor = sahityaPrefs.edit();
		krutiPrefs = getSharedPreferences("Kruti", Context.MODE_PRIVATE);
		krutiEditor = krutiPrefs.edit();
		setContentView(R.layout.favsahitykruti);

		sahityaView = (TextView) findViewById(R.id.txtsahity);
		krutiView = (TextView) findViewById(R.id.txtkruti);

		imageView = (ImageView) findViewById(R.id.imgvw);

		// getExtras must not be null here; the keys match those FavouriteRecipe puts, and "ipos"
		// holds a raw resource name rather than a number.
		Bundle extras = getIntent().getExtras();
		sahityaText = extras.getString("sahitya");
		krutiText = extras.getString("kruti");
		titleText = extras.getString("value");
		imagePosition = extras.getString("ipos");
		getActionBar().setTitle(titleText);

		sahityaView.setText(sahityaText);
		krutiView.setText(krutiText);
		// getIdentifier resolves the name to an id at run time and yields 0 when no raw resource
		// has that name.
		imageView.setImageResource(getResources().getIdentifier(imagePosition,
				"raw", getPackageName()));

	}

	private Intent createShareIntent() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.example.marathi_recipe");
		shareIntent.setType("text/plain");
		return shareIntent;
	}

	/**
	 * Deletes children before their directory, depth first, because File.delete does not remove a
	 * directory that still has contents.
	 */
	private void deleteRecursively(File dir) {

		if (dir.isDirectory())
			for (File child : dir.listFiles())
				deleteRecursively(child);

		dir.delete();
	}

	@Override
	public void onBackPressed() {
		// super runs first, so the activity is already finishing when the folder is removed.
		super.onBackPressed();
		String storeLocation = Environment.getExternalStorageDirectory()
				.toString();
		File folder = new File(storeLocation + "/Shared_Images");
		deleteRecursively(folder);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);

		// To handle ShareActionProvider
		ShareActionProvider actionProvider = (ShareActionProvider) menu
				.findItem(R.id.action_share).getActionProvider();
		// The share provider is given its intent once, when the menu is built.
		actionProvider.setShareIntent(createShareIntent());

		return true;
	}
}
