package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.news.mobile.client.locator.ServiceLocator;

/** The user's own settings, kept in the app's preferences: the text size, the font and
 * how issues download. */
public class Settings {
    public static final String FONT_SIZE = "font_size";
    public static final String USE_SYSTEM_FONT = "use_system_font";
    public static final String WIFI_DATA_ACCESS = "data_access_wifi";
    public static final String COUNTRY_ID = "country_id";
    public static final String INTERESTS_UPDATED = "interests_updated";
    /** The reader opens articles in its smart flow instead of the pop-up article view. */
    public static final String NEW_ARTICLE_VIEW = "new_article_view";
    /** The bookmarks screen shows its new design (off by default). */
    public static final String NEW_DESIGN = "new_design";

    public final SharedPreferences sharedPreferences;
    public final FontSettings fontSettings;

    public Settings(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.fontSettings = new FontSettings(sharedPreferences.getBoolean(USE_SYSTEM_FONT, false));
    }

    /** The sp the user adds to every text size: 0 by default, negative for smaller text. */
    public int getFontSize() {
        return sharedPreferences.getInt(FONT_SIZE, 0);
    }

    /** The reader's country, as the catalog numbers it; null before one is chosen. */
    public String getCountryId() {
        return sharedPreferences.getString(COUNTRY_ID, null);
    }

    /** The reader changed the interests the feed follows since the feed last loaded. */
    public void setInterestsUpdated(boolean updated) {
        sharedPreferences.edit().putBoolean(INTERESTS_UPDATED, updated).apply();
    }

    /** Issues download over Wi-Fi only: on another network the reader asks first. */
    public boolean isWifiDataAccess() {
        return sharedPreferences.getBoolean(WIFI_DATA_ACCESS, false);
    }

    public boolean isOldArticleView() {
        return !sharedPreferences.getBoolean(NEW_ARTICLE_VIEW, false);
    }

    /** The activity, else the app, shows in night mode. */
    public boolean isDarkMode(Activity activity) {
        Context context = activity != null ? activity : ServiceLocator.getInstance().appContext;
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** A text size of base sp with the user's offset added. */
    public float getFontSize(int base) {
        return base + getFontSize();
    }

    /** Which fonts texts use. */
    public static class FontSettings {
        /** Texts use the system font instead of the app's serif font. */
        public final boolean useSystemFont;

        public FontSettings(boolean useSystemFont) {
            this.useSystemFont = useSystemFont;
        }
    }
}
