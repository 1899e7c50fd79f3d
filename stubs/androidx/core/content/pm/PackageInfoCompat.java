// Stand-in for androidx.core's PackageInfoCompat (an AAR that cannot be used here).
package androidx.core.content.pm;

import android.content.pm.PackageInfo;
import android.os.Build;

public final class PackageInfoCompat {

    private PackageInfoCompat() {
    }

    /** The version code with versionCodeMajor in the upper 32 bits where the platform has it. */
    @SuppressWarnings("deprecation")
    public static long getLongVersionCode(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= 28) {
            return info.getLongVersionCode();
        }
        return info.versionCode;
    }
}
