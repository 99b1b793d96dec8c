package app.article.pages;

import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.subjects.BehaviorSubject;

/** The picture server's settings: the address that relative picture paths start from. */
public class ImageServiceConfig {
    public final String baseUrl;

    public ImageServiceConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The settings now: the picture server is the current service's server. */
    public static BehaviorSubject<ImageServiceConfig> current() {
        return BehaviorSubject.createDefault(new ImageServiceConfig(
                ServiceLocator.getInstance().getServiceManager().getCurrentService().getBaseUrl()));
    }
}
