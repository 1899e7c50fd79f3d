package ads.content;

import android.content.Context;

import java.io.File;

public abstract class DataDirectory {
    /**
     * The app's private files folder, where the SDK keeps its own files.
     */
    public static File get(Context context) {
        return context.getFilesDir();
    }
}
