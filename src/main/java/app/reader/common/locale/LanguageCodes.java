package app.reader.common.locale;

/**
 * ISO 639 language codes as the server expects them. Android still reports three languages under
 * their withdrawn codes.
 */
public final class LanguageCodes {
    private LanguageCodes() {
    }

    /** Maps a withdrawn code to its current one (iw to he, in to id, ji to yi); others pass. */
    public static String convert(String language) {
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return language;
        }
    }
}
