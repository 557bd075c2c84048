package app.recipe;

import android.content.Context;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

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
        String outFileName = context.getDatabasePath("recipe_db1.zip").getPath();

        ZipFile zipArchive = null;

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
            zipArchive = new ZipFile(outFileName);
        } catch (ZipException e) {
            success=false;
            e.printStackTrace();
            return success;
        }

        try {

            // Unlock the archive with the package hash and extract it into the databases directory
            if (zipArchive.isEncrypted()) {

                // The key is the MD5 hex of the package name plus a string resource, so changing
                // either yields a different key.
                zipArchive.setPassword(PackageHasher.md5Hash(context));

                zipArchive.extractAll(context.getDatabasePath("recipe_db1.sqlite").getParent());

                success = true;
            }

        } catch (ZipException e) {
            e.printStackTrace();
        }

        // False when the archive could not be opened, when isEncrypted() returned false, or when a
        // call threw.
        return success;

    }

}
