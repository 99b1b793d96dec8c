package common.util;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.evsanor.pressreader.android.core.Service;

import app.config.AppConfig;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.subjects.Subject;
import kotlin.Unit;

/**
 * Small shared helpers for preferences and arguments. The String arguments of the ServiceLocator
 * helpers only name the expression they stand for.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A Bundle holding one flag. */
    public static Bundle bundleWithBoolean(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /** The user's text size for base sp: ServiceLocator.getInstance().getUserSettings().getFontSize(base). */
    public static float userTextSize(String locatorName, String settingsName, int base) {
        return ServiceLocator.getInstance().getUserSettings().getFontSize(base);
    }

    /** The app's configuration: ServiceLocator.getInstance().getAppConfiguration(). */
    public static AppConfig appConfiguration(String locatorName) {
        return ServiceLocator.getInstance().getAppConfiguration();
    }

    /** A StringBuilder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** Appends number and text, and returns the whole string. */
    public static String appendAndBuild(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }

    /** The current service: ServiceLocator.getInstance().getServiceManager().getCurrentService(). */
    public static Service getCurrentService(String locatorName) {
        return ServiceLocator.getInstance().getServiceManager().getCurrentService();
    }

    /** Fires a presenter's trigger. */
    public static void trigger(Subject<Object> trigger) {
        trigger.onNext(Unit.INSTANCE);
    }
}
