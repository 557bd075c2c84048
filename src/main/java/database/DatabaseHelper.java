/*
 * Passes name, factory and version straight to SQLiteOpenHelper and leaves onUpgrade to
 * subclasses.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base helper for the bundled database. The tables come with the copied file, so nothing is
 * created here.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * When the file does not exist yet, SQLiteOpenHelper creates it and calls this, so it stays
     * without tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }
}
