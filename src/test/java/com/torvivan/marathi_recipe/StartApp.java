/*
 * Builds DispMenu with setup, which runs create, start and resume, then prints each grid item's
 * string form on its own line. It asserts nothing, so it passes whatever the grid holds.
 */
package com.torvivan.marathi_recipe;

import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: Robolectric creates BaseApp from the manifest, then the
 * launcher activity DispMenu; prints the name of each main-grid entry, in order.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		DispMenu menu = Robolectric.buildActivity(DispMenu.class).setup().get();
		ListAdapter grid = ((GridView) menu.findViewById(R.id.gridView1)).getAdapter();
		for (int i = 0; i < grid.getCount(); i++) {
			// Prints getItem's toString; an adapter that returns null prints "null".
			System.out.println(grid.getItem(i));
		}
	}
}
