package ads.content;

public abstract class IdSanitizer {
    /**
     * Trims the id; null when nothing is left.
     */
    public static String sanitize(String id) {
        if (id == null) {
            return null;
        }
        id = id.trim();
        return id.length() == 0 ? null : id;
    }
}
