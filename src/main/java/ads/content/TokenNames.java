/*
 * Maps a token numbered from 1 to the name of the JsonToken constant at index token - 1.
 */
package ads.content;

import com.google.gson.stream.JsonToken;

public abstract class TokenNames {
    public static String describe(int token) {
        return JsonToken.values()[token - 1].name();
    }
}
