/*
 * Tests TempFileHelper, which maps a directory and base name to a .tmp file, opens such files for
 * random access and checks whether they exist. The first test covers naming, null inputs and file
 * creation on open. The second makes the existence check hit a SecurityException. It expects that
 * failure to be logged under LogTagProvider's tag and reported as false.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TempFileHelperTest {

    @Test
    public void namesOpensAndChecksTempFiles() throws Exception {
        TempFileHelper helper = new TempFileHelper();
        File dir = Files.createTempDirectory("tmpfiles").toFile();
        // For dir and "a" the helper returns dir/a.tmp. Naming alone creates nothing, as the false
        // existence check below shows.
        File temp = helper.tempFile(dir, "a");
        assertEquals(new File(dir, "a.tmp"), temp);
        assertNull(helper.tempFile(null, "a"));
        assertNull(helper.openRandomAccess(null));

        assertFalse(helper.tempFileExists(dir, "a"));
        // Opening the file in a writable mode creates it. After one byte is written, the existence
        // check turns true.
        try (RandomAccessFile raf = helper.openRandomAccess(temp)) {
            raf.write(7);
            assertEquals(1, raf.length());
        }
        assertTrue(helper.tempFileExists(dir, "a"));
        // A null name gives false rather than an exception.
        assertFalse(helper.tempFileExists(dir, null));
    }

    @Test
    public void failedExistenceCheckIsLoggedAndFalse() throws Exception {
        TempFileHelper helper = new TempFileHelper();
        File dir = Files.createTempDirectory("tmpfiles").toFile();
        helper.openRandomAccess(helper.tempFile(dir, "b")).close();
        String denied = new File(dir, "b.tmp").getPath();
        // The manager allows every permission but refuses read checks on b.tmp alone, so the
        // helper's check on that path throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkRead(String file) {
                if (file.equals(denied)) {
                    throw new SecurityException("denied " + file);
                }
            }
        });
        boolean exists;
        try {
            exists = helper.tempFileExists(dir, "b");
        } finally {
            System.setSecurityManager(null);
        }
        assertFalse(exists);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogTagProvider.getLogTag());
        // Exactly one entry is expected under the helper's tag, and it carries the exception's
        // message.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains("denied"));
    }
}
