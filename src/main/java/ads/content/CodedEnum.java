package ads.content;

/**
 * An enum written on the wire as its number.
 */
public interface CodedEnum {
}
