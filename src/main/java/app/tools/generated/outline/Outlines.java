package app.tools.generated.outline;

import app.nav.IssueNavigator;
import app.news.mobile.client.locator.ServiceLocator;

/** Short forms of common expressions; a String argument is the text of the expression it gives. */
public final class Outlines {
    private Outlines() {
    }

    public static ServiceLocator serviceLocatorFrom(String expression) {
        return ServiceLocator.getInstance();
    }

    public static IssueNavigator issueNavigatorFrom(String expression) {
        return ServiceLocator.getInstance().getNavigationController();
    }

    public static StringBuilder keyBuilder(String start) {
        return new StringBuilder().append(start);
    }
}
