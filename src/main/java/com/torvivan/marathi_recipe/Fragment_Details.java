/*
 * Shows one recipe (its description, its body and a downsampled image) and lets the user mark it
 * as a favourite. onCreate reads the list type from the "fragment" preferences and the row from
 * the intent extras, then picks the database row and image array for that type. It builds a
 * numeric key from the page index, type and position, and isFavorite looks that key up among the
 * Favourite preference keys. The checkbox then gets either the add or the remove listener; each
 * writes or deletes the key in four preference files and reruns onCreate, so the opposite listener
 * is installed. Going back deletes the Shared_Images folder on external storage.
 */
package com.torvivan.marathi_recipe;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.recipe.RecipeDatabase;

public class Fragment_Details extends Activity {

    /**
     * fragmentType selects which list the recipe came from (1 or 2); cursorPosition is the row
     * sent for type 1 and favCursorPosition the row sent for type 2.
     */
    int fragmentType, cursorPosition, favCursorPosition;

    /**
     * Titles sent with the intent; itemValue is used for type 1 and favItemValue for type 2.
     */
    String itemValue, favItemValue;

    RecipeDatabase databaseHelper;
    /**
     * Favourite, Sahitya, Kruti and Images each hold one part of a saved recipe under the same
     * key; ImageLetter holds the single "Letter" prefix.
     */
    SharedPreferences fragmentPrefs, defaultPrefs, imagesPrefs, imageLetterPrefs, favouritePrefs, sahityaPrefs, krutiPrefs;
    SharedPreferences.Editor favouriteEditor, sahityaEditor, krutiEditor, imagesEditor, imageLetterEditor;

    Bundle savedInstanceState;
    ImageView imgvw;
    CheckBox fav_chk;
    TextView txtSahitya, txtKruti;
    Bitmap bitmap;
    TypedArray arrImage01, arrImage02, selectedArr;
    /**
     * Values for the recipe on screen, copied from the type-specific fields so later code and the
     * click listeners need not branch on the type again.
     */
    String selectedTitle, selectedId, selectedSahitya, selectedKruti, imageLetter;
    int selectedPosition;
    int pageIndex;
    /**
     * Key lists rebuilt from scratch by every isFavorite call.
     */
    List<String> favItemTitles;
    List<String> favItemSahitya;
    List<String> favItemKruti;
    List<String> favItemImages;

    /**
     * Builds a plain-text ACTION_SEND intent carrying the store link, which is handed to the share
     * provider.
     */
    private Intent createShareIntent() {
        Intent shareText = new Intent(Intent.ACTION_SEND);
        String data = "Hey check out my app at: https://play.google.com/store/apps/details?id=com.torvivan.marathi_recipe&hl=en";
        shareText.putExtra(Intent.EXTRA_TEXT, data);
        shareText.setType("text/plain");
        return shareText;
    }
    /**
     * Deletes children before the directory itself, because File.delete removes a directory only
     * when it is empty; a plain file skips the loop and is deleted directly.
     */
    private void deleteRecursive(File fileOrDirectory)
    {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, but the statements after it still run, so the
        // folder is deleted on the way out.
        super.onBackPressed();

        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root + "/Shared_Images");
        deleteRecursive(myDir);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sahitya_kruti);

        imgvw = (ImageView) findViewById(R.id.imgvw);
        txtSahitya = (TextView) findViewById(R.id.txtsahity);
        txtKruti = (TextView) findViewById(R.id.txtkruti);
        fav_chk = (CheckBox) findViewById(R.id.chkfav);
        Bundle extras = getIntent().getExtras();
        // All four extras are read regardless of type; only the pair matching fragmentType is used
        // below. Bundle.getInt returns 0 for a missing key.
        cursorPosition = extras.getInt("position");
        itemValue = extras.getString("value");
        favCursorPosition = extras.getInt("fposition");
        favItemValue = extras.getString("fvalue");

        // The four favourite files are written with identical keys, so one key locates all parts of
        // a saved recipe.
        imageLetterPrefs = getSharedPreferences("ImageLetter", Context.MODE_PRIVATE);
        imageLetterEditor = imageLetterPrefs.edit();
        imagesPrefs = getSharedPreferences("Images", Context.MODE_PRIVATE);
        imagesEditor = imagesPrefs.edit();
        sahityaPrefs = getSharedPreferences("Sahitya", Context.MODE_PRIVATE);
        sahityaEditor = sahityaPrefs.edit();
        krutiPrefs = getSharedPreferences("Kruti", Context.MODE_PRIVATE);
        krutiEditor = krutiPrefs.edit();
        favouritePrefs = getSharedPreferences("Favourite", Context.MODE_PRIVATE);
        favouriteEditor = favouritePrefs.edit();

        fragmentPrefs = getApplication().getSharedPreferences("fragment", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was stored; the branches below set selectedArr only for type
        // 1 or 2, and the code after them reads it.
        fragmentType = fragmentPrefs.getInt("keyfrag", 0);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        pageIndex = defaultPrefs.getInt("index", 0);

        ActionBar actionBar = getActionBar();

        databaseHelper = new RecipeDatabase(this);
        // Each branch stores its own letter ("v" for type 1, "n" for type 2), so the image name
        // computed later carries the list type.
        if (fragmentType == 1) {
            imageLetterEditor.putString("Letter", "v");
            imageLetterEditor.commit();
            actionBar.setTitle(itemValue);
            selectedSahitya = databaseHelper.getDescriptionByRow(fragmentType, cursorPosition);

            selectedKruti = databaseHelper.getBodyByRow(fragmentType, cursorPosition);

            arrImage01 = getResources().obtainTypedArray(R.array.arry01);
            selectedTitle = itemValue;
            selectedPosition = cursorPosition;
            selectedArr = arrImage01;
            // Asks for about 300 by 300; the decoded size is the largest power-of-two reduction
            // that still stays above that, see calculateInSampleSize. getResourceId returns the -1
            // default if the slot holds no resource.
            bitmap = decodeSampledResource(getResources(), arrImage01.getResourceId(cursorPosition, -1), 300, 300);

        } else if (fragmentType == 2) {
            imageLetterEditor.putString("Letter", "n");
            imageLetterEditor.commit();
            actionBar.setTitle(favItemValue);
            selectedSahitya = databaseHelper.getDescriptionByRow(fragmentType, favCursorPosition);

            selectedKruti = databaseHelper.getBodyByRow(fragmentType, favCursorPosition);

            arrImage02 = getResources().obtainTypedArray(R.array.arry02);
            selectedTitle = favItemValue;
            selectedPosition = favCursorPosition;
            selectedArr = arrImage02;
            bitmap = decodeSampledResource(getResources(), arrImage02.getResourceId(favCursorPosition, -1), 300, 300);

        }


        Log.e("Img Id", String.valueOf(selectedArr.getResourceId(selectedPosition, -1)));
        // Recycling ends the TypedArray, so every read from it must come first; arrImage01 or
        // arrImage02 is the same object and is recycled with it.
        selectedArr.recycle();
        txtSahitya.setText(selectedSahitya);
        txtKruti.setText(selectedKruti);
        imgvw.setImageBitmap(bitmap);
        // Example: letter "v" and zero-based position 3 give the one-based name "v4".
        imageLetter = imageLetterPrefs.getString("Letter", null) + (selectedPosition + 1);
        // Concatenates page index, type and the position twice: page 0, type 1, position 3 gives
        // "0133", which isFavorite parses to 133. The listeners build the same text because they
        // receive selectedPosition as their index.
        selectedId = String.valueOf(pageIndex) + String.valueOf(fragmentType) + String.valueOf(selectedPosition) + String.valueOf(selectedPosition);
        Log.d("total_Item", selectedId);


        // Checking if already added as a favourite
        if (isFavorite(Integer.parseInt(selectedId))) {
            fav_chk.setChecked(true);

            removeFavorite(selectedPosition);
        } else {
            fav_chk.setChecked(false);

            addFavorite(selectedPosition);
        }


    }

    // Adding a recipe to favourite list from sharedpreferences
    public void addFavorite(final int index) {

        // The box is checked in code before writing; the rerun of onCreate at the end recomputes
        // the state from the stored keys and swaps in the remove listener.
        fav_chk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String selected = String.valueOf(pageIndex) + String.valueOf(fragmentType) + String.valueOf(selectedPosition) + String.valueOf(index);

                fav_chk.setChecked(true);
                // Each file is committed separately and synchronously, so all four hold the key
                // before the toast and the rerun.
                favouriteEditor.putString(selected, selectedTitle);
                favouriteEditor.commit();
                sahityaEditor.putString(selected, selectedSahitya);
                sahityaEditor.commit();
                krutiEditor.putString(selected, selectedKruti);
                krutiEditor.commit();
                // Recomputed from the stored letter, so the image name matches the list type
                // written in onCreate.
                imageLetter = imageLetterPrefs.getString("Letter", null) + (index + 1);
                imagesEditor.putString(selected, imageLetter);
                imagesEditor.commit();
                Log.d("Added Item: ", selected);


                Toast toast = Toast.makeText(getApplication(), "Added To Favorites", Toast.LENGTH_LONG);
                toast.show();
                // Re-enters onCreate on this same instance, which re-inflates the layout and
                // reopens every preference file and the database helper.
                onCreate(savedInstanceState);

            }
        });
    }

    /**
     * Returns a power of two by which each side is divided when decoding. Example: for a 1200 by
     * 800 image with 300 by 300 requested, the halves are 600 by 400. Both exceed 300, so the size
     * becomes 2. Then 600/2 = 300 is not larger than 300, so the loop stops and returns 2, giving
     * a 600 by 400 bitmap. An image no larger than the request returns 1.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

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

    /**
     * Only keys in Favourite decide the result; the other three lists are filled but not
     * consulted. Keys are compared as numbers, so a stored key with a leading zero still matches.
     */
    public boolean isFavorite(int position) {
        favItemImages = new ArrayList<String>();
        favItemSahitya = new ArrayList<String>();
        favItemKruti = new ArrayList<String>();
        favItemTitles = new ArrayList<String>();
        Map<String, ?> favImgPrefsMap = imagesPrefs.getAll();
        /* place all 'Images' keys into favItemImages List array */
        for (Map.Entry<String, ?> entry : favImgPrefsMap.entrySet())
            favItemImages.add(entry.getKey());

        Map<String, ?> favSahityaPrefsMap = sahityaPrefs.getAll();
        /* place all 'Sahitya' keys into favItemSahitya List array */
        for (Map.Entry<String, ?> entry : favSahityaPrefsMap.entrySet())
            favItemSahitya.add(entry.getKey());

        Map<String, ?> favKrutiPrefsMap = krutiPrefs.getAll();
        /* place all 'Kruti' keys into favItemKruti List array */
        for (Map.Entry<String, ?> entry : favKrutiPrefsMap.entrySet())
            favItemKruti.add(entry.getKey());

        Map<String, ?> favPrefsMap = favouritePrefs.getAll();
        /* place all 'Favourite' keys into favItemTitles List array */
        for (Map.Entry<String, ?> entry : favPrefsMap.entrySet())
            favItemTitles.add(entry.getKey());

        // Every Favourite key must be a decimal number that fits an int; Integer.parseInt throws
        // on any other key.
        for (String s : favItemTitles) {
            if (Integer.parseInt(s) == position) {
                return true;
            }

            Log.d("Equal Check", "s:" + s + " pos:" + String.valueOf(position));

        }
        return false;
    }

    public Bitmap decodeSampledResource(Resources res, int resId,
                                        int reqWidth, int reqHeight) {

        // Decode only the image size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode allocates no pixels and only fills
        // outWidth and outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);

    }

    /**
     * Removes the key from all four files, so the favourites list keeps them aligned by position.
     */
    public void removeFavorite(final int index) {

        // Mirror of addFavorite: unchecks the box and deletes the key from all four files with a
        // commit each. It then reruns onCreate, which finds no key and installs the add listener.
        fav_chk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same text as selectedId in onCreate, since index is selectedPosition.
                String selected = String.valueOf(pageIndex) + String.valueOf(fragmentType) + String.valueOf(selectedPosition) + String.valueOf(index);


                fav_chk.setChecked(false);
                favouriteEditor.remove(selected);
                favouriteEditor.commit();
                sahityaEditor.remove(selected);
                sahityaEditor.commit();
                krutiEditor.remove(selected);
                krutiEditor.commit();
                imagesEditor.remove(selected);
                imagesEditor.commit();

                Toast toast = Toast.makeText(getApplication(), "Removed From Favorites", Toast.LENGTH_LONG);
                toast.show();
                onCreate(savedInstanceState);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The share item in R.menu.main must declare a ShareActionProvider or the cast fails; the
        // provider receives the text intent once, when the menu is created.
        MenuItem actionItem = menu.findItem(R.id.action_share);
        ShareActionProvider actionProvider = (ShareActionProvider) actionItem.getActionProvider();
        actionProvider.setShareIntent(createShareIntent());

        return super.onCreateOptionsMenu(menu);
    }

}
