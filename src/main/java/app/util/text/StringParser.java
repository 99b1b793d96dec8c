package app.util.text;

/** Reads numbers from text that may not hold one. */
public final class StringParser {
    private StringParser() {
    }

    /** The number in text, in the radix; defaultValue for null or text that is not one. */
    public static int parseInt(String text, int radix, int defaultValue) {
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
