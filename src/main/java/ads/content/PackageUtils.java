/*
 * Reads details of an installed package: a Base64 SHA-1 hash of its first signature, its version
 * code and its version name. If the package is not found, these give null, 0 and null.
 */
package ads.content;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class PackageUtils
{
    public static String getSignatureHash(final PackageManager packageManager, final String packageName) {
        Signature[] signatures;
        try {
            signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        }
        catch (PackageManager.NameNotFoundException ex) {
            signatures = null;
        }
        // Only the first signature is hashed; a missing or empty signature array gives null.
        if (signatures != null && signatures.length > 0) {
            final byte[] byteArray = signatures[0].toByteArray();
            try {
                // NO_WRAP keeps the result on one line: the 20-byte digest becomes 28 Base64
                // characters.
                return Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(byteArray), Base64.NO_WRAP);
            }
            catch (NoSuchAlgorithmException ex2) {
                // Java platforms are required to provide SHA-1, so this branch only turns the
                // checked exception into an unchecked one.
                throw new RuntimeException(ex2);
            }
        }
        return null;
    }
    
    public static int getVersionCode(final PackageManager packageManager, final String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            // 0 stands for "not installed", so callers cannot tell that apart from a real version
            // code of 0.
            return 0;
        }
    }
    
    public static String getVersionName(final PackageManager packageManager, final String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }
}
