/*
 * Checks how DeviceIds finds and keeps the analytics id. An id written into the legacy file is
 * returned, and it is still returned after the file is deleted; once the preferences are also
 * cleared, a fresh id is made and then returned again on later calls. The test also checks that
 * the install and test ids repeat across calls, and that getAndroidId trims the stored value and
 * rejects one particular value. Last, it checks that a UUID write which cannot complete leaves
 * nothing behind at the path.
 */
package ads.content;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {
    @Test
    public void idsComeFromPreferencesThenLegacyFileThenNewUuidAndStay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File legacy = new File(DataDirectory.get(context), "deviceid");
        try (FileWriter writer = new FileWriter(legacy)) {
            writer.write("an older and longer id\n");
        }
        // The file first holds a longer line, so the length of 36 afterwards shows that the writer
        // replaced the whole content rather than overwriting only its start.
        new UuidFileWriter(legacy).writeUuid();
        String fileId = FileUtils.readFile(legacy);
        assertEquals(36, fileId.length());
        assertEquals(fileId, DeviceIds.getAnalyticsId(context));
        legacy.delete();
        // The file is gone by now, so the id must have been saved somewhere else by the previous
        // call.
        assertEquals(fileId, DeviceIds.getAnalyticsId(context));

        // without the preference and the file a new UUID is made and kept
        context.getSharedPreferences("tjcPrefrences", 0).edit().clear().commit();
        String newId = DeviceIds.getAnalyticsId(context);
        assertNotEquals(fileId, newId);
        assertEquals(newId, DeviceIds.getAnalyticsId(context));
        String installId = DeviceIds.getInstallId(context);
        // The install id has 64 characters and, like the analytics id, is created once and
        // returned unchanged on the next call.
        assertEquals(64, installId.length());
        assertEquals(installId, DeviceIds.getInstallId(context));
        String testId = DeviceIds.getTestId(context);
        assertEquals(testId, DeviceIds.getTestId(context));

        Settings.Secure.putString(context.getContentResolver(), "android_id", "9774d56d682e549c");
        // This exact stored value is treated as no id at all, so the result is null.
        assertNull(DeviceIds.getAndroidId(context));
        Settings.Secure.putString(context.getContentResolver(), "android_id", " 1234abcd ");
        // Surrounding spaces are stripped from any other value.
        assertEquals("1234abcd", DeviceIds.getAndroidId(context));

        // a failed write removes what is at the path
        legacy.mkdir();
        // The directory created at the file's path makes the write fail with IOException.
        assertThrows(IOException.class, () -> new UuidFileWriter(legacy).writeUuid());
        assertFalse(legacy.exists());
    }
}
