package ads.content;

/**
 * A wire number that no constant of the enum has.
 */
public final class UnknownEnumValueException extends IllegalArgumentException {
    public final int value;

    public UnknownEnumValueException(int value, Class<?> type) {
        super("Unknown enum tag " + value + " for " + type.getName());
        this.value = value;
    }
}
