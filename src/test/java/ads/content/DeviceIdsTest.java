package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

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
        new UuidFileWriter(legacy).writeUuid();
        String fileId = FileUtils.readFile(legacy);
        assertEquals(36, fileId.length());
        assertEquals(fileId, DeviceIds.getAnalyticsId(context));
        legacy.delete();
        assertEquals(fileId, DeviceIds.getAnalyticsId(context));

        // a blank legacy file gives a new UUID, which is then kept
        context.getSharedPreferences("tjcPrefrences", 0).edit().clear().commit();
        FileWriter writer = new FileWriter(legacy);
        writer.write(" \n");
        writer.close();
        String newId = DeviceIds.getAnalyticsId(context);
        assertNotEquals(fileId, newId);
        assertEquals(36, newId.length());
        assertEquals(newId, DeviceIds.getAnalyticsId(context));

        String installId = DeviceIds.getInstallId(context);
        assertTrue(installId.matches("[0-9a-f]{64}"));
        assertEquals(installId, DeviceIds.getInstallId(context));
        String testId = DeviceIds.getTestId(context);
        assertEquals(36, testId.length());
        assertEquals(testId, DeviceIds.getTestId(context));

        Settings.Secure.putString(context.getContentResolver(), "android_id", "9774d56d682e549c");
        assertNull(DeviceIds.getAndroidId(context));
        Settings.Secure.putString(context.getContentResolver(), "android_id", " 1234abcd ");
        assertEquals("1234abcd", DeviceIds.getAndroidId(context));
    }

    @Test
    public void uuidWriterReplacesFileAndDeletesItOnFailure() throws Exception {
        File file = new File(DataDirectory.get(RuntimeEnvironment.getApplication()), "uuid");
        FileWriter writer = new FileWriter(file);
        writer.write("an older and longer content of the file");
        writer.close();
        new UuidFileWriter(file).writeUuid();
        assertEquals(36, FileUtils.readFile(file).length());

        file.delete();
        file.mkdir();
        assertThrows(IOException.class, () -> new UuidFileWriter(file).writeUuid());
        assertFalse(file.exists());
    }
}
