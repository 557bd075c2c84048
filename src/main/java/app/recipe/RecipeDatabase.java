/*
 * Reads recipe and menu text from recipe_db1.sqlite in the app's database folder. Each getter
 * takes a writable handle, reopens the file through openIfClosed if needed, runs one query
 * filtered by type_id (and row_id for the row methods) and collects column 0. List getters return
 * an empty list when nothing matches; single-value getters keep the last row's value and return
 * null when nothing matches. The "index" preference, read once at construction, gates three
 * getters, which build their query only when it equals 19.
 */
package app.recipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

public class RecipeDatabase extends DatabaseHelper {

    public Context context;

    /**
     * Shared by every getter: each call overwrites it with a fresh getWritableDatabase result
     * before querying.
     */
    public SQLiteDatabase database;
    /**
     * The "index" preference defaults to 0 and is read only here, so a later change to it is not
     * seen by an existing instance.
     */
    SharedPreferences preferences; int index;
    public RecipeDatabase(Context context) {
        // Version 1 with an empty onUpgrade means a version bump changes nothing in the file.
        super(context, "recipe_db1.sqlite", null, 1);
        this.context = context;
        preferences= PreferenceManager.getDefaultSharedPreferences(context);
        index=preferences.getInt("index",0);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * SQLite matches column names case-insensitively, so "Name" here returns the same values as
     * getNames.
     */
    public List<String> getTitles(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        // type is an int, so the concatenated query can only contain digits after the equals sign.
        String query = "select Name from recipe where type_id=" + type;
        List<String> names = new ArrayList<>();

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                names.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return names;
    }

    public String getMenuDetail(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        // When several menu_info rows share the id, the loop leaves the last one's menudetail.
        String query = "select menudetail from menu_info where id=" + type;
        String detail = null;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                detail= cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return detail;
    }

    public String getDescription(int type) {
        database = this.getWritableDatabase();
        openIfClosed();
String query=null;

        // The query is built only when the stored index is 19.
        if(index==19) {
             query = "select sahitya from recipe where type_id=" + type;
        }
        String description = null;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                description= cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return description;
    }

    public List<String> getNames(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        String query = "select name from recipe where type_id=" + type;
        List<String> names = new ArrayList<>();

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                names.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return names;
    }

    /**
     * row is zero-based while row_id starts at 1, e.g. row 2 reads row_id 3.
     */
    public String getBodyByRow(int type, int row) {
        database = this.getWritableDatabase();
        openIfClosed();

        String query = "select kruti from recipe where type_id=" + type+" AND row_id="+(row+1);
        String body = null;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                body = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return body;
    }
    /**
     * Same lookup as getBodyByRow, reading the sahitya column instead of kruti.
     */
    public String getDescriptionByRow(int type, int row) {
        database = this.getWritableDatabase();
        openIfClosed();

        String query = "select sahitya from recipe where type_id=" + type+" AND row_id="+(row+1);
        String body = null;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                body = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return body;
    }

    /**
     * Same query as getDescriptionsForIndex but with no index gate.
     */
    public List<String> getTexts(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        String query = "select sahitya from recipe where type_id=" + type;
        List<String> texts = new ArrayList<>();

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                texts.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return texts;
    }

    public List<String> getDescriptionsForIndex(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        List<String> description  = new ArrayList<>();
        String query=null;
        if(index==19) {
              query = "select sahitya from recipe where type_id=" + type;
        }
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                description.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return description;
    }

    public List<String> getNamesForIndex(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        List<String> names  = new ArrayList<>();
        String query=null;
        // As in getDescriptionsForIndex, the query exists only when index is 19.
        if(index==19) {
              query = "select name from recipe where type_id=" + type;
        }
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                names.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return names;
    }

    /**
     * Like getNames, this has no ORDER BY, so callers pairing the two lists by position rely on
     * SQLite returning the same row order for both queries.
     */
    public List<String> getBodies(int type) {
        database = this.getWritableDatabase();
        openIfClosed();

        String query = "select kruti from recipe where type_id=" + type;
        List<String> bodies = new ArrayList<>();

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                bodies.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return bodies;
    }

    /**
     * Opens the file by path, outside the helper, when the field is null or closed; the path
     * matches the name passed to the superclass and the folder DatabaseCopier extracts into.
     */
    public void openIfClosed() {
        String myPath = context.getDatabasePath("recipe_db1.sqlite").getPath();
        if (database == null || (!database.isOpen())) {
            // Open the database
            database = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
    }
}
