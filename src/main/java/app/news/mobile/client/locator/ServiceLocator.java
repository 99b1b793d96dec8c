package app.news.mobile.client.locator;

import android.content.Context;

import app.config.AppConfig;
import app.nav.screen.ScreenFactory;
import app.news.mobile.client.util.common.AppContext;
import app.viewcontroller.factory.DefaultViewControllerFactory;

/**
 * The app's shared services, made once when the app starts: its configuration and the screen
 * factory the host activity builds its pages with.
 */
public final class ServiceLocator {
    private static ServiceLocator instance;

    public final Context appContext;
    private final AppConfig appConfiguration;
    private final ScreenFactory screenFactory;

    private ServiceLocator(Context appContext) {
        this.appContext = appContext;
        this.appConfiguration = new AppConfig(appContext);
        this.screenFactory = new DefaultViewControllerFactory(appConfiguration);
    }

    /** Reads the device facts and the configuration; the app calls it once as it starts. */
    public static ServiceLocator init(Context context) {
        AppContext.init(context);
        instance = new ServiceLocator(context.getApplicationContext());
        return instance;
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    public AppConfig getAppConfiguration() {
        return appConfiguration;
    }

    public ScreenFactory getScreenFactory() {
        return screenFactory;
    }
}
