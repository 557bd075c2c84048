/*
 * Shows the chosen category's recipe titles in a plain list, and a tap sends that row's position
 * and title to a detail screen. The category index is read from the default preferences once in
 * onCreate and kept in a field, so the click listener routes on the value seen at creation. The
 * same titles list backs the adapter and supplies each title extra, so a row's position indexes
 * both.
 */
package com.torvivan.marathi_recipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import app.recipe.RecipeDatabase;

/**
 * Lists the recipes of the category in the default preference "index". A tapped recipe opens
 * HgViewPager1 for index 19, Fragment_Details for index 1 or 2 and FortDetail for any other.
 */
public class RecipeList_Activity extends Activity {

	ListView listView;
	List<String> titles;
	/**
	 * Set in onCreate before the listener exists; a later change to the preference does not change
	 * this screen's routing.
	 */
	int index;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		listView = (ListView) findViewById(R.id.listview);

		String itemValue = getIntent().getStringExtra("itemvalue");
		// Without the extra the activity keeps its default title.
		if (itemValue != null) {
			setTitle(itemValue);
		}
		index = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getInt("index", 0);
		// Also read by the listener below, so it must stay in the same order as the list rows.
		titles = new RecipeDatabase(this).getTitles(index);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, titles));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				if (index == 19) {
					intent = new Intent(RecipeList_Activity.this, HgViewPager1.class);
					intent.putExtra("lstpos", position);
					intent.putExtra("lstval", titles.get(position));
				} else if (index == 1 || index == 2) {
					// Fragment_Details reads keyfrag 1 as position and value, keyfrag 2 as
					// fposition and fvalue.
					getSharedPreferences("fragment", Context.MODE_PRIVATE).edit().putInt("keyfrag", index).commit();
					// The keyfrag value was written with commit, which stores it before returning,
					// so it is in place before this intent starts the screen.
					intent = new Intent(RecipeList_Activity.this, Fragment_Details.class);
					// Example: index 2 and row 3 put fposition 3 and fvalue titles.get(3); index 1
					// would use position and value instead.
					intent.putExtra(index == 1 ? "position" : "fposition", position);
					intent.putExtra(index == 1 ? "value" : "fvalue", titles.get(position));
				} else {
					intent = new Intent(RecipeList_Activity.this, FortDetail.class);
					intent.putExtra("position", position);
					// Passes on the "img" extra this screen received, or -1 when it had none, and
					// FortDetail gives that drawable to every page.
					intent.putExtra("img", getIntent().getIntExtra("img", -1));
				}
				startActivity(intent);
			}
		});
	}
}
