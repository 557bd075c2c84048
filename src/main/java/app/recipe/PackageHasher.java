package app.recipe;

import android.content.Context;

import com.torvivan.marathi_recipe.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Provides a helper function to generate unique hash by taking package name
 */
public class PackageHasher {

    /**
     * Returns an md5 hash tied to this particular package and a constant string
     *
     * @param context calling context
     * @return an md5 hash tied to this particular package and a constant string, otherwise empty
     * string
     */
    public static final String md5Hash(Context context) {

        try {
            // Create MD5 Hash
            String s = packageSalt(context);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 gives "ff"
                // rather than a sign-extended "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits, e.g. 0x0a gives "a" and becomes "0a", so the 16 MD5 bytes
                // always yield 32 hex characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

    /**
     * private helper to get package name
     *
     * @param context called with this context
     * @return package name
     */
    private static String packageName(Context context) {
        return context.getPackageName();
    }

    /**
     * private helper to get private String (or salt)
     *
     * @param context called with this context
     * @return private string (or salt)
     */
    private static String packageSalt(Context context) {
        // The package name comes first; the hash changes if the order, the package name or the
        // string resource changes.
        return packageName(context) + context.getString(R.string.marathirecipies);
    }
}
