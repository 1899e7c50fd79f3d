package ads.content;

import com.google.gson.stream.JsonToken;

public abstract class TokenNames {
    public static String describe(int token) {
        JsonToken[] tokens = JsonToken.values();
        if (token < 1 || token > tokens.length) {
            return "token " + token;
        }
        return tokens[token - 1].name();
    }
}
