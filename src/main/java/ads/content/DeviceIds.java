/*
 * Reads or creates device and install identifiers kept in one private SharedPreferences file.
 * Generated analytics, install and test ids are saved with apply, so later calls return the stored
 * string. The Android id is read from secure settings on every call.
 */
package ads.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import common.Digests;

public abstract class DeviceIds {

    public static String getAnalyticsId(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("tjcPrefrences", Context.MODE_PRIVATE);
        File originalFile	= new File(DataDirectory.get(context), "deviceid");
        String fileId = null;
        String id = prefs.getString("tapjoyAnalyticsId", null);
        // A stored id wins. When it is null or empty, the id comes from the "deviceid" file in
        // DataDirectory or, failing that, is generated.
        if (TextUtils.isEmpty(id))
        {
            if (originalFile.exists())
            {
                try
                {
                    fileId = FileUtils.readFile(originalFile);
                }
                catch (IOException e)
                {
                    // A read error is treated like a missing file.
                    fileId = null;
                }
                fileId = IdSanitizer.sanitize(fileId);
            }
            // A null after sanitizing falls back to a fresh random UUID.
            if (fileId == null)
            {
                id = UUID.randomUUID().toString();
            }
            else
            {
                id = fileId;
            }
            // The chosen id is written back, so later calls take the preference path and skip the
            // file.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tapjoyAnalyticsId", id);
            editor.apply();
        }
        return id;
    }

    public static String getAndroidId(Context context)
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // When the platform returns that one fixed value, null is returned. Any other value,
        // including null, goes through sanitize.
        return "9774d56d682e549c".equals(androidId)? null : IdSanitizer.sanitize(androidId);
    }

    public static String getInstallId(Context context)
    {
        String prefsInstallId = "tapjoyInstallId";
        SharedPreferences prefs = context.getSharedPreferences("tjcPrefrences", Context.MODE_PRIVATE);
        // The empty-string default and the null check both send a first call into generation.
        String installId = prefs.getString(prefsInstallId, "");
        if (installId == null || installId.length() == 0)
        {
            try
            {
                String uuid = UUID.randomUUID().toString();
                String timestamp = Long.toString(System.currentTimeMillis());
                // The digest input is the UUID text followed by the decimal millisecond time.
                installId = Digests.digest(uuid + timestamp);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(prefsInstallId, installId);
                editor.apply();
            }
            catch (Exception e)
            {
                // The error is logged and nothing is saved. If the digest threw, the empty string
                // is returned and the next call tries again.
                com.tapjoy.h_2.e(DeviceIds.class.getSimpleName(), "Error generating install id: " + e);
            }
        }
        return installId;
    }

    public static String getTestId(Context context)
    {
        String prefsName = "tjcPrefrences";
        String prefsTestId = "tapjoyTestId";
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String testId = prefs.getString(prefsTestId, "");
        if (testId == null || testId.length() == 0)
        {
            try
            {
                testId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(prefsTestId, testId);
                editor.apply();
            }
            catch (Exception e)
            {
                // Same pattern as the install id, but the raw UUID string is stored; a failure
                // before assignment returns the empty string.
                com.tapjoy.h_2.e(DeviceIds.class.getSimpleName(), "Error generating test id: " + e);
            }
        }
        return testId;
    }
}
