package app.recipe;

import android.content.Context;

import ha.b_2;
import la.a_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles the database copying from assets folder to application's data folder
 */
public class DatabaseCopier {

    /**
     * Stays false unless extraction completes.
     */
    boolean success = false;
    
    Context context;

    public DatabaseCopier(Context context){
        this.context = context;
    }

    /**
     * Copies the database from assets folder and decompresses it
     */
    public boolean copyDatabase() throws IOException {

        // Open the compressed database
        InputStream myInput = context.getAssets().open("recipe_db1.zip");

        // Path of the copied compressed db
        String outFileName = "/data/data/com.torvivan.marathi_recipe/databases/recipe_db1.zip";

        b_2 zipArchive = null;

        // Open the output file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer compressed database to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which stops the loop; each pass copies at most 1024
        // bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        // The output is flushed and closed before the zip file is opened again for reading below.
        myOutput.close();
        myInput.close();

        try {
            // Load the compressed db
            zipArchive = new b_2(outFileName);
        } catch (a_2 e) {
            success=false;
            e.printStackTrace();
        }

        try {

            // Unlock the archive with the package hash and extract it into the databases directory
            if (zipArchive.c()) {

                // The key is the MD5 hex of the package name plus a string resource, so changing
                // either yields a different key.
                zipArchive.e(PackageHasher.md5Hash(context));

                zipArchive.a("/data/data/com.torvivan.marathi_recipe/databases/");

                success = true;
            }

        } catch (a_2 e) {
            e.printStackTrace();
        }

        // False when the archive could not be opened, when c() returned false, or when a call
        // threw.
        return success;

    }

}
