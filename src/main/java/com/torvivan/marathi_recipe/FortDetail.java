/*
 * Reads the category index from the default preferences, loads that category's names, titles and
 * texts from RecipeDatabase, and hands them with one image per page to a FortPagerAdapter. The
 * adapter sits on a ViewPager built in code as the whole content view.
 */
package com.torvivan.marathi_recipe;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import app.recipe.FortPagerAdapter;
import app.recipe.RecipeDatabase;

/**
 * Pages through the recipes of the category in the default preference "index", each page with
 * the category's image, starting at the extra "position".
 */
public class FortDetail extends Activity {

	ViewPager pager;
	FortPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pager = new ViewPager(this);
		setContentView(pager);

		int index = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getInt("index", 0);
		RecipeDatabase recipeDb = new RecipeDatabase(this);
		// The cast needs getNames to return an ArrayList at run time; any other List type throws
		// ClassCastException here, as do the casts below.
		ArrayList<String> names = (ArrayList<String>) recipeDb.getNames(index);
		int[] images = new int[names.size()];
		// Every page gets the same drawable, or -1 when no "img" extra came with the intent.
		Arrays.fill(images, getIntent().getIntExtra("img", -1));

		pagerAdapter = new FortPagerAdapter(this, names,
				(ArrayList<String>) recipeDb.getTitles(index),
				(ArrayList<String>) recipeDb.getTexts(index), images);
		pager.setAdapter(pagerAdapter);
		// Applied after setAdapter, which starts the pager at page 0.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
