package app.reader;

import android.app.Application;

import app.news.mobile.client.locator.ServiceLocator;

/** The app: sets up its services before any screen starts. */
public class ReaderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
    }
}
