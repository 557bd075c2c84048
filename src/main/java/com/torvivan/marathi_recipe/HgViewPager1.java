/*
 * Pages through recipe images with a ViewPager, each page showing a name and a description from
 * RecipeDatabase lists for the stored "index" plus an image from a resource array. It opens at the
 * lstpos page from the intent. A page listener keeps a full-size bitmap of the selected page for
 * sharing and updates the counter, and the previous and next buttons shift the pager by one. The
 * Share menu item writes that bitmap as a JPEG on external storage and offers it through a
 * chooser, while the Recipe List item opens RecipeList_Activity.
 */
package com.torvivan.marathi_recipe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import app.recipe.RecipeDatabase;
import transformer.PagerTransformer;

public class HgViewPager1 extends Activity {
	ViewPager pager;
	TypedArray imageArray=null;

	ImagePagerAdapter pagerAdapter;

	/**
	 * pageImage, krutiView and sahityaView are reassigned by the adapter each time it builds a
	 * page.
	 */
	private ImageView pageImage, nextButton, previousButton, editButton;
	TextView krutiTitleView,sahityaView,krutiView,countView;
	String letterName;

	TypedArray images01,images02;

	private File externalDir, shareDir, shareFile;
	String itemValue, lastValue, lastDescription;
	SharedPreferences defaultPrefs, favouritePrefs, sahityaPrefs, krutiPrefs, imagesPrefs, imageLetterPrefs;
	SharedPreferences.Editor favouriteEditor, sahityaEditor, krutiEditor, imagesEditor;
	ViewPager.OnPageChangeListener pageListener;
	/**
	 * Full-size image of the selected page, kept for the Share menu item.
	 */
	Bitmap shareBitmap;
	Button shareButton;
	ArrayList<String> nameList, descriptionList;
	/**
	 * lastPosition is the page to open on; prefIndex chooses the database rows.
	 */
	int selectedIndex, width, height, lastPosition, prefIndex;


	/**
	 * Returns the current page plus offset without bounds checks; ViewPager.setCurrentItem clamps
	 * the result, so -1 on the first page stays on page 0 and +1 on the last page stays put.
	 */
	private int offsetPosition(int offset) {
		return pager.getCurrentItem() + offset;
	}
	/**
	 * Builds one page per entry of the image array; krutiTexts and sahityaTexts are read at the
	 * same position, so each needs at least as many entries as the array has.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		LayoutInflater inflater;

		Context context;
		TypedArray images;

		ArrayList<String> krutiTexts,sahityaTexts;

		public ImagePagerAdapter(Application context, TypedArray images,ArrayList<String> krutiTexts,ArrayList<String> sahityaTexts) {
			this.context = context;
			this.images = images;
			this.krutiTexts = krutiTexts;
			this.sahityaTexts = sahityaTexts;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cast requires the root of sahitya_kruti1 to be a RelativeLayout.
			container.removeView((RelativeLayout) object);
		}

		@Override
		public int getCount() {
			return this.images.length();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflated without attaching and added explicitly below, so the same view can be
			// returned as the page key.
			View itemView = inflater.inflate(R.layout.sahitya_kruti1,
					container, false);

			// These are the activity's fields, so after each call they point to the page built
			// last, which need not be the one on screen.
			pageImage = (ImageView) itemView.findViewById(R.id.imgvw);
			krutiView = (TextView) itemView.findViewById(R.id.txtkruti);
			sahityaView = (TextView) itemView.findViewById(R.id.txtsahity);

			krutiView.setText(krutiTexts.get(position));
			sahityaView.setText(sahityaTexts.get(position));

			pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// Setting the image in ImageView
			Bitmap bitmap = decodeSampledResource(getResources(), images.getResourceId(position, -1), 70, 70);

			pageImage.setImageBitmap(bitmap);
			// Adding the View
			container.addView(itemView);

			return itemView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return view == object;
		}

		// calculate sample size and load bitmap
		public int calculateInSampleSize(
				BitmapFactory.Options options, int reqWidth, int reqHeight) {
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			// Example with the 70 by 70 request used here: a 400 by 300 drawable halves to 200 by
			// 150. Since 200 and 150 exceed 70, the size becomes 2, and since 100 and 75 exceed
			// 70, it becomes 4. Then 50 fails, so the result is 4 and the bitmap is 100 by 75.
			if (width > reqWidth || height > reqHeight) {

				final int halfWidth = width / 2;
				final int halfHeight = height / 2;

				// Calculate the largest inSampleSize value that is a power of 2 and keeps both
				// height and width larger than the requested height and width.
				while ((halfWidth / inSampleSize) > reqWidth
						&& (halfHeight / inSampleSize) > reqHeight) {
					inSampleSize *= 2;
				}
			}

			return inSampleSize;
		}

		public Bitmap decodeSampledResource(Resources res, int resId,
											int reqWidth, int reqHeight) {

			// Decode only the image size
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled
			// for the size calculation.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeResource(res, resId, options);
		}
	}

	int selectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.imgegrid1);
		editButton = (ImageView) findViewById(R.id.btnedit);

		pager = (ViewPager) findViewById(R.id.pager);
		previousButton = (ImageView) findViewById(R.id.btnpre);
		nextButton = (ImageView) findViewById(R.id.btnext);
        countView = (TextView) findViewById(R.id.txtcount);
        krutiTitleView = (TextView) findViewById(R.id.txtkruti);

		Bundle extras = getIntent().getExtras();

		// Only lstpos decides the starting page; it also forms letterName below.
		selectedPosition = extras.getInt("id");
		Log.e("Pos", String.valueOf(selectedPosition));
        selectedIndex = extras.getInt("index");
        itemValue = extras.getString("itemval");
        lastPosition = extras.getInt("lstpos");
		lastValue = extras.getString("lstval");
		shareButton = (Button) findViewById(R.id.share);

        // getInt returns 0 when no index was stored.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefIndex = defaultPrefs.getInt("index", 0);

		imagesPrefs = getSharedPreferences("Images", Context.MODE_PRIVATE);
		imagesEditor = imagesPrefs.edit();
		sahityaPrefs = getSharedPreferences("Sahitya", Context.MODE_PRIVATE);
		sahityaEditor = sahityaPrefs.edit();
		krutiPrefs = getSharedPreferences("Kruti", Context.MODE_PRIVATE);
		krutiEditor = krutiPrefs.edit();
		favouritePrefs = getSharedPreferences("Favourite", Context.MODE_PRIVATE);
		favouriteEditor = favouritePrefs.edit();
		imageLetterPrefs = getSharedPreferences("ImageLetter", Context.MODE_PRIVATE);

		// imageArray is set to arr17 before the branches, and both branches load arr17 again, so
		// it is the same array for any prefIndex.
		images01 = getResources().obtainTypedArray(R.array.arr17);
		images01.getDrawable(0);
		imageArray = images01;

		if(prefIndex == 0){
			images01 = getResources().obtainTypedArray(R.array.arr17);
			images01.getDrawable(0);
			imageArray = images01;
			} else if(prefIndex ==1){
			images02 = getResources().obtainTypedArray(R.array.arr17);
			images02.getDrawable(0);
			imageArray = images02;
		}

		// If no Letter was stored, getString returns null and string concatenation yields text
		// such as "null1".
		letterName = imageLetterPrefs.getString("Letter", null) + (lastPosition + 1);
		// The button sends only a text link, through startActivity without a chooser.
		shareButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent shareText = new Intent();
				shareText.setAction(Intent.ACTION_SEND);
				String data = "Marathi Recipes App at: https://play.google.com/store/apps/details?id=com.torvivan.marathi_recipe";
				shareText.putExtra(Intent.EXTRA_TEXT, data);
				shareText.setType("text/plain");
				startActivity(shareText);

			}});

		Log.d("X width", String.valueOf(width));
		Log.d("Y height", String.valueOf(height));

        // Names and descriptions come from the same prefIndex, so they line up by position; the
        // page count comes from the image array.
        RecipeDatabase recipeDb = new RecipeDatabase(getApplication());
        nameList = (ArrayList<String>) recipeDb.getNamesForIndex(prefIndex);

		descriptionList = (ArrayList<String>) recipeDb.getDescriptionsForIndex(prefIndex);

		lastDescription = String.valueOf(recipeDb.getDescription(lastPosition));
        pagerAdapter = new ImagePagerAdapter(getApplication(), imageArray, nameList, descriptionList);
        pager.setAdapter(pagerAdapter);

		// Set before the listener is attached, so no onPageSelected fires for the start page; the
		// direct call below covers it.
		pager.setCurrentItem(lastPosition);

		pageListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Installs a new transformer on every selection; the true argument asks ViewPager
				// to draw pages in reverse order.
				pager.setPageTransformer(true, new PagerTransformer());

				// Decoded without sampling at full resource size, because this is the image the
				// Share menu item writes out.
				shareBitmap = BitmapFactory.decodeResource(
						getApplication().getResources(), imageArray.getResourceId(position, -1));


				// Example: position 0 of a 20-item array shows "1 / 20".
				countView.setText(
					Integer.toString(position + 1) + " / "
							+ Integer.toString(imageArray.length()));

			}

			@Override
			public void onPageScrollStateChanged(int status) {
			}
		};
		pager.setOnPageChangeListener(pageListener);

        // Fills shareBitmap and the counter for the starting page, so Share works before any
        // swipe.
        pageListener.onPageSelected(pager.getCurrentItem());

		/*
		 * moving to the previous image
		 */
		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(offsetPosition(-1));
			}
		});

		/*
		 * moving to the next image
		 */
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(offsetPosition(+1));

			}
		});

	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Share").setOnMenuItemClickListener(shareListener);
		menu.add("Recipe List").setOnMenuItemClickListener(recipeListListener);
        return super.onCreateOptionsMenu(menu);

	}

    MenuItem.OnMenuItemClickListener shareListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Writes into ShareImages on external storage; mkdirs returns false when the folder
			// already exists, and that result is ignored.
			externalDir = Environment.getExternalStorageDirectory();
			shareDir = new File(externalDir.getAbsolutePath() + "/ShareImages/");
			shareDir.mkdirs();
			// nextInt(20) gives 0 to 19, so at most 20 file names are used, such as
			// Imgshare-7.jpg, and a repeated number overwrites the earlier file.
			String strFilename = "Imgshare-"+new Random().nextInt(20)+".jpg";
			shareFile = new File(shareDir, strFilename);
			try {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				OutputStream fOut = new FileOutputStream(shareFile);
				// Quality 100 is the highest JPEG setting; the stream is flushed and closed before
				// the intent is sent, so the file is complete.
				shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
				fOut.close();
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
				startActivity(Intent.createChooser(share, "ShareImages"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}
	};

    MenuItem.OnMenuItemClickListener recipeListListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            Intent intent = new Intent(getApplicationContext(), RecipeList_Activity.class);
            startActivity(intent);

            // Returning false leaves the click unconsumed, so the activity's normal menu handling
            // still runs.
            return false;
        }
    };

    @Override
	protected void onPause() {
		// System.gc is only a request; the runtime may ignore it.
		System.gc();

		super.onPause();
	}

}
