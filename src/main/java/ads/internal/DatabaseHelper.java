/*
 * SQLite open helper for the file named in name, at schema version 1. It also keeps the
 * preferences, dispatcher and logger it was built with for whoever holds it.
 */
package ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.logging.Logger;

import kotlinx.coroutines.CoroutineDispatcher;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String name = "ads.db";

    public final SharedPreferences preferences;
    public final CoroutineDispatcher dispatcher;
    public final Logger logger;

    public DatabaseHelper(Context context, SharedPreferences preferences, CoroutineDispatcher dispatcher, Logger logger) {
        // A null factory picks the default cursor factory; SQLiteOpenHelper compares version 1
        // with the version stored in the file.
        super(context, name, null, 1);
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        this.logger = logger;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
