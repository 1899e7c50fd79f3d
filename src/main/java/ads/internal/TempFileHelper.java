/*
 * Builds the path of a temporary file inside a folder by adding a .tmp suffix to a given name,
 * opens such a file for random access, and checks whether it exists.
 */
package ads.internal;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class TempFileHelper {

    public final File tempFile(File folderPath, String fileName) {
        File temp = null;
        // A null folder or name yields null rather than throwing; for example, folder cache and
        // name ad1 give cache/ad1.tmp.
        if (folderPath != null && fileName != null) {
            temp = new File(folderPath, fileName + ".tmp");
        }
        return temp;
    }

    public final RandomAccessFile openRandomAccess(File temp) throws FileNotFoundException {
        RandomAccessFile raf = null;
        if (null != temp) {
            // In rwd mode the file is opened for reading and writing, created if missing, and its
            // content updates are written synchronously to storage.
            raf = new RandomAccessFile(temp, "rwd");
        }
        return raf;
    }

    public final boolean tempFileExists(File folderPath, String fileName) {
        boolean exists = false;
        if (folderPath != null && fileName != null) {
            try {
                File temp = tempFile(folderPath, fileName);
                exists = temp != null ? temp.exists() : false;
            } catch (Exception e) {
                Log.d(LogTagProvider.getLogTag(), e.toString());
            }
        }
        return exists;
    }
}
