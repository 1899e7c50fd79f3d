package ads.content;

/**
 * Unchecked: malformed or unreadable JSON, or a value that cannot be turned into what was asked.
 */
public final class JsonException extends RuntimeException {
    public JsonException(Throwable cause) {
        super(cause);
    }
}
