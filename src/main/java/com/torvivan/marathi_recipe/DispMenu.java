/*
 * Runs the main menu: it makes sure a bundled recipe database is present, shows twenty entries in
 * a grid with downsampled images, and routes taps. The first nineteen entries come from string
 * resources and open RecipeList_Activity with their position, name and image id, while the last
 * opens a store page in a viewer. A tap counter lets an AdGate ad take the place of opening the
 * list. Two header icons open the favourites and information screens.
 */
package com.torvivan.marathi_recipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.adapters.Information;

import java.io.IOException;
import java.util.ArrayList;

import app.recipe.DatabaseCopier;
import app.recipe.RecipeDatabase;

import ads.AdGate;
import ads.AdHelper;

public class DispMenu extends Activity {

	ArrayList<String> itemList = new ArrayList<String>();
	Intent recipeIntent;
	GridView gridView;
	Resources resources;
	TypedArray menuImages;
	MenuAdapter menuAdapter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	DatabaseCopier copier;
	RecipeDatabase db;
	int clickCount;
	AdHelper adHelper;

	ImageView favButton;
	ImageView infoButton;

	/**
	 * Only when no file named recipe_db1.sqlite exists in the app's database directory does this
	 * call getReadableDatabase on the helper and then run the copier; an IOException is printed
	 * and swallowed, so onCreate carries on without the copy.
	 */
	private void prepareDatabase() {
		copier = new DatabaseCopier(this);
		db = new RecipeDatabase(this);
		if (!getApplicationContext().getDatabasePath("recipe_db1.sqlite")
				.exists()) {
			db.getReadableDatabase();
			try {
				copier.copyDatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rec_menu_activity);
		prepareDatabase();
		adHelper = AdHelper.getInstance(this);

		// Order matters: index 19 is the literal entry added last, which the click handler checks
		// by number, and positions 0 to 18 must line up with the entries of the menu_image array.
		String[] itemName = { getResources().getString(R.string.menu1),
				getResources().getString(R.string.menu2),
				getResources().getString(R.string.menu3),
				getResources().getString(R.string.menu4),
				getResources().getString(R.string.menu5),
				getResources().getString(R.string.menu6),
				getResources().getString(R.string.menu7),
				getResources().getString(R.string.menu8),
				getResources().getString(R.string.menu9),
				getResources().getString(R.string.menu10),
				getResources().getString(R.string.menu11),
				getResources().getString(R.string.menu12),
				getResources().getString(R.string.menu13),
				getResources().getString(R.string.menu14),
				getResources().getString(R.string.menu15),
				getResources().getString(R.string.menu16),
				getResources().getString(R.string.menu17),
				getResources().getString(R.string.menu18),
				getResources().getString(R.string.menu19), "इतर अँप" };
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		resources = getResources();

		favButton = (ImageView) findViewById(R.id.fav);
		infoButton = (ImageView) findViewById(R.id.info);

		favButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent favRecipeListIntent = new Intent(getApplication(),
						FavouriteRecipe.class);
				startActivity(favRecipeListIntent);
			}
		});

		infoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(getApplication(),
						Information.class);
				startActivity(infoIntent);
			}
		});
		gridView = (GridView) findViewById(R.id.gridView1);

		// The typed array is kept for the activity's life because both the adapter and the click
		// handler read resource ids from it by position.
		menuImages = resources.obtainTypedArray(R.array.menu_image);

		menuAdapter = new MenuAdapter(this, itemName, menuImages);

		gridView.setAdapter(menuAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				// The counter rises on every tap, the last entry included, so taps on that entry
				// also count toward the next ad.
				clickCount++;
				String itemValue = (String) gridView.getItemAtPosition(pos);
				if (pos == 19) {

					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps&hl=en"));
					startActivity(intent);
				} else {

					// from the third tap on, a tap shows an ad instead of opening the list once one is
					// ready
					if (clickCount >= 3 && AdGate.isReady()) {
						AdGate.show();
						// Resetting to zero means the next ad needs three more taps; when no ad is
						// ready the counter keeps growing and the list opens as usual.
						clickCount = 0;
					} else {

						recipeIntent = new Intent(DispMenu.this,
								RecipeList_Activity.class);
						recipeIntent.putExtra("itempos", pos);
						recipeIntent.putExtra("itemvalue", itemValue);
						// The default -1 is passed on when the array has no resource at that
						// position.
						recipeIntent.putExtra("img",
								menuImages.getResourceId(pos, -1));
						startActivity(recipeIntent);
					}

				}
				// Every tap, including the last entry and ad taps, saves its position plus one, so
				// the first entry saves 1; commit writes synchronously.
				prefsEditor.putInt("index", pos + 1); // key, value
				prefsEditor.commit();
				Log.d("ItemValue", itemValue);
				Log.d("Item Position", String.valueOf(pos));
			}

		});

	}

	public class MenuAdapter extends BaseAdapter {

		Context context;
		private LayoutInflater inflater = null;
		TypedArray images;
		String[] names;

		public MenuAdapter(Context context, String[] names,
				TypedArray typedArray) {
			this.context = context;

			this.names = names;
			this.images = typedArray;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			return names[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Doubles the sample size while both halved sides still exceed the request: for 400 by 300
		 * and 80 by 80, halves are 200 and 150, so 1 becomes 2, then 100 by 75 fails on height and
		 * 2 is returned; an image already within bounds gets 1.
		 */
		public int calculateSampleSize(BitmapFactory.Options opts, int reqWidth,
				int reqHeight) {

			int reqsamplesize = 1;
			int originalwidth = opts.outWidth;
			int originalHeight = opts.outHeight;
			if (originalwidth > reqWidth || originalHeight > reqHeight) {
				final int halfWidth = originalwidth / 2;
				final int halfHeight = originalHeight / 2;

				while (halfWidth / reqsamplesize > reqWidth
						&& halfHeight / reqsamplesize > reqHeight) {
					reqsamplesize *= 2;
				}
			}
			return reqsamplesize;
		}

		/**
		 * Decodes twice: first with inJustDecodeBounds only to read the size into options, then
		 * for real with the computed inSampleSize, so the full-size bitmap is never loaded.
		 */
		public Bitmap decodeSampledBitmap(Resources res, int id, int reqWidth,
				int reqHeight) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, id, options);
			options.inSampleSize = calculateSampleSize(options, reqWidth,
					reqHeight);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeResource(res, id, options);
		}

		public class MenuViewHolder {
			TextView title;
			ImageView image;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated and its bitmap decoded at 80 by 80 on each call; convertView
			// is not reused.
			MenuViewHolder holder = new MenuViewHolder();
			View rowView;
			rowView = inflater.inflate(R.layout.gridview_item, null);
			holder.title = (TextView) rowView.findViewById(R.id.grid_txt);
			holder.image = (ImageView) rowView.findViewById(R.id.grid_img);

			holder.title.setText(names[position]);

			final Bitmap bitmap = decodeSampledBitmap(context.getResources(),
					images.getResourceId(position, 1), 80, 80);
			holder.image.setImageBitmap(bitmap);

			return rowView;
		}

	}

	@Override
	public void onBackPressed() {
		// super is not called, so whether back leaves the screen is decided by
		// AdHelper.handleBackPressed.
		adHelper.handleBackPressed();
	}

}
