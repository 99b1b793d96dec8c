/*
 * Contract that builds each reader page, either from a Bundle of arguments or from typed inputs
 * such as a NewspaperFilter, a search string or a boolean. It also supplies the tags, titles and
 * classes that navigation code uses to identify screens. Only createHomeScreen takes no input, and
 * the implementation decides what each page actually is.
 */
package app.nav.screen;

import android.os.Bundle;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.reader.page.ReaderPage;

public interface ScreenFactory {

    ReaderPage createScreen(Bundle arguments);
    /**
     * The filtered list and catalog variants take the NewspaperFilter directly instead of reading
     * it from a Bundle.
     */
    ReaderPage createFilteredListScreen(NewspaperFilter filter, boolean onlyTitles);
    ReaderPage createFilteredCatalogScreen(NewspaperFilter filter,
                                                 boolean haveIssues, boolean onlyTitles);
    ReaderPage createFavoritesScreen(Bundle arguments);
    ReaderPage createDownloadsScreen(Bundle arguments);
    ReaderPage createHistoryScreen(Bundle arguments);
    ReaderPage createHomeScreen();
    ReaderPage createPromoScreen(Bundle arguments);
    ReaderPage createCatalogScreen(Bundle arguments);
    ReaderPage createSearchScreen(Bundle arguments);
    /**
     * Takes the search text itself rather than a Bundle.
     */
    ReaderPage createSearchResultScreen(String searchString);
    ReaderPage createLibraryScreen(Bundle arguments);
    ReaderPage createIssueScreen(Bundle arguments);
    ReaderPage createLoginScreen(Bundle arguments);
    ReaderPage createSettingsScreen(Bundle arguments);


    ReaderPage createAboutScreen(Bundle arguments);
    ReaderPage createHelpScreen(Bundle arguments);
    ReaderPage createSupportScreen(Bundle arguments);
    ReaderPage createArchiveScreen(Bundle arguments);


    ReaderPage createAccountScreen(Bundle arguments);
    ReaderPage createProfileScreen(Bundle arguments);
    ReaderPage createContactScreen(Bundle arguments);
    ReaderPage createPreviewScreen(Bundle arguments);
    /**
     * openedFromDownloaded tells the subscription screen it was opened from the downloaded issues.
     */
    ReaderPage createSubscriptionScreen(boolean openedFromDownloaded);
    ReaderPage createOfferScreen(Bundle arguments);
    ReaderPage createFilterScreen(NewspaperFilter filter);
    ReaderPage createHotspotMapScreen(Bundle arguments);
    ReaderPage createFeedScreen(Bundle arguments);
    ReaderPage createPageScreen(Bundle arguments);
    ReaderPage createDetailsScreen(Bundle arguments);
    ReaderPage createRegistrationScreen(Bundle arguments);
    ReaderPage createUserAccountScreen(Bundle arguments);
    ReaderPage createToolsScreen(Bundle arguments);

    /**
     * Tags under which the navigator finds screens that this factory does not build.
     */
    String newOrderTag();
    String newsfeedTag();
    String authorizationTag();
    String localStoreTag();
    String deviceManagementTag();
    String hotspotMapTag();
    String campaignLandingTag();
    String myLibraryTag();
    /**
     * Returns a class name as a string, unlike the tag methods above it.
     */
    String searchViewControllerClassName();

    /**
     * getDefaultTitle is the one title not tied to a named screen. Each of the others names a
     * specific screen.
     */
    String getDefaultTitle();
    String getHomeTitle();
    String getLibraryTitle();
    String getCatalogTitle();
    String getSettingsTitle();
    String getContactTitle();
    String getArchiveTitle();
    String getPreviewTitle();
    String getSearchTitle();


    /**
     * Returning Class<?> leaves the concrete page types to the implementation, so callers get the
     * classes without depending on them at compile time.
     */
    Class<?> getNewspaperClass();
    Class<?> getCatalogClass();
    Class<?> getOfferClass();
    Class<?> getPromoClass();
    Class<?> getProfileClass();
    Class<?> getLoginClass();
    Class<?> getSubscriptionClass();
    Class<?> getSettingsClass();
    Class<?> getArchiveClass();
    Class<?> getPreviewClass();


}
