package ads.content;

public abstract class TokenType {
    /**
     * Tokens are numbered from 1 in Gson's JsonToken order; the kind is that order from 0.
     */
    public static int kindOf(int token) {
        return token - 1;
    }
}
