package ads.content;

/**
 * What a dialog result does besides its URL: the member name gives the kind of action and its
 * value (any JSON value) the details.
 */
public final class DialogAction {
    public static final String[] NAMES = {"reward", "purchase", "navigate"};
    public final String name;
    public final Object data;

    public DialogAction(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public static boolean isAction(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static DialogAction parse(String name, JsonValueReader reader) {
        return new DialogAction(name, reader.readValue());
    }
}
