package app.news.mobile.client.locator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evsanor.pressreader.android.core.ServiceManager;

import java.util.Collections;

import app.analytics.CompositeAnalyticsTracker;
import app.analytics.EventSetProvider;
import app.analytics.TrackerFactory;
import app.config.AppConfig;
import app.config.Settings;
import app.issue.open.IssueOpener;
import app.nav.IssueNavigator;
import app.hotzone.HotzoneController;
import app.info.GeneralAppInfo;
import app.nav.library.LibraryConfig;
import app.nav.screen.ScreenFactory;
import app.news.mobile.client.data.library.Library;
import app.news.mobile.client.util.common.AppContext;
import app.reader.HostContext;
import app.reader.data.IssueReader;
import app.reader.data.ProgressDialogFactory;
import app.reader.data.model.IssueRepository;
import app.reader.model.issue.LocalStore;
import app.viewcontroller.factory.DefaultViewControllerFactory;

/**
 * The app's shared services, made once when the app starts: its configuration, the screen
 * factory the host activity builds its pages with, the current news service, feature switches
 * and the issues on the device.
 */
public final class ServiceLocator {
    private static ServiceLocator instance;

    public final Context appContext;
    private final AppConfig appConfiguration;
    private final ScreenFactory screenFactory;
    private final ServiceManager serviceManager;
    private final FeatureConfig featureConfig;
    /** The app's analytics: every event goes to each of its trackers, LoggingAnalyticsTracker's log among them. */
    public final CompositeAnalyticsTracker analytics;
    public final GeneralAppInfo appInfo;

    private ServiceLocator(Context appContext) {
        this.appContext = appContext;
        this.appConfiguration = new AppConfig(appContext);
        this.screenFactory = new DefaultViewControllerFactory(appConfiguration);
        this.serviceManager = new ServiceManager(appContext);
        this.featureConfig = new FeatureConfig(appConfiguration);
        this.userSettings = new Settings(appContext);
        TrackerFactory logTracker = new TrackerFactory(HotzoneController::new);
        this.analytics = new EventSetProvider(
                () -> Collections.singleton(logTracker.get())).get();
        this.appInfo = appInfo(appContext, appConfiguration.getAppName());
    }

    /** The app and device as requests describe them; what the app does not know stays empty. */
    private static GeneralAppInfo appInfo(Context context, String serviceName) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new GeneralAppInfo(String.valueOf(info.versionCode), info.versionName, Build.MANUFACTURER, Build.MODEL,
                "", serviceName, null, "", 0);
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

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    private final Settings userSettings;
    public final LibraryConfig libraryConfig = new LibraryConfig();
    private final LocalStore localStore = new LocalStore();

    public Settings getUserSettings() {
        return userSettings;
    }

    public AppConfig.ReadingSettings getReadingSettings() {
        return appConfiguration.getReadingSettings();
    }

    public LocalStore getLocalStore() {
        return localStore;
    }

    public final ErrorReporter errorReporter = new ErrorReporter();
    private final IssueNavigator navigationController = new IssueNavigator();
    private final IssueRepository issueRepository = new IssueRepository(localStore);
    private final ProgressDialogFactory progressDialogs = new ProgressDialogFactory();

    private final Library library = new Library();

    public Library getLibrary() {
        return library;
    }

    public IssueNavigator getNavigationController() {
        return navigationController;
    }

    /** The issues on the device, looked up by newspaper and date. */
    public IssueRepository getIssueRepository() {
        return issueRepository;
    }

    /** An opener of issues in the reader from the host activity; set its fields, then openIssue(). */
    public IssueOpener issueOpener(HostContext host) {
        return new IssueOpener(host, new IssueReader(host), navigationController, () -> progressDialogs,
                () -> issueRepository);
    }
}
