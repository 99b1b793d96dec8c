/*
 * Checks that the app's ScreenFactory builds the expected controller class for each screen and
 * hands the caller's Bundle through as that screen's arguments. It also checks the screens that
 * take typed values, and the cases where the choice follows AppConfig. The factory and the
 * configuration both come from ServiceLocator, and tests change configuration flags mid-way. Later
 * assertions in the same test therefore see every earlier change.
 */
package app.viewcontroller.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import kotlin.NotImplementedError;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.nav.screen.ScreenFactory;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.mobile.core.catalog.screens.AccountViewController;
import app.reader.mobile.core.catalog.screens.CatalogHomeViewController;
import app.reader.mobile.core.catalog.screens.FilterViewController;
import app.reader.mobile.core.catalog.screens.FilteredCatalogViewController;
import app.reader.mobile.core.catalog.screens.SubscriptionViewController;
import app.reader.mobile.core.content.auth.view.LoginViewController;
import app.reader.mobile.core.content.auth.view.RegistrationViewController;
import app.reader.mobile.core.content.profile.view.UserAccountViewController;
import app.reader.mobile.core.content.settings.view.SettingsViewController;
import app.reader.mobile.core.features.auth.ExternalLoginViewController;
import app.reader.mobile.core.features.feed.view.AlternateFeedViewController;
import app.reader.mobile.core.features.feed.view.FeedViewController;
import app.reader.mobile.core.features.home.main.TitleListViewController;
import app.reader.mobile.core.features.main.OfferViewController;
import app.reader.mobile.core.features.main.PromoViewController;
import app.reader.mobile.core.promo.banner.BannerViewController;
import app.reader.mobile.core.viewcontroller.ReaderPageContainer;
import app.reader.mobile.core.catalog.screens.FilteredListViewController;
import app.reader.mobile.core.content.catalog.view.CatalogViewController;
import app.reader.mobile.core.content.catalog.view.PreviewViewController;
import app.reader.mobile.core.content.profile.view.UserProfileViewController;
import app.reader.mobile.core.content.settings.view.SearchViewController;
import app.reader.mobile.core.downloads.DownloadsViewController;
import app.reader.mobile.core.extras.page.view.PageViewController;
import app.reader.mobile.core.features.archive.view.ArchiveViewController;
import app.reader.mobile.core.features.favorites.view.FavoritesViewController;
import app.reader.mobile.core.features.issue.view.IssueViewController;
import app.reader.mobile.core.features.main.DetailsViewController;
import app.reader.mobile.core.features.main.HistoryViewController;
import app.reader.mobile.core.promo.home.HomeViewController;
import app.reader.mobile.core.tools.ToolsViewController;
import app.reader.mobile.core.viewcontroller.LibraryViewController;
import app.reader.page.ReaderPage;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class DefaultViewControllerFactoryTest {
    private final ScreenFactory factory = ServiceLocator.getInstance().getScreenFactory();
    private final AppConfig config = ServiceLocator.getInstance().getAppConfiguration();

    @Test
    public void buildsEachScreenWithItsArguments() {
        Bundle arguments = new Bundle();
        // A map keyed by class holds each expected class once. The text pages, which are also
        // PageViewController, and createScreen, which gives a DetailsViewController, are therefore
        // checked separately below.
        Map<Class<?>, Function<Bundle, ReaderPage>> screens = new LinkedHashMap<>();
        screens.put(SettingsViewController.class, factory::createSettingsScreen);
        screens.put(SearchViewController.class, factory::createSearchScreen);
        screens.put(CatalogViewController.class, factory::createCatalogScreen);
        screens.put(LibraryViewController.class, factory::createLibraryScreen);
        screens.put(HistoryViewController.class, factory::createHistoryScreen);
        screens.put(DownloadsViewController.class, factory::createDownloadsScreen);
        screens.put(FavoritesViewController.class, factory::createFavoritesScreen);
        screens.put(AccountViewController.class, factory::createAccountScreen);
        screens.put(IssueViewController.class, factory::createIssueScreen);
        screens.put(ArchiveViewController.class, factory::createArchiveScreen);
        screens.put(PreviewViewController.class, factory::createPreviewScreen);
        screens.put(PageViewController.class, factory::createPageScreen);
        screens.put(DetailsViewController.class, factory::createDetailsScreen);
        screens.put(UserProfileViewController.class, factory::createProfileScreen);
        screens.put(ToolsViewController.class, factory::createToolsScreen);
        screens.put(PromoViewController.class, factory::createPromoScreen);
        screens.put(OfferViewController.class, factory::createOfferScreen);
        // Every factory method receives the same Bundle, so assertPage can require that very
        // instance back.
        screens.forEach((type, create) -> assertPage(type, arguments, create.apply(arguments)));
        for (Function<Bundle, ReaderPage> textPage : Arrays.<Function<Bundle, ReaderPage>>asList(factory::createAboutScreen,
                factory::createHelpScreen, factory::createSupportScreen, factory::createContactScreen)) {
            assertPage(PageViewController.class, arguments, textPage.apply(arguments));
        }
        assertPage(DetailsViewController.class, arguments, factory.createScreen(arguments));
        assertTrue(factory.createHomeScreen() instanceof HomeViewController);
        // The registration screen ignores the Bundle it is given and has no arguments.
        assertNull(factory.createRegistrationScreen(arguments).getArguments());
        // A search result screen is a banner controller that carries the query as its banner
        // screen.
        assertEquals("weather", ((BannerViewController) factory.createSearchResultScreen("weather")).getBannerScreen());

        NewspaperFilter filter = new NewspaperFilter();
        // The filter is stored as the same instance under "filter", and the two flags under
        // "haveIssues" and "onlyTitles". Passing true then false makes each key's value show which
        // argument it came from.
        ReaderPage filtered = factory.createFilteredCatalogScreen(filter, true, false);
        assertTrue(filtered instanceof FilteredCatalogViewController);
        assertSame(filter, filtered.getArguments().getParcelable("filter"));
        assertTrue(filtered.getArguments().getBoolean("haveIssues"));
        assertFalse(filtered.getArguments().getBoolean("onlyTitles"));
        assertTrue(factory.createFilterScreen(filter) instanceof FilterViewController);
        ReaderPage list = factory.createFilteredListScreen(filter, true);
        assertTrue(list instanceof FilteredListViewController);
        assertTrue(list.getArguments().getBoolean("onlyTitles"));

        // The subscription flag is stored under "opened_from_downloaded".
        ReaderPage subscription = factory.createSubscriptionScreen(true);
        assertTrue(subscription instanceof SubscriptionViewController);
        assertTrue(subscription.getArguments().getBoolean("opened_from_downloaded"));

        assertEquals("Home", factory.getHomeTitle());
        assertEquals("Search", factory.getSearchTitle());
    }

    @Test
    public void loginAndFeedScreensFollowTheConfiguration() {
        Bundle arguments = new Bundle();
        // With the default configuration, the login, feed and account screens use the standard
        // controllers, and the account screen is a container wrapping the user account controller.
        assertPage(LoginViewController.class, arguments, factory.createLoginScreen(arguments));
        assertPage(FeedViewController.class, arguments, factory.createFeedScreen(arguments));
        ReaderPage account = factory.createUserAccountScreen(arguments);
        assertTrue(((ReaderPageContainer) account).getPage() instanceof UserAccountViewController);

        // With external login on and the modern feed off, the login, feed and account screens
        // switch to the external login and alternate feed controllers. The account container then
        // wraps the external login controller.
        config.getFeatureFlags().setExternalLogin(true);
        config.getOemBuildParams().setModernFeed(false);
        assertPage(ExternalLoginViewController.class, arguments, factory.createLoginScreen(arguments));
        assertPage(AlternateFeedViewController.class, arguments, factory.createFeedScreen(arguments));
        account = factory.createUserAccountScreen(arguments);
        assertTrue(((ReaderPageContainer) account).getPage() instanceof ExternalLoginViewController);
    }

    @Test
    public void classGettersFollowTheConfiguration() {
        AppConfig.OemBuildParams params = config.getOemBuildParams();
        // The newspaper class is TitleListViewController by default and stays so with no news feed
        // source. It becomes CatalogHomeViewController once onboarding is unsupported, and
        // AccountViewController in single title mode. Each step keeps the earlier changes, so the
        // order matters.
        assertEquals(TitleListViewController.class, factory.getNewspaperClass());

        params.setNewsFeedApi(AppConfig.NewsfeedSource.None);
        assertEquals(TitleListViewController.class, factory.getNewspaperClass());
        config.getOnboardingSettings().setOnboardingSupported(false);
        assertEquals(CatalogHomeViewController.class, factory.getNewspaperClass());
        params.setSingleTitleMode(true);
        assertEquals(AccountViewController.class, factory.getNewspaperClass());

        // The archive class is CatalogHomeViewController until the catalog is disabled, and
        // AccountViewController after.
        assertEquals(CatalogHomeViewController.class, factory.getArchiveClass());
        config.getNavigationOptions().setCatalogEnabled(false);
        assertEquals(AccountViewController.class, factory.getArchiveClass());

        // getSubscriptionClass throws a RuntimeException, and createHotspotMapScreen throws
        // Kotlin's NotImplementedError.
        assertThrows(RuntimeException.class, factory::getSubscriptionClass);
        assertThrows(NotImplementedError.class, () -> factory.createHotspotMapScreen(null));
    }

    private static void assertPage(Class<?> type, Bundle arguments, ReaderPage page) {
        // Requires the exact class, not a subclass, and the very Bundle passed in.
        assertEquals(type, page.getClass());
        assertSame(arguments, page.getArguments());
    }
}
