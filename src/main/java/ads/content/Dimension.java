package ads.content;

/**
 * A length in pixels, or, written with a trailing "%", a percentage of the content width
 * (horizontal) or height.
 */
public final class Dimension {
    public final float value;
    public final boolean percent;
    public final boolean horizontal;

    public Dimension(float value, boolean percent, boolean horizontal) {
        this.value = value;
        this.percent = percent;
        this.horizontal = horizontal;
    }

    public static Dimension parse(String text, boolean horizontal) {
        if (text.endsWith("%")) {
            return new Dimension(Float.parseFloat(text.substring(0, text.length() - 1)), true, horizontal);
        }
        return new Dimension(Float.parseFloat(text), false, horizontal);
    }

    public final float resolve(float contentWidth, float contentHeight) {
        if (!percent) {
            return value;
        }
        return value * (horizontal ? contentWidth : contentHeight) / 100f;
    }
}
