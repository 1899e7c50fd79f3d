/*
 * Supplies the Android context, a SharedPreferences store and a coroutine dispatcher, the same
 * things DatabaseHelper's constructor takes apart from a logger.
 */
package ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineDispatcher;

public interface AndroidContextProvider {
    Context getContext();

    SharedPreferences preferences();

    CoroutineDispatcher dispatcher();
}
