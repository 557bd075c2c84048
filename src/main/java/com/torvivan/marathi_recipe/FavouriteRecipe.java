/*
 * Lists saved favourites and lets the user open, delete or share them. onCreate copies every entry
 * of four private preference files, Images, Sahitya, Kruti and Favourite, into key and value
 * lists, and rows are matched across those lists only by index. A tap sends the sahitya, kruti,
 * name and image values at that index to Recipe; a long press stores the index and opens a context
 * menu whose delete action clears that index from all four files and all eight lists.
 */
package com.torvivan.marathi_recipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivan.adapters.Recipe;

import java.util.ArrayList;
import java.util.Map;

public class FavouriteRecipe extends Activity {

	SharedPreferences favPrefs, sahityaPrefs, krutiPrefs, imagesPrefs;
	SharedPreferences.Editor favEditor, sahityaEditor, krutiEditor,
			imagesEditor;
	ListView listView;
	ArrayList<String> krutiKeys, imageKeys, sahityaValues, krutiValues,
			imageValues, sahityaKeys, favKeys, favNames;

	FavouriteAdapter adapter;

	/**
	 * Written by the long-press handler and read by removeFavourite, so delete acts on the row
	 * last long-pressed.
	 */
	private int selectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		listView = (ListView) findViewById(R.id.listview);
		favNames = new ArrayList<String>();
		krutiKeys = new ArrayList<String>();
		favKeys = new ArrayList<String>();
		sahityaKeys = new ArrayList<String>();
		imageKeys = new ArrayList<String>();
		sahityaValues = new ArrayList<String>();
		krutiValues = new ArrayList<String>();
		imageValues = new ArrayList<String>();
		imagesPrefs = getSharedPreferences("Images", Context.MODE_PRIVATE);
		imagesEditor = imagesPrefs.edit();
		favPrefs = getSharedPreferences("Favourite", Context.MODE_PRIVATE);
		sahityaPrefs = getSharedPreferences("Sahitya", Context.MODE_PRIVATE);
		sahityaEditor = sahityaPrefs.edit();
		krutiPrefs = getSharedPreferences("Kruti", Context.MODE_PRIVATE);
		krutiEditor = krutiPrefs.edit();

		// read all preference keys
		Map<String, ?> imagePrefsMap = imagesPrefs.getAll();
		// toString is applied to each stored value, so a non-string entry is kept as its text
		// form.
		for (Map.Entry<String, ?> imagePref : imagePrefsMap.entrySet()) {

			imageKeys.add(imagePref.getKey());
			imageValues.add(imagePref.getValue().toString());
			Log.e("image values:", imagePref.getValue().toString());
		}

		Map<String, ?> sahityaPrefsMap = sahityaPrefs.getAll();
		for (Map.Entry<String, ?> sahityaPref : sahityaPrefsMap.entrySet()) {
			sahityaKeys.add(sahityaPref.getKey());
			sahityaValues.add(sahityaPref.getValue().toString());
		}
		Map<String, ?> krutiPrefsMap = krutiPrefs.getAll();
		for (Map.Entry<String, ?> pref : krutiPrefsMap.entrySet()) {
			krutiKeys.add(pref.getKey());
			krutiValues.add(pref.getValue().toString());
		}
		Map<String, ?> favPrefsMap = favPrefs.getAll();
		for (Map.Entry<String, ?> favPref : favPrefsMap.entrySet()) {
			favKeys.add(favPref.getKey());
			favNames.add(favPref.getValue().toString());
		}
		// The adapter gets the favNames and imageValues lists themselves, so removals made here
		// later show up once the adapter is notified.
		adapter = new FavouriteAdapter(FavouriteRecipe.this, favNames,
				imageValues);
		listView.setAdapter(adapter);
		// The message checks only three of the files; the Images file is not considered.
		if (favPrefsMap.isEmpty() && sahityaPrefsMap.isEmpty()
				&& krutiPrefsMap.isEmpty()) {

			Toast.makeText(this, "No Favorite Items", Toast.LENGTH_LONG).show();

		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("Fav List", favNames.get(position));
				Log.d("FavList Postion", String.valueOf(position));
				Intent intent = new Intent(FavouriteRecipe.this, Recipe.class);
				// All four lists must have an entry at this position; a list shorter than favNames
				// throws IndexOutOfBoundsException here.
				intent.putExtra("sahitya", sahityaValues.get(position));
				intent.putExtra("kruti", krutiValues.get(position));
				intent.putExtra("value", favNames.get(position));
				intent.putExtra("ipos", imageValues.get(position));

				startActivity(intent);

			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				selectedPosition = position;
				// registerForContextMenu hooks the list to onCreateContextMenu before the menu is
				// opened programmatically.
				registerForContextMenu(listView);
				openContextMenu(listView);
				// Returning true consumes the long press so no click follows.
				return true;
			}
		});

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.contextmenu, menu);
		menu.setHeaderTitle("Select Actions");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Both known actions return true to mark the selection handled; other ids go to the
		// default handling.
		switch (item.getItemId()) {
		case R.id.delete_action:
			removeFavourite();
			return true;

		case R.id.share_action:
			shareApp();
			return true;

		default:
			return super.onContextItemSelected(item);
		}

	}

	private void removeFavourite() {
		// A new favourite editor is made on each delete, while the other three editors were made
		// once in onCreate and are reused.
		favEditor = favPrefs.edit();
		favEditor.remove(favKeys.get(selectedPosition));
		imagesEditor.remove(imageKeys.get(selectedPosition));
		sahityaEditor.remove(sahityaKeys.get(selectedPosition));
		krutiEditor.remove(krutiKeys.get(selectedPosition));

		// Each editor commits synchronously; the lists below are trimmed only after all four files
		// are written.
		favEditor.commit();
		krutiEditor.commit();
		sahityaEditor.commit();
		imagesEditor.commit();
		// Index removal shifts later rows down by one in every list alike, for example deleting
		// row 1 of three moves row 2 to index 1, which keeps the lists matched.
		favNames.remove(selectedPosition);
		// keep the parallel lists aligned with favNames
		favKeys.remove(selectedPosition);
		imageKeys.remove(selectedPosition);
		sahityaKeys.remove(selectedPosition);
		krutiKeys.remove(selectedPosition);
		sahityaValues.remove(selectedPosition);
		krutiValues.remove(selectedPosition);
		imageValues.remove(selectedPosition);

		// notifyDataSetChanged rebuilds rows from the shared lists; invalidateViews then redraws
		// those on screen.
		adapter.notifyDataSetChanged();
		listView.invalidateViews();

	}

	/**
	 * Sends a fixed text with the app's store address through a plain-text ACTION_SEND to
	 * whichever app handles it.
	 */
	private void shareApp() {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Marathi Recipes -https://play.google.com/store/apps/details?id=com.example.marathi_recipe";

		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(sharingIntent);

	}

	public class FavouriteAdapter extends BaseAdapter {

		Context context;
		Resources resources;
		ArrayList<String> images;
		ArrayList<String> names;

		private LayoutInflater inflater = null;

		public FavouriteAdapter(Context context, ArrayList<String> listName,
				ArrayList<String> listImage) {
			this.context = context;
			this.names = listName;
			this.images = listImage;

			resources = context.getResources();
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// Row count follows favNames only; imageValues is indexed with the same positions in
			// getView.
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class FavouriteViewHolder {
			TextView title;
			ImageView image;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavouriteViewHolder holder = new FavouriteViewHolder();
			View rowView;
			rowView = inflater.inflate(R.layout.listview_item, null);
			holder.title = (TextView) rowView.findViewById(R.id.list_txt);
			holder.image = (ImageView) rowView.findViewById(R.id.list_img);

			holder.title.setText(names.get(position));

			// The image value is a raw resource name looked up at run time; an unknown name gives
			// 0, and setBackgroundResource(0) leaves no background.
			int id = resources.getIdentifier(images.get(position), "raw",
					context.getPackageName());

			holder.image.setBackgroundResource(id);

			return rowView;
		}

	}

}
