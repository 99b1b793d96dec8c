package app.analytics;

/**
 * Search events. LoggingAnalyticsTracker logs each as one line, with boolean arguments printed as true
 * or false.
 */
public interface SearchTracker {
    void trackSearchArticleClick(boolean flag);

    void trackSearchArticleLoaded(int count, boolean flag);

    void trackSearchArticleSeeAllClick();

    void trackSearchArticleTabClick();

    void trackSearchHistoryTermClick();

    void trackSearchInterestClick(boolean flag);

    void trackSearchInterestSeeAllClick();

    void trackSearchInterestTabClick();

    void trackSearchPublicationClick(boolean flag);

    void trackSearchPublicationSeeAllClick();

    void trackSearchPublicationTabClick();

    void trackSearchResults();
}
