package app.network;

import java.util.Locale;

import app.reader.common.locale.LanguageCodes;

/** Locales as requests name them. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The Accept-Language value of the locale: its language, with its country when it has one ("en-CA"). */
    public static String toAcceptLanguage(Locale locale) {
        String language = LanguageCodes.convert(locale.getLanguage());
        return locale.getCountry().isEmpty() ? language : language + "-" + locale.getCountry();
    }
}
