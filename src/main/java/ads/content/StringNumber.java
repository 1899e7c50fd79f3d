/*
 * A Number backed by the decimal text it was built from. It parses that text on every conversion
 * and returns it unchanged from toString. equals converts the text to the other value's boxed type
 * before comparing.
 */
package ads.content;

import java.math.BigInteger;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    @Override
    public final int intValue() {
        try {
            // Tries int first, then long, then BigInteger. Example: "4294967297" overflows int and
            // parses as a long, and the cast keeps the low 32 bits, giving 1. Text such as "1.5"
            // fails all three parsers and throws NumberFormatException.
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe1) {
            try {
                long longValue = Long.parseLong(value);

                return (int)longValue;
            } catch (NumberFormatException nfe2) {
            }

            return new BigInteger(value).intValue();
        }
    }

    @Override
    public final long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException nfe) {
        }

        // Past the long range, BigInteger.longValue keeps only the low 64 bits.
        return new BigInteger(value).longValue();
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Float and Double are compared by parsing the text directly, so "1.0" equals Double 1.0.
     * Other Number types fall back to comparing text, so "1" does not equal a value whose toString
     * is "1.0".
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Number) {
            Number that = (Number)obj;

            if (that instanceof Integer) {
                return this.intValue() == that.intValue();

            } else if (that instanceof Long) {
                return this.longValue() == that.longValue();

            } else if (that instanceof Float) {
                return Float.parseFloat(this.value) == that.floatValue();

            } else if (that instanceof Double) {
                return Double.parseDouble(this.value) == that.doubleValue();

            } else {
                return this.value.equals(that.toString());
            }
        } else {
            return false;
        }
    }
}
