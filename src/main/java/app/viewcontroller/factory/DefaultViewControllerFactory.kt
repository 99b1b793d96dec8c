/*
 * Turns each screen request from the ScreenFactory contract into a concrete ReaderPage, plus
 * matching titles, tags and classes. Most create methods pass the optional Bundle straight to a
 * controller constructor. A few build a fresh Bundle from typed parameters. Login, feed, user
 * account and the newspaper and archive class getters pick between classes from AppConfig values.
 * Those values are read anew on every call, and nothing is cached. Title getters resolve string
 * resources through the configuration's context, tag getters return constant strings, and the
 * Class getters hand back classes rather than instances.
 */
package app.viewcontroller.factory

import android.os.Bundle
import app.reader.mobile.core.catalog.screens.AccountViewController
import app.reader.mobile.core.catalog.screens.CatalogHomeViewController
import app.reader.mobile.core.catalog.screens.FilterViewController
import app.reader.mobile.core.catalog.screens.FilteredCatalogViewController
import app.reader.mobile.core.catalog.screens.FilteredListViewController
import app.reader.mobile.core.catalog.screens.SubscriptionViewController
import app.config.AppConfig
import app.reader.mobile.core.content.auth.view.LoginViewController
import app.reader.mobile.core.content.auth.view.RegistrationViewController
import app.reader.mobile.core.content.catalog.view.CatalogDetailsViewController
import app.reader.mobile.core.content.catalog.view.CatalogViewController
import app.reader.mobile.core.content.catalog.view.PreviewViewController
import app.reader.mobile.core.content.profile.view.UserAccountViewController
import app.reader.mobile.core.content.profile.view.UserProfileViewController
import app.reader.mobile.core.content.settings.view.SearchViewController
import app.reader.mobile.core.content.settings.view.SettingsViewController
import app.reader.mobile.core.downloads.DownloadsViewController
import app.reader.mobile.core.extras.page.view.PageViewController
import app.reader.mobile.core.features.archive.view.ArchiveViewController
import app.reader.mobile.core.features.auth.ExternalLoginViewController
import app.reader.mobile.core.features.favorites.view.FavoritesViewController
import app.reader.mobile.core.features.feed.view.AlternateFeedViewController
import app.reader.mobile.core.features.feed.view.FeedViewController
import app.reader.mobile.core.features.home.main.TitleListViewController
import app.reader.mobile.core.features.issue.view.IssueViewController
import app.reader.mobile.core.features.main.DetailsViewController
import app.reader.mobile.core.features.main.HistoryViewController
import app.reader.mobile.core.features.main.OfferViewController
import app.reader.mobile.core.features.main.ProfileViewController
import app.reader.mobile.core.features.main.PromoViewController
import app.nav.screen.ScreenFactory
import app.reader.mobile.core.promo.banner.BannerViewController
import app.reader.mobile.core.promo.home.HomeViewController
import app.reader.mobile.core.tools.ToolsViewController
import app.reader.mobile.core.viewcontroller.LibraryViewController
import app.reader.page.ReaderPage
import app.reader.mobile.core.viewcontroller.ReaderPageContainer
import common.util.PreferenceUtils
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.documents.DocumentReaderActivity
import com.evsanor.hawgsillustrated.android.R

/**
 * The constructor parameter is visible only to initializers, so every method reaches the
 * configuration through the property declared further down.
 */
class DefaultViewControllerFactory(
    appConfiguration: AppConfig
) : ScreenFactory {

    override fun createSettingsScreen(arguments: Bundle?): ReaderPage = SettingsViewController(arguments)

    override fun createSearchScreen(arguments: Bundle?): ReaderPage = SearchViewController(arguments)

    override fun createCatalogScreen(arguments: Bundle?): ReaderPage = CatalogViewController(arguments)

    override fun createLibraryScreen(arguments: Bundle?): ReaderPage = LibraryViewController(arguments)

    override fun createHistoryScreen(arguments: Bundle?): ReaderPage = HistoryViewController(arguments)

    override fun createHomeScreen(): ReaderPage = HomeViewController()

    override fun createDownloadsScreen(arguments: Bundle?): ReaderPage = DownloadsViewController(arguments)

    override fun createFavoritesScreen(arguments: Bundle?): ReaderPage = FavoritesViewController(arguments)

    override fun createAccountScreen(arguments: Bundle?): ReaderPage = AccountViewController(arguments)

    /**
     * The boolean is handed to PreferenceUtils under the key "opened_from_downloaded", so true
     * yields arguments carrying that key set to true.
     */
    override fun createSubscriptionScreen(openedFromDownloaded: Boolean): ReaderPage {
        val bundle = PreferenceUtils.bundleWithBoolean("opened_from_downloaded", openedFromDownloaded)
        // The controller is built reflectively. A missing public constructor taking a single
        // Bundle surfaces at runtime as NoSuchMethodException, and a class that is not a
        // ReaderPage fails the cast with ClassCastException.
        val controllerClass: Class<*> = SubscriptionViewController::class.java
        return controllerClass.getConstructor(Bundle::class.java).newInstance(bundle) as ReaderPage
    }

    /**
     * Every call throws, so a caller routing to the hotspot map must expect NotImplementedError
     * rather than a page.
     */
    override fun createHotspotMapScreen(arguments: Bundle?): ReaderPage {
        throw NotImplementedError("Hotspot map not supported")
    }

    /**
     * A new Bundle is built per call, so pages never share argument state. The filter travels only
     * under the key "filter".
     */
    override fun createFilterScreen(filter: NewspaperFilter): ReaderPage {
        with(Bundle()) {
            putParcelable("filter", filter)
            return FilterViewController(this)
        }
    }

    /**
     * The search result page is built from the given string alone; no Bundle is involved.
     */
    override fun createSearchResultScreen(bannerScreen: String): ReaderPage = BannerViewController(bannerScreen)

    override fun createIssueScreen(arguments: Bundle?): ReaderPage = IssueViewController(arguments)

    /**
     * The filtered list receives the filter and the onlyTitles flag under the keys "filter" and
     * "onlyTitles"; a receiver reading other key names sees nothing.
     */
    override fun createFilteredListScreen(filter: NewspaperFilter, onlyTitles: Boolean): ReaderPage {
        with(Bundle()) {
            putParcelable("filter", filter)
            putBoolean("onlyTitles", onlyTitles)
            return FilteredListViewController(this)
        }
    }

    /**
     * Like the filtered list, plus "haveIssues". For example, haveIssues false and onlyTitles true
     * produce a Bundle with those two booleans beside the filter.
     */
    override fun createFilteredCatalogScreen(filter: NewspaperFilter, haveIssues: Boolean, onlyTitles: Boolean): ReaderPage {
        with(Bundle()) {
            putParcelable("filter", filter)
            putBoolean("haveIssues", haveIssues)
            putBoolean("onlyTitles", onlyTitles)
            return FilteredCatalogViewController(this)
        }
    }

    override fun createArchiveScreen(arguments: Bundle?): ReaderPage = ArchiveViewController(arguments)

    /**
     * With externalLogin true the external login page gets the arguments; otherwise the standard
     * login page gets the same arguments.
     */
    override fun createLoginScreen(arguments: Bundle?): ReaderPage = when {
        appConfiguration.featureFlags.externalLogin -> ExternalLoginViewController(arguments)
        else -> LoginViewController(arguments)
    }

    override fun createPreviewScreen(arguments: Bundle?): ReaderPage = PreviewViewController(arguments)

    /**
     * With modernFeed true the feed page is FeedViewController, and with false it is
     * AlternateFeedViewController; both receive the same arguments.
     */
    override fun createFeedScreen(arguments: Bundle?): ReaderPage =
        if (appConfiguration.oemBuildParams.modernFeed) FeedViewController(arguments) else AlternateFeedViewController(arguments)

    override fun createPageScreen(arguments: Bundle?): ReaderPage = PageViewController(arguments)

    override fun createDetailsScreen(arguments: Bundle?): ReaderPage = DetailsViewController(arguments)

    override fun createProfileScreen(arguments: Bundle?): ReaderPage = UserProfileViewController(arguments)

    // The arguments are not passed on; the screen is always created without them.
    override fun createRegistrationScreen(arguments: Bundle?): ReaderPage = RegistrationViewController(null)

    /**
     * Uses the same externalLogin flag as createLoginScreen, but the chosen controller is wrapped
     * in ReaderPageContainer. Callers therefore receive the container, not the controller itself.
     */
    override fun createUserAccountScreen(arguments: Bundle?): ReaderPage = when {
        appConfiguration.featureFlags.externalLogin -> ReaderPageContainer(ExternalLoginViewController(arguments))
        else -> ReaderPageContainer(UserAccountViewController(arguments))
    }

    override fun createToolsScreen(arguments: Bundle?): ReaderPage = ToolsViewController(arguments)

    /**
     * The generic screen request yields the same controller type as createDetailsScreen.
     */
    override fun createScreen(arguments: Bundle?): ReaderPage = DetailsViewController(arguments)

    override fun createPromoScreen(arguments: Bundle?): ReaderPage = PromoViewController(arguments)

    override fun createOfferScreen(arguments: Bundle?): ReaderPage = OfferViewController(arguments)

    /**
     * About, help, support and contact are pages of text, told apart by their arguments.
     */
    override fun createAboutScreen(arguments: Bundle?): ReaderPage = PageViewController(arguments)

    override fun createHelpScreen(arguments: Bundle?): ReaderPage = PageViewController(arguments)

    override fun createSupportScreen(arguments: Bundle?): ReaderPage = PageViewController(arguments)

    override fun createContactScreen(arguments: Bundle?): ReaderPage = PageViewController(arguments)

    /**
     * Each title is looked up on every call through the configuration's context, so it follows the
     * resources current at that moment.
     */
    override fun getDefaultTitle(): String = appConfiguration.context.getString(R.string.title_default)

    override fun getHomeTitle(): String = appConfiguration.context.getString(R.string.title_home)

    override fun getLibraryTitle(): String = appConfiguration.context.getString(R.string.title_library)

    override fun getCatalogTitle(): String = appConfiguration.context.getString(R.string.title_catalog)

    override fun getSettingsTitle(): String = appConfiguration.context.getString(R.string.title_settings)

    override fun getContactTitle(): String = appConfiguration.context.getString(R.string.title_contact)

    override fun getArchiveTitle(): String = appConfiguration.context.getString(R.string.title_archive)

    override fun getPreviewTitle(): String = appConfiguration.context.getString(R.string.title_preview)

    override fun getSearchTitle(): String = appConfiguration.context.getString(R.string.title_search)

    /**
     * The tag getters return fixed strings and never consult the configuration.
     */
    override fun newOrderTag(): String = "NewOrderViewController"

    override fun newsfeedTag(): String = "NewsfeedViewController"

    override fun authorizationTag(): String = "AuthorizationViewController"

    override fun localStoreTag(): String = "LocalStoreViewController"

    override fun deviceManagementTag(): String = "DeviceManagementViewController"

    /**
     * The class name is a plain string, so the compiler does not check it against any class; it
     * also names a different package from the SearchViewController imported above.
     */
    override fun searchViewControllerClassName(): String =
        "com.evsanor.pressreader.android.publications.viewcontroller.SearchViewController"

    override fun hotspotMapTag(): String = "HotspotMapViewController"

    override fun campaignLandingTag(): String = "CampaignLandingViewController"

    override fun myLibraryTag(): String = "MyLibraryViewController"

    /**
     * Public view of the constructor argument. Every flag check and title lookup in this class
     * reads through it.
     */
    val appConfiguration = appConfiguration

    /**
     * Three cases are checked in order. If newsFeedApi is None and singleTitleMode is set, the
     * result is AccountViewController. If newsFeedApi is None, singleTitleMode is off and
     * onboarding is unsupported, the result is CatalogHomeViewController. Anything else yields
     * TitleListViewController, for example any other feed source, or None with onboarding
     * supported.
     */
    override fun getNewspaperClass(): Class<*>
        = if (appConfiguration.oemBuildParams.newsFeedApi == AppConfig.NewsfeedSource.None && appConfiguration.oemBuildParams.singleTitleMode) {
            AccountViewController::class.java
        } else if (
            appConfiguration.oemBuildParams.newsFeedApi == AppConfig.NewsfeedSource.None && !appConfiguration.oemBuildParams.singleTitleMode &&
            !appConfiguration.onboardingSettings.isOnboardingSupported) {
            CatalogHomeViewController::class.java
        } else {
            TitleListViewController::class.java
        }

    override fun getPreviewClass(): Class<*>
        = NewspaperView::class.java

    /**
     * The result is fixed and ignores the externalLogin flag that createLoginScreen consults.
     */
    override fun getLoginClass(): Class<*>
        = CatalogDetailsViewController::class.java

    /**
     * Every call throws RuntimeException, so no subscription class is ever returned.
     */
    override fun getSubscriptionClass(): Class<*>
        = throw RuntimeException("Not hotspotMapClass supported")

    /**
     * The class differs from UserProfileViewController, which createProfileScreen instantiates.
     */
    override fun getProfileClass(): Class<*>
        = ProfileViewController::class.java

    /**
     * These two getters return the same classes that createPromoScreen and createOfferScreen
     * instantiate.
     */
    override fun getPromoClass(): Class<*>
        = PromoViewController::class.java

    override fun getOfferClass(): Class<*>
        = OfferViewController::class.java

    /**
     * The catalog class is the same class that createSubscriptionScreen builds reflectively.
     */
    override fun getCatalogClass(): Class<*>
        = SubscriptionViewController::class.java

    /**
     * When the catalog is unavailable, the call delegates to getNewspaperClass, so its three-way
     * choice applies. Otherwise the result is always CatalogHomeViewController.
     */
    override fun getArchiveClass(): Class<*>
        = if (!appConfiguration.isCatalogAvailable()) getNewspaperClass() else CatalogHomeViewController::class.java

    /**
     * Unlike the other getters, the settings class comes from the documents package rather than a
     * view controller package.
     */
    override fun getSettingsClass(): Class<*>
        = DocumentReaderActivity::class.java
}
