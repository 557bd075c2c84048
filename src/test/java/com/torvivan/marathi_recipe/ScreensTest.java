/*
 * Drives the real screens under Robolectric as a user would: tap the DispMenu grid, read the
 * intent it started, build the target activity from that intent, then tap again. The helpers chain
 * these steps: tap returns the started intent, open builds whichever class the intent names, and
 * recipe goes from grid to list to detail. Each helper builds a fresh DispMenu, so every chain
 * starts from the launcher with the database copied. Preferences written by one step, such as the
 * index stored on a grid tap, are read by the next screen, so the steps must run in this order.
 */
package com.torvivan.marathi_recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ActivityChooserModel;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.internal.view.menu.MenuBuilder;
import com.torvivan.adapters.Information;
import com.torvivan.adapters.Recipe;
import com.torvivan.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

/**
 * Each screen as the app reaches it: from DispMenu, which copies the bundled database on start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Builds whichever activity the intent's component names and runs it to resumed. Because the
	 * cast is unchecked, a caller that assigns the result to the wrong screen type fails with
	 * ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static DispMenu menu() {
		return Robolectric.buildActivity(DispMenu.class).setup().get();
	}

	/**
	 * Clicks grid entry category on a fresh DispMenu and returns the intent it started. The click
	 * also stores the index preference that the list reads: position 2 stores 3, positions 0 and 1
	 * lead to Fragment_Details, and 18 leads to HgViewPager1.
	 */
	private static Intent tap(int category) {
		DispMenu menu = menu();
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, category, category);
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Opens the list for the category, taps row, and builds the screen that the list started; the
	 * caller's type must match that screen.
	 */
	private static <T extends Activity> T recipe(int category, int row) throws Exception {
		RecipeList_Activity list = open(tap(category));
		((ListView) list.findViewById(R.id.listview)).performItemClick(null, row, row);
		return open(shadowOf(list).getNextStartedActivity());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the options menu on a bare MenuBuilder and returns the intent that the
	 * ShareActionProvider gave the chooser model for the default history file.
	 * ShadowPackageMonitor keeps that provider from failing under Robolectric.
	 */
	private static Intent shared(Activity activity) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.action_share).getActionProvider() instanceof ShareActionProvider);
		return ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
	}

	@Test
	public void startShowsTheTwentyEntriesWithImages() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
		DispMenu menu = menu();
		GridView grid = (GridView) menu.findViewById(R.id.gridView1);
		// Twenty entries, each with a drawable; the last one opens the store rather than a list.
		assertEquals(20, grid.getAdapter().getCount());
		for (int i = 0; i < 20; i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			assertNotNull(((ImageView) item.findViewById(R.id.grid_img)).getDrawable());
		}
		assertEquals(menu.getString(R.string.menu1), text(grid.getAdapter().getView(0, null, grid), R.id.grid_txt));
		assertEquals("इतर अँप", text(grid.getAdapter().getView(19, null, grid), R.id.grid_txt));
	}

	@Test
	public void menuGridOpensCategoryOrStore() {
		Intent list = tap(2);
		assertEquals(RecipeList_Activity.class.getName(), list.getComponent().getClassName());
		// Position 2 comes back as itempos, its label as itemvalue and drawable menu3 as img,
		// which the list passes on to FortDetail pages.
		assertEquals(2, list.getIntExtra("itempos", -1));
		assertEquals("न्याहारी", list.getStringExtra("itemvalue"));
		assertEquals(R.drawable.menu3, list.getIntExtra("img", -1));
		Context app = RuntimeEnvironment.getApplication();
		// The stored category index is one above the grid position.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("index", 0));

		// the third tap opens the list too when no ad is ready, and so do the taps after it
		DispMenu menu = menu();
		// Four taps on one DispMenu reach the third tap and one past it.
		for (int i = 0; i < 4; i++) {
			((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 2, 2);
			assertEquals(RecipeList_Activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		// Position 19 opens the developer's store page with ACTION_VIEW instead of a list.
		Intent store = tap(19);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
	}

	@Test
	public void menuButtonsOpenScreensAndBackCloses() {
		DispMenu menu = menu();
		menu.findViewById(R.id.fav).performClick();
		assertEquals(FavouriteRecipe.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.info).performClick();
		assertEquals(Information.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// The stubbed AdHelper has no ad to show and finishes the activity.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void recipeListOpensFortDetailWhichPages() throws Exception {
		RecipeList_Activity list = open(tap(2));
		assertEquals("न्याहारी", list.getTitle().toString());
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// Category 3 lists these two recipes first, in this order.
		assertEquals(Arrays.asList("कांदे पोहे", "उपमा"), Arrays.asList(listView.getAdapter().getItem(0), listView.getAdapter().getItem(1)));

		// Category 3 is none of 1, 2 or 19, so the list opens FortDetail at position 1.
		FortDetail fort = recipe(2, 1);
		// FortDetail set the pager itself as content, so it is the content frame's only child.
		ViewPager pager = (ViewPager) ((FrameLayout) fort.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("उपमा", text(pager.getChildAt(0), R.id.pageritem));
		assertTrue(text(pager.getChildAt(0), R.id.txtkruti).startsWith("रवा"));
		assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.stryimage)).getDrawable());
		pager.setCurrentItem(0);
		// The pager keeps only the current page as a child, so after moving back, child 0 is the
		// first recipe.
		assertEquals(1, pager.getChildCount());
		assertEquals("कांदे पोहे", text(pager.getChildAt(0), R.id.pageritem));
	}

	@Test
	public void fragmentDetailsShowsRecipeTogglesFavouriteAndShares() throws Exception {
		// Row 0 of position 1 takes the keyfrag 2 path, fposition and fvalue; recipe(0, 1) below
		// takes keyfrag 1 with position and value.
		Fragment_Details second = recipe(1, 0);
		assertEquals("पुरणपोळी", second.getActionBar().getTitle());
		assertTrue(text(second.getWindow().getDecorView(), R.id.txtsahity).startsWith("हरभरा डाळ"));

		Fragment_Details details = recipe(0, 1);
		assertEquals("बटाट्याची भाजी", details.getActionBar().getTitle());
		assertTrue(text(details.getWindow().getDecorView(), R.id.txtkruti).startsWith("बटाटे उकडून"));
		assertNotNull(((ImageView) details.findViewById(R.id.imgvw)).getDrawable());

		CheckBox check = (CheckBox) details.findViewById(R.id.chkfav);
		// A recipe not yet saved starts unchecked, and the click adds it.
		assertFalse(check.isChecked());
		check.performClick();
		// the key written on adding is the one that a new screen reads back
		assertEquals("बटाट्याची भाजी", details.getSharedPreferences("Favourite", 0).getString("1111", null));
		// Adding also writes the image under the same key in Images.
		assertEquals("v2", details.getSharedPreferences("Images", 0).getString("1111", null));
		// A second Fragment_Details for the same recipe reads the key back as checked.
		assertTrue(((CheckBox) recipe(0, 1).findViewById(R.id.chkfav)).isChecked());
		((CheckBox) details.findViewById(R.id.chkfav)).performClick();
		// Unchecking empties all four preference files, not only Favourite and Images.
		for (String file : new String[] { "Favourite", "Sahitya", "Kruti", "Images" })
			assertTrue(file, details.getSharedPreferences(file, 0).getAll().isEmpty());
		assertFalse(((CheckBox) details.findViewById(R.id.chkfav)).isChecked());

		// with the page index at its default 0 the key starts with a zero, and still reads back
		PreferenceManager.getDefaultSharedPreferences(details).edit().putInt("index", 0).commit();
		// Reopening from the same intent makes a new screen that reads the changed index.
		Fragment_Details unpaged = open(details.getIntent());
		unpaged.findViewById(R.id.chkfav).performClick();
		assertTrue(((CheckBox) unpaged.findViewById(R.id.chkfav)).isChecked());

		// The share text carries the app's store id.
		assertTrue(shared(details).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.torvivan.marathi_recipe"));
	}

	@Test
	public void hgViewPagerPagesSharesAndHasItsMenu() throws Exception {
		// Row 1 of category 19 opens HgViewPager1, so the counter shows recipe 2 of the category's
		// 3.
		HgViewPager1 pager = recipe(18, 1);
		TextView count = (TextView) pager.findViewById(R.id.txtcount);
		assertEquals("2 / 3", count.getText().toString());
		ViewPager view = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals("तळणीचे मोदक", text(view.getChildAt(0), R.id.txtkruti));
		// Next moves one page, to 3 / 3, the last recipe.
		pager.findViewById(R.id.btnext).performClick();
		assertEquals("3 / 3", count.getText().toString());
		assertEquals("खव्याचे मोदक", text(view.getChildAt(0), R.id.txtkruti));
		assertTrue(text(view.getChildAt(0), R.id.txtsahity).startsWith("खवा"));
		// Two steps back from the last page reach the first.
		pager.findViewById(R.id.btnpre).performClick();
		pager.findViewById(R.id.btnpre).performClick();
		assertEquals("1 / 3", count.getText().toString());

		// The share button starts ACTION_SEND itself, not through a chooser.
		pager.findViewById(R.id.share).performClick();
		Intent share = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.torvivan.marathi_recipe"));

		RoboMenu menu = new RoboMenu(pager);
		pager.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		((RoboMenuItem) menu.getItem(0)).click();
		Intent image = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", image.getType());
		assertTrue(new File(((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		((RoboMenuItem) menu.getItem(1)).click();
		// The second item reopens the recipe list, which holds the category's three rows.
		RecipeList_Activity list = open(shadowOf(pager).getNextStartedActivity());
		assertEquals(3, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void favouritesListOpenDeleteAndShare() throws Exception {
		// Adding one favourite first makes the favourites list hold exactly that recipe.
		Fragment_Details details = recipe(0, 0);
		details.findViewById(R.id.chkfav).performClick();

		DispMenu menu = menu();
		menu.findViewById(R.id.fav).performClick();
		FavouriteRecipe favourites = open(shadowOf(menu).getNextStartedActivity());
		ListView list = (ListView) favourites.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("पिठलं", text(list.getAdapter().getView(0, null, list), R.id.list_txt));

		list.performItemClick(null, 0, 0);
		// Tapping the favourite opens Recipe for it, with its title, ingredients and image.
		Recipe recipe = open(shadowOf(favourites).getNextStartedActivity());
		assertEquals("पिठलं", recipe.getActionBar().getTitle());
		assertTrue(text(recipe.getWindow().getDecorView(), R.id.txtsahity).startsWith("बेसन"));
		assertNotNull(((ImageView) recipe.findViewById(R.id.imgvw)).getDrawable());
		assertTrue(shared(recipe).getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details"));

		// The context-menu share sends the favourite with ACTION_SEND.
		favourites.onContextItemSelected(new RoboMenuItem(R.id.share_action));
		assertEquals(Intent.ACTION_SEND, shadowOf(favourites).getNextStartedActivity().getAction());
		// The long click picks row 0, which the delete action then removes from the list and from
		// both preference files.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		favourites.onContextItemSelected(new RoboMenuItem(R.id.delete_action));
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(favourites.getSharedPreferences("Favourite", 0).getAll().isEmpty());
		assertTrue(favourites.getSharedPreferences("Images", 0).getAll().isEmpty());
	}

	@Test
	public void informationShowsTwoLinks() {
		Information info = Robolectric.buildActivity(Information.class).setup().get();
		// Each link must be clickable and carry exactly one URL span.
		for (int id : new int[] { R.id.applink, R.id.weblink }) {
			TextView link = (TextView) info.findViewById(id);
			assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
			Spanned text = (Spanned) link.getText();
			assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
		}
	}
}
