/*
 * Builds the app's whole configuration once, at construction, by reading string and boolean
 * resources from the given Context and grouping them into nested settings objects. Property
 * initializers run top to bottom, and later groups derive values from earlier ones: appMode gates
 * many featureFlags, featureFlags feeds navigationOptions and oemBuildParams, and oemBuildParams
 * feeds onboardingSettings. After every group exists, the init block resolves an unset newsfeed
 * source, publishes device, OS and app descriptions to DeviceInfoHeaders, and applies appLocale if
 * one is set. Most groups are data classes with mutable fields, but values derived at construction
 * are not recomputed when those fields change later.
 */
package app.config

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.analytics.api.headers.DeviceInfoHeaders
import app.news.mobile.client.util.common.AppContext
import app.reader.common.locale.LanguageCodes
import app.reader.util.text.toIntOrDefault
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.instantapps.InstantApps
import com.google.gson.JsonObject
import com.evsanor.hawgsillustrated.android.R
import java.util.Locale

/**
 * Needs a Context whose resources define every referenced key; text that fails toInt, or an
 * sdk_auth_type other than 0 or 1, makes construction throw.
 */
class AppConfig(val context:Context) {

    val appName: String = context.getString(R.string.app_name)

    /**
     * Both flags come from substring matches on app_id, so an id that merely contains a listed
     * value, for example one with an added suffix, also matches.
     */
    val buildFlavor = AppBuild(isFastRefreshPartner = context.getString(R.string.app_id).contains("com.example.partnerone.app"),
        isUkPartner = context.getString(R.string.app_id).contains("com.example.partnertwo.app"))

    /**
     * Later initializers read isOfflineMode and isSdkSimplifiedMode from here to switch features
     * off, so this must stay declared above featureFlags, readingSettings and the other groups
     * that use it; moved below them, they would read appMode before it is set.
     */
    val appMode = AppMode(isSmartEdition = context.resources.getBoolean(R.bool.smart_edition),
        isInstantApp = InstantApps.isInstantApp(context),
        isOfflineMode = context.resources.getBoolean(R.bool.offline_mode),
        isSdkMode = context.resources.getBoolean(R.bool.sdk_mode),
        isSdkSimplifiedMode =context.resources.getBoolean(R.bool.sdk_simplified))

    /**
     * sdk_auth_type must parse to 0 or 1: AuthType.fromValue returns null for any other number and
     * the !! then throws, so "1" gives ServiceName while "2" fails construction.
     */
    val sdkModeOptions = SdkModeOptions(
        allowAddAccount=context.resources.getBoolean(R.bool.sdk_allow_add_account),
        disableSuggestInstallReaderApp = context.resources.getBoolean(R.bool.sdk_disable_suggest_install_pressreader),
        showExitButton = context.resources.getBoolean(R.bool.sdk_exit_button),
        showHomeFeedButton = context.resources.getBoolean(R.bool.sdk_homefeed_button),
        showCatalogButton = context.resources.getBoolean(R.bool.sdk_catalog_button),
        showMyLibraryButton = context.resources.getBoolean(R.bool.sdk_mylibrary_button),
        showAccountsButton = context.resources.getBoolean(R.bool.sdk_accounts_button),
        showSettingsButton = context.resources.getBoolean(R.bool.sdk_settings_button),
        showBookmarksButton = context.resources.getBoolean(R.bool.sdk_bookmarks_button),
        exitButtonText = context.getString(R.string.sdk_exit_button_text),
        authType = AuthType.fromValue(context.getString(R.string.sdk_auth_type).toInt())!!
    )

    /**
     * Flags use String.toBoolean, which is true only for "true" in any letter case, so "yes" or
     * "1" read as false. Many are then ANDed with !isOfflineMode or !isSdkSimplifiedMode, while
     * isHideSharing is ORed, so simplified mode forces sharing hidden. Newsfeed example:
     * newsfeed_enabled "true" and phone flag false passes only when sizeClass is at or above the
     * large constant. screenshot_disabled_cids " ABC , def" becomes ["abc", "def"]; an empty
     * resource gives one empty entry.
     */
    val featureFlags = FeatureFlags(
        isSmartFlowEnabled = context.resources.getBoolean(R.bool.smart_flow_module_included) && context.getString(R.string.smart_flow_enabled).toBoolean(),
        isInterestSearchEnabled = context.getString(R.string.is_interest_search_enabled).toBoolean(),
        isArticleSearchV2Enabled = context.getString(R.string.is_article_search_v2_enabled).toBoolean(),
        isSmartSearchEnabled = context.getString(R.string.smart_search_enabled).toBoolean() && !appMode.isOfflineMode,
        isUserChannelEnabled = context.getString(R.string.user_channel_enabled).toBoolean() && !appMode.isOfflineMode,
        isNewsfeedEnabled = context.getString(R.string.newsfeed_enabled).toBoolean()
            && (context.resources.getBoolean(R.bool.newsfeed_enabled_phone) || AppContext.sizeClass>=Configuration.SCREENLAYOUT_SIZE_LARGE)
            && !appMode.isOfflineMode,
        isBookmarksEnabled = context.getString(R.string.bookmarks_enabled).toBoolean()
            && !appMode.isOfflineMode
            && !appMode.isSdkSimplifiedMode,
        isBookmarksDialogEnabled = context.getString(R.string.bookmarks_dialog_enabled).toBoolean(),
        isBookmarksPageSetsEnabled = context.getString(R.string.bookmarks_pagesets_enabled).toBoolean(),
        isOpinionEnabled = context.getString(R.string.smart_flow_enabled).toBoolean() && context.resources.getBoolean(R.bool.opinion_enabled) && !appMode.isOfflineMode,
        rateUsPromptDisabled= context.getString(R.string.rate_us_disable).toBoolean(),
        isGooglePlayEnabled = context.getString(R.string.enable_google_play) .toBoolean() && (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS),
        isHotspotsEnable = context.getString(R.string.hotspots_enable).toBoolean(),
        isFavouriteEnabled = context.getString(R.string.favourites_enabled).toBoolean() && !appMode.isSdkSimplifiedMode,
        isHideSharing = context.getString(R.string.hide_sharing).toBoolean() || appMode.isSdkSimplifiedMode,
        isVoteEnabled = context.getString(R.string.vote_enabled).toBoolean(),
        isCommentsEnabled =context.getString(R.string.comments_enabled).toBoolean() && !appMode.isSdkSimplifiedMode,
        isBeaconsEnabled =context.getString(R.string.beacons_enabled).toBoolean(),
        isTranslateEnabled =context.getString(R.string.translate_enabled).toBoolean(),
        isSocialSigninEnabled =context.getString(R.string.enable_social_signin).toBoolean(),
        isPianoSigninEnabled =context.getString(R.string.enable_piano_signin).toBoolean(),
        isShowCustomerSupport =context.getString(R.string.pref_feedback_show_support).toBoolean(),
        screenshotDisabledCids = context.getString(R.string.screenshot_disabled_cid).split(",").map { x -> x.trim().lowercase(Locale.US) },
        isHideRegister = context.getString(R.string.hide_register).toBoolean(),
        isThemeSwitchingEnabled = context.getString(R.string.theme_switching_enabled).toBoolean(),
        useSystemRateUs = context.getString(R.string.use_system_rateus).toBoolean(),
        hyphenationDisabled = context.getString(R.string.hyphenation_disabled).toBoolean(),
        showIssuesAutoCleanupOption = context.getString(R.string.show_issues_auto_cleanup_option).toBoolean(),
        externalLogin = context.getString(R.string.external_login).toBoolean(),
        searchSnippetsDisabled = context.getString(R.string.search_snippets_disabled).toBoolean(),
        isIapAllowed = context.getString(R.string.is_iap_allowed).toBoolean()
    )

    /**
     * Declared after featureFlags because isOpinionTrends reads isSmartFlowEnabled. Both
     * isOpinionTrends and isHotSpotMapEnabled need Google Play services to report SUCCESS, and the
     * hotspot map is off in any SDK mode, not just simplified mode.
     */
    val navigationOptions = NavigationOptions(
        isHelpEnabled = (!appMode.isOfflineMode && context.getString(R.string.help_enabled).toBoolean()),
        isOpinionTrends = (featureFlags.isSmartFlowEnabled && context.resources.getBoolean(R.bool.opinion_enabled) &&
                context.resources.getBoolean(R.bool.opinion_trends_enabled) && !appMode.isOfflineMode &&
                (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS)),
        isHotSpotMapEnabled = (context.getString(R.string.hotspot_map_enable).toBoolean() && !appMode.isSdkMode && !appMode.isOfflineMode && (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS)),
        isSettingsToolbarEnabled = context.resources.getBoolean(R.bool.settings_toolbar_enabled),
        isCatalogEnabled = (context.resources.getString(R.string.settings_catalog_enable).toBoolean())
    )

    /**
     * updateInterval is 15 minutes (900000 ms) when isFastRefreshPartner is set and one day
     * (24*60*60*1000 = 86400000 ms) otherwise; both fit in Int. defaultAppPanel and
     * issueBalanceAlert throw on non-numeric text, and cidPrivilege is kept as raw, unsplit text.
     */
    val catalogSettings = CatalogSettings(
        defaultAppPanel = context.getString(R.string.default_app_panel).toInt(),
        booksSection = context.resources.getBoolean(R.bool.catalog_books_section),
        usePublicationDetailsAsOrderView=context.resources.getBoolean(R.bool.use_publication_details_as_order_screen),
        presentIssueAsExemplar=context.getString(R.string.present_issue_as_exemplar).toBoolean(),
        nonContextualSearchEnabled=context.getString(R.string.non_contextual_search_enabled).toBoolean(),
        issueOpenOrderIfNotDownloaded=context.resources.getString(R.string.issue_open_order_if_not_downloaded).toBoolean(),
        issueOpenOrderAllowDirectOpen = context.resources.getString(R.string.issue_open_order_allow_direct_open).toBoolean(),
        updateInterval = if (buildFlavor.isFastRefreshPartner) UPDATE_INTERVAL_MILLIS else 24 * 60 * 60 * 1000,
        issueBalanceAlert = context.getString(R.string.issue_balance_alert).toInt(),
        cidPrivilege = context.getString(R.string.priv_sort_cids),
        isShowTrialAlert=context.resources.getBoolean(R.bool.show_trial_alert)
    )

    /**
     * autoCleanupDefault is parsed with toInt and throws on non-numeric text. getString returns
     * text, so the nullable feedback email and phone fields are never null when built here.
     */
    val settingsOptions =  SettingsOption(
        isInfoEnabled = context.getString(R.string.settings_info_enable).toBoolean(),
        isTipsEnabled = context.getString(R.string.settings_tips_enable).toBoolean(),
        isDataStoragePathEnabled = context.getString(R.string.settings_data_storage_path_enable).toBoolean(),
        isBackgroundUpdatesEnabled = context.getString(R.string.settings_background_updates_enable).toBoolean(),
        isSmartZoomEnabled =context.getString(R.string.settings_smart_zoom_enable).toBoolean(),
        isFullscreenEnabled =context.getString(R.string.settings_fullscreen_enable).toBoolean(),
        isFullscreenHighlightsEnabled =context.getString(R.string.settings_fullscreen_highlights_enable).toBoolean(),
        isPostponeSleepEnabled =context.getString(R.string.settings_postpone_sleep_enable).toBoolean(),
        prefFeedbackEmail =context.getString(R.string.pref_feedback_email),
        prefFeedbackPhoneNumber =context.getString(R.string.pref_feedback_phone_number),
        autoCleanupDefault =context.getString(R.string.settings_autocleanup_default).toInt(),
        isAccountManagementEnabled =context.getString(R.string.settings_account_management_enable).toBoolean(),
        isDeviceAccountManagementEnabled =context.getString(R.string.settings_device_account_management_enable).toBoolean(),
        isSubscriptionManagementEnabled = context.getString(R.string.settings_subscription_management_enable).toBoolean(),
        isRadioSupport =context.getString(R.string.radio_support).toBoolean(),
        isLocalTTSAvailable =context.getString(R.string.settings_local_tts_available).toBoolean(),
        isSubscriptionChangeAllowed =context.getString(R.string.settings_subscription_change_enable).toBoolean(),
        isCreditCardManagementEnabled = context.getString(R.string.settings_creditcard_management_enable).toBoolean(),
        showTimeLimitedLicenseDialog = context.getString(R.string.show_time_limited_license_dialog).toBoolean()
    )

    /**
     * The web id is stored whatever the enable flag says; the two values are independent here.
     */
    val analyticsSettings = AnalyticsSettings(
        isEnableGoogleAnalytics = context.getString(R.string.enable_google_analytics).toBoolean(),
        googleAnalyticsWebId = context.getString(R.string.enable_google_analytics_web_id)
    )

    /**
     * Each URL is stored as plain resource text without checking its form.
     */
    val aboutInfoSettings = AboutInfoSettings(
        privacyPolicyUrl = context.getString(R.string.privacy_policy_url),
        legalUrl = context.getString(R.string.terms_of_use_url),
        facebookUrl = context.getString(R.string.facebook_url),
        twitterUrl = context.getString(R.string.twitter_url),
        instagramUrl = context.getString(R.string.instagram_url),
        youtubeUrl = context.getString(R.string.youtube_url)
    )

    /**
     * channelFeedArticleAccessMode goes through ArticleAccessMode.fromValue, so an unmatched
     * number falls back to Free, though non-numeric text still throws in toInt.
     * isNavigationPanelEnabled is forced off in SDK-simplified mode. minArticleWidth takes its
     * number from the min_article_length resource.
     */
    val readingSettings = ReadingSettings(
        minArticleWidth = context.getString(R.string.min_article_length).toInt(),
        isAddWatermark = context.getString(R.string.enable_watermarks).toBoolean(),
        watermarkFormat = context.getString(R.string.watermark_format),
        isArticleToolbarPageViewButtonEnabled = context.getString(R.string.article_toolbar_pageview_button_enable).toBoolean(),
        isArticleToolbarListenButtonEnabled = context.getString(R.string.article_toolbar_listen_button_enable).toBoolean(),
        isArticleToolbarCopyEnabled = context.getString(R.string.article_toolbar_copy_enable).toBoolean(),
        isArticleHashsymbolInHashtagEnabled = context.getString(R.string.article_hashsymbol_in_hashtag_enable).toBoolean(),
        isArticleOnlineShowByLine = context.getString(R.string.article_online_show_byline).toBoolean(),
        showSimilarArticle = context.resources.getString(R.string.show_related_articles).toBoolean(),
        isNavigationPanelEnabled = (context.getString(R.string.newspaper_navigation_panel_enabled).toBoolean() && !appMode.isSdkSimplifiedMode),
        showBookmarkSection = context.resources.getString(R.string.article_show_bookmark_section).toBoolean(),
        showLongTapMenuForEmptyArticle=context.resources.getString(R.string.article_show_long_tap_menu_for_empty_article).toBoolean(),
        openArticleInSeparateViewController = context.resources.getBoolean(R.bool.article_open_in_separate_viewcontroller),
        singleTapZoomDefault=context.getString(R.string.settings_single_tap_zoom_default).toBoolean(),
        showSection = context.resources.getBoolean(R.bool.article_show_section),
        localTTSDefault = context.getString(R.string.reading_localtts_default).toBoolean(),
        channelFeedArticleAccessMode = ArticleAccessMode.fromValue(context.getString(R.string.channel_feed_article_access_mode).toInt()),
        channelFeedArticleAccessModeTrial = context.getString(R.string.newsfeed_api_enable_trial).toBoolean(),
        isZoomInOnPageViewSwitchEnabled = context.resources.getString(R.string.settings_zoom_in_on_page_view_switch_enable).toBoolean()
    )

    /**
     * The banner order is kept as one unsplit string.
     */
    val publicationsHubBannersSettings= PublicationsHubBannersSettings(
        publicationsHubBannersOrder = context.getString(R.string.pubhub_banners_order)
    )

    /**
     * Declared after featureFlags because skipLibraryHubPage becomes true whenever bookmarks are
     * disabled, e.g. skip_library_hub_page "false" with isBookmarksEnabled false gives true.
     * newsFeedApi may come back Unknown here and is replaced in init. sampleIssuesCids is trimmed
     * and lowercased with Locale.US, like screenshotDisabledCids. hideRegister reads the same
     * hide_register resource as featureFlags.isHideRegister.
     */
    val oemBuildParams = OemBuildParams(
        publisherChannel =context.getString(R.string.publisher_channel_id),
        publisherPushTopicChannel =context.getString(R.string.publisher_push_topic_id),
        homeCollectionId =context.getString(R.string.home_collection_id),
        homeCollectionName =context.getString(R.string.home_collection_name),
        mandatoryAuthorization =context.getString(R.string.mandatory_authentication).toBoolean(),
        singleTitleMode =context.getString(R.string.single_title_mode).toBoolean(),
        showFreeIcon =context.getString(R.string.show_free_icon) .toBoolean(),
        showFreeIconOnboarding =context.getString(R.string.show_free_icon_onboarding) .toBoolean(),
        showSplashLogin =context.getString(R.string.show_login_in_splash).toBoolean(),
        bundlesSupported =context.getString(R.string.bundles_support).toBoolean(),
        sampleIssuesCids =context.getString(R.string.sample_issues_cids).split(",").map { x -> x.trim().lowercase(Locale.US) },
        useWebRegistration =context.getString(R.string.web_registration).toBoolean(),
        hideRegister =context.getString(R.string.hide_register).toBoolean(),
        registrationUrl =context.getString(R.string.registration_url),
        updateAccountUrl =context.getString(R.string.web_update_account_url),
        selectBestFrontImage =context.getString(R.string.select_best_front).toBoolean(),
        passwordRecoveryUrl =context.getString(R.string.password_recovery_url),
        webUpdateSubscriptionUrl = context.getString(R.string.web_update_subscription_url),
        newsFeedApi =NewsfeedSource.fromValue(context.getString(R.string.newsfeed_api).toIntOrDefault(0)),
        autodownloadPromptCount =context.getString(R.string.autodownload_prompt_count).toInt(),
        autodownloadPromptDaysDelay =context.getString(R.string.autodownload_prompt_days_delay).toInt(),
        isFreeApp =context.getString(R.string.is_free_app).toBoolean(),
        skipLibraryHubPage =context.getString(R.string.skip_library_hub_page).toBoolean() || !featureFlags.isBookmarksEnabled,
        onlineViewParams = OnlineViewParams(
            onlineViewUrl = context.getString(R.string.online_url),
            onlineViewTitle = context.getString(R.string.online_button_title),
            location = try {
                // The number indexes OnlineViewLocation by declaration order: 0 is More, 1 is
                // About, 2 is Unknown.
                OnlineViewLocation.values()[context.getString(R.string.onlineview_location).toInt()]
            }catch (e:Exception){
                // Non-numeric text or an index outside 0..2, such as 3 or -1, ends up here and
                // yields Unknown.
                OnlineViewLocation.Unknown
            }
        ),
        manageDevicesUrl =context.getString(R.string.manage_devices_url),
        checkDownloadLicense =context.getString(R.string.check_download_license).toBoolean(),
        showGdprConsentBanner=context.getString(R.string.show_gdpr_consent_banner).toBoolean(),
        isPopupArticleView =context.getString(R.string.is_popup_article_view_allowed).toBoolean(),
        pianoClientId = context.getString(R.string.piano_client_id),
        modernFeed = context.getString(R.string.modern_feed).toBoolean(),
        pianoClientBaseUrl = context.getString(R.string.piano_client_base_url)
    )

    /**
     * Declared after oemBuildParams because a single-title build turns onboarding off whatever
     * enroll_in_onboarding says. Placeholder orders are split on commas without trimming, so "a,
     * b" gives "a" and " b" with its leading space.
     */
    val onboardingSettings = OnboardingSettings(
        isOnboardingSupported = context.getString(R.string.enroll_in_onboarding).toBoolean() && !oemBuildParams.singleTitleMode,
        interestPlaceholdersOrder = context.getString(R.string.onboarding_interest_placeholders_order).split(","),
        publicationPlaceholdersOrder = context.getString(R.string.onboarding_publication_placeholders_order).split(",")
    )

    /**
     * Every variant is the constant 0; nothing here comes from resources.
     */
    val experimentSettings = ExperimentSettings(
        signInTextsVariant = 0,
        onboardingBannerTextsVariant = 0,
        publicationDetailsSubscribeButtonText = 0
    )

    /**
     * Adverts follow the google_advert text alone; no mode check applies.
     */
    val advertisementSettings = AdvertisementSettings(isAdvertisementDisplayEnabled = context.getString(R.string.google_advert).toBoolean())

    /** Who may read the feed's articles: article_access_mode, a number as channel_feed_article_access_mode is. */
    @JvmField
    val accessSettings = AccessSettings(ArticleAccessMode.fromValue(context.getString(R.string.article_access_mode).toInt()))

    /**
     * Null after construction, so applyLocale has no effect until this is assigned.
     */
    var appLocale:Locale? = null

    /**
     * Runs after every property initializer above, so all settings groups already exist.
     */
    init{
        // Without an explicit newsfeed source, derive it from the configured collection or channel
        if (oemBuildParams.newsFeedApi == NewsfeedSource.Unknown) {
            // Only Unknown is replaced; a configured 0 stays None. The collection id wins when
            // both ids are set: homeCollectionId "x" with publisherChannel "y" gives Bookmarks.
            oemBuildParams.newsFeedApi = if (oemBuildParams.homeCollectionId.length > 0) {
                NewsfeedSource.Bookmarks
            } else if (oemBuildParams.publisherChannel.length > 0) {
                NewsfeedSource.Channel
            } else {
                // Neither id is set, so no feed source is used.
                NewsfeedSource.None
            }
        }

        // Overwrites the shared DeviceInfoHeaders objects, so each new AppConfig replaces whatever
        // an earlier one published.
        configureDeviceInfo()
        // appLocale is still null at this point, so this call changes nothing during construction.
        applyLocale()

    }

    /**
     * Sets the JVM default locale and pushes it into this Context's resources so later lookups
     * resolve in it; with appLocale null it does nothing. Settings already read at construction
     * are not re-read, so they keep the text resolved earlier.
     */
    fun applyLocale(){
        appLocale?.apply{
            Locale.setDefault(this)
            val conf =  Configuration()
            // Inside apply, this and appLocale are the same non-null locale.
            conf.locale = appLocale
            context.resources.updateConfiguration( conf , null)
        }
    }

    /**
     * Builds three Gson objects for device, OS and app and stores them in DeviceInfoHeaders. Each
     * call reads the platform afresh, so calling it after a locale change republishes
     * acceptLanguage with the new default.
     */
    fun configureDeviceInfo() {
        val size = AppContext.getScreenSize(context)
        val density = AppContext.density
        // Pixels are divided by density and truncated toward zero: 1080 px at density 2.625 gives
        // 411, and 2340 px gives 891 (891.43 truncated).
        val width = (size.x.toFloat() / density).toInt()
        val height = (size.y.toFloat() / density).toInt()

        // Only AppContext.isTablet changes this, so the value is either mobile or tablet.
        var type = "mobile"

        if (AppContext.isTablet()) {
            type = "tablet"
        }

        var deviceObj = JsonObject()
        // Formatted as width x height in the units computed above, e.g. "411x891".
        deviceObj.addProperty("screenSize", "" + width + "x" + height)
        deviceObj.addProperty("type", type)
        deviceObj.addProperty("model", android.os.Build.MODEL)
        deviceObj.addProperty("vendor", android.os.Build.MANUFACTURER)
        // Added as a number, unlike screenSize, which is text.
        deviceObj.addProperty("devicePixelRatio", density)
        DeviceInfoHeaders.device = deviceObj

        var osObj = JsonObject()
        osObj.addProperty("name", "Android")
        osObj.addProperty("version", "" + android.os.Build.VERSION.RELEASE)
        DeviceInfoHeaders.os = osObj

        var appObj = JsonObject()
        appObj.addProperty("name", "native")
        // Looks up this app's own package; flag 0 asks for no extra sections.
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        var versionCode: Number
        // From API 28 (P) the long version code is read; earlier releases only offer the int
        // field. Number holds either, and toString prints both the same way, e.g. 1234.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = pInfo.longVersionCode
        } else {
            versionCode = pInfo.versionCode
        }
        appObj.addProperty("version", versionCode.toString())
        // Fixed text, independent of versionCode.
        appObj.addProperty("majorVersion", "6.4")

        // Converted language, a hyphen, then the country: a default country of US gives "US",
        // lowercased below to "us". A default locale with no country leaves a trailing hyphen.
        val acceptLanguage = LanguageCodes.convert(Locale.getDefault().language) + "-" + Locale.getDefault().country
        appObj.addProperty("acceptLanguage", acceptLanguage.lowercase(Locale.getDefault()))
        appObj.addProperty("touchSupported", true)
        DeviceInfoHeaders.app = appObj

    }

    /**
     * True only when the catalog is enabled and, in SDK mode, the catalog button is also shown.
     * isCatalogEnabled true, isSdkMode true and showCatalogButton false give false; with isSdkMode
     * false the button flag is ignored and the result is true. Fields are read on each call, so
     * later changes to them are seen.
     */
    fun isCatalogAvailable():Boolean{
        return navigationOptions.isCatalogEnabled && (!appMode.isSdkMode || sdkModeOptions.showCatalogButton)
    }

    companion object{
        var cachedValue:String? = null

        /**
         * 15*60*1000 = 900000 milliseconds.
         */
        private const val UPDATE_INTERVAL_MILLIS = 15*60*1000 // 15 min
    }


    /**
     * Both values come from substring checks on app_id at construction.
     */
    data class AppBuild (
        val isFastRefreshPartner:Boolean,
        val isUkPartner:Boolean
    )

    /**
     * value is the number held in the sdk_auth_type resource.
     */
    enum class AuthType(val value:Int){
        JWT(0),
        ServiceName(1);

        companion object {
            /**
             * Returns null for a number that matches no entry, e.g. 2; the sdkModeOptions
             * initializer then throws through !!.
             */
            fun fromValue(value:Int):AuthType?{
                return values().firstOrNull{ x->x.value==value }
            }
        }
    }

    /**
     * isSdkMode and isSdkSimplifiedMode are var, but flags derived from them at construction are
     * not recomputed when they change; isCatalogAvailable reads isSdkMode on each call.
     */
    data class AppMode (
        val isSmartEdition: Boolean,
        val isInstantApp: Boolean,
        val isOfflineMode:Boolean,
        var isSdkMode:Boolean,
        var isSdkSimplifiedMode:Boolean
    )

    /**
     * Defaults apply only when built elsewhere; the AppConfig initializer sets every field except
     * forceWakeLock, which stays false.
     */
    data class SdkModeOptions (
        var allowAddAccount:Boolean = true,
        var disableSuggestInstallReaderApp:Boolean = false,
        var showExitButton:Boolean = false,
        var showHomeFeedButton:Boolean = false,
        var showCatalogButton:Boolean = false,
        var showMyLibraryButton:Boolean = false,
        var showAccountsButton:Boolean = false,
        var showSettingsButton:Boolean = false,
        var showBookmarksButton:Boolean = false,
        var exitButtonText:String?,
        var forceWakeLock:Boolean = false,
        var authType: AuthType?
    )

    /**
     * The AppConfig initializer passes every field except isRadioSupported (default true) and
     * isNewPaymentFlowEnabled (default false).
     */
    data class FeatureFlags(
        var isSmartFlowEnabled: Boolean = false,
        var isInterestSearchEnabled:Boolean = false,
        var isArticleSearchV2Enabled:Boolean = false,
        var isSmartSearchEnabled:Boolean = false,
        var isNewsfeedEnabled:Boolean = false,
        var isBookmarksEnabled:Boolean = false,
        var isBookmarksDialogEnabled:Boolean = false,
        var isBookmarksPageSetsEnabled:Boolean = false,
        var isOpinionEnabled:Boolean = false,
        var isGooglePlayEnabled:Boolean = false,
        var isUserChannelEnabled:Boolean = false,
        var isHideSharing:Boolean = false,
        var isVoteEnabled:Boolean = false,
        var isCommentsEnabled:Boolean = false,
        var isHotspotsEnable:Boolean = false,
        var isBeaconsEnabled:Boolean = false,
        var isTranslateEnabled:Boolean = false,
        var isSocialSigninEnabled:Boolean = false,
        var isPianoSigninEnabled:Boolean = false,
        var isFavouriteEnabled:Boolean = false,
        var isRadioSupported:Boolean = true,
        var screenshotDisabledCids:List<String> = listOf(),
        var isHideRegister:Boolean = false,
        var isShowCustomerSupport:Boolean = false,
        var isThemeSwitchingEnabled:Boolean = false,
        var isNewPaymentFlowEnabled:Boolean = false,
        var useSystemRateUs:Boolean = false,
        var hyphenationDisabled:Boolean = false,
        var showIssuesAutoCleanupOption:Boolean = true,
        var isIapAllowed:Boolean = true,
        var rateUsPromptDisabled:Boolean = true,
        var externalLogin:Boolean = false,
        var searchSnippetsDisabled:Boolean = false,
    )

    /**
     * isCatalogAvailable combines isCatalogEnabled from here with the SDK mode and its catalog
     * button.
     */
    data class NavigationOptions(
        var isHelpEnabled:Boolean = false,
        var isOpinionTrends:Boolean = false,
        var isHotSpotMapEnabled:Boolean = false,
        var isSettingsToolbarEnabled:Boolean = false,
        var isCatalogEnabled:Boolean = false
    )

    /**
     * No defaults, so every value must be supplied; updateInterval is in milliseconds.
     */
    data class CatalogSettings(
        var defaultAppPanel:Int,
        var booksSection:Boolean,
        var usePublicationDetailsAsOrderView:Boolean,
        var presentIssueAsExemplar:Boolean,
        var nonContextualSearchEnabled:Boolean,
        var issueOpenOrderIfNotDownloaded:Boolean,
        var issueOpenOrderAllowDirectOpen:Boolean,
        var updateInterval:Int,
        var issueBalanceAlert:Int,
        var cidPrivilege:String,
        var isShowTrialAlert:Boolean,
    )

    data class AnalyticsSettings(
        var isEnableGoogleAnalytics:Boolean = false,
        var googleAnalyticsWebId:String? = null
    )

    /**
     * AppConfig passes these by name, so this parameter order does not matter to it.
     */
    data class AboutInfoSettings(
        var facebookUrl: String? = null,
        var twitterUrl: String? = null,
        var instagramUrl: String? = null,
        var youtubeUrl: String? = null,
        var privacyPolicyUrl: String? = null,
        var legalUrl: String? = null
    )

    /**
     * Fields AppConfig does not pass keep these defaults: isOfflineActionsSupported false,
     * addCornerPageMenu false and pageviewImpressionThreshold 5000.
     */
    data class ReadingSettings (
        var minArticleWidth:Int = 0,
        var isAddWatermark:Boolean = true,
        var watermarkFormat:String = "",
        var isArticleToolbarPageViewButtonEnabled:Boolean = false,
        var isArticleToolbarListenButtonEnabled:Boolean = false,
        var isArticleToolbarCopyEnabled:Boolean = false,
        var isArticleHashsymbolInHashtagEnabled:Boolean = false,
        var isArticleOnlineShowByLine:Boolean = false,
        var isOfflineActionsSupported:Boolean = false,
        var showSimilarArticle:Boolean = false,
        var isNavigationPanelEnabled:Boolean = true,
        var showBookmarkSection:Boolean = true,
        var addCornerPageMenu:Boolean = false,
        var showLongTapMenuForEmptyArticle:Boolean = false,
        var openArticleInSeparateViewController:Boolean = true,
        var singleTapZoomDefault:Boolean = false,
        var showSection:Boolean = false,
        var channelFeedArticleAccessMode:ArticleAccessMode = ArticleAccessMode.Free,
        var channelFeedArticleAccessModeTrial:Boolean = false,
        var localTTSDefault:Boolean = false,
        var isZoomInOnPageViewSwitchEnabled:Boolean = true,
        var pageviewImpressionThreshold:Int = 5000
    ) {
        /** The search list that last opened an article showed all results, not the articles alone. */
        var showingAllResults = false
            private set

        // The only way to change showingAllResults from outside, since its setter is private.
        // Declared in the body, the property is left out of equals, hashCode, toString and copy,
        // so a copied ReadingSettings starts with false.
        fun setShowingAll(showingAll: Boolean) {
            showingAllResults = showingAll
        }
    }

    /**
     * These numbers are the ones stored in article_access_mode and
     * channel_feed_article_access_mode.
     */
    enum class ArticleAccessMode(val value:Int){
        Free(0),
        RequiresLogin(1),
        RequiresSubscription(2);

        companion object {
            /**
             * Unlike AuthType.fromValue this never returns null: an unmatched number such as 5
             * gives Free.
             */
            fun fromValue(value:Int):ArticleAccessMode{
                return values().firstOrNull{ x->x.value==value } ?: Free
            }
        }
    }

    data class PublicationsHubBannersSettings(
        var publicationsHubBannersOrder:String
    )

    /**
     * AppConfig passes every field, so these defaults apply only when built elsewhere. newsFeedApi
     * is var so that init can replace Unknown.
     */
    data class OemBuildParams(
        var publisherChannel:String = "",
        var publisherPushTopicChannel:String = "",
        var homeCollectionId:String = "",
        var homeCollectionName:String = "",
        var mandatoryAuthorization:Boolean = false,
        var singleTitleMode:Boolean = false,
        var showFreeIcon:Boolean = false,
        var showSplashLogin:Boolean = false,
        var bundlesSupported:Boolean = false,
        var sampleIssuesCids:List<String> = emptyList(),
        var useWebRegistration:Boolean = false,
        var registrationUrl:String = "",
        var updateAccountUrl:String = "",
        var selectBestFrontImage:Boolean = false,
        var hideRegister:Boolean = false,
        var passwordRecoveryUrl:String = "",
        var webUpdateSubscriptionUrl: String = "",
        var newsFeedApi:NewsfeedSource = NewsfeedSource.None,
        var autodownloadPromptCount:Int = 0,
        var autodownloadPromptDaysDelay:Int = 0,
        var isFreeApp:Boolean = false,
        var skipLibraryHubPage:Boolean = false,
        var onlineViewParams:OnlineViewParams = OnlineViewParams("","",OnlineViewLocation.Unknown),
        var manageDevicesUrl:String = "",
        var showFreeIconOnboarding:Boolean = false,
        var checkDownloadLicense:Boolean = false,
        var showGdprConsentBanner:Boolean = false,
        var isPopupArticleView:Boolean = false,
        var pianoClientId:String = "",
        var modernFeed:Boolean = false,
        var pianoClientBaseUrl:String = ""
        )

    /**
     * Unknown (-1) marks a number that matched no entry and gets resolved in init; None (0) means
     * no feed.
     */
    enum class NewsfeedSource(val value:Int){
        Unknown(-1),
        None(0),
        HomeFeed(1),
        PublicationsRSSFeed(2),
        Channel(3),
        Bookmarks(4);

        companion object {
            fun fromValue(value:Int): NewsfeedSource {
                // Any unmatched number, e.g. 9, becomes Unknown.
                return NewsfeedSource.values().firstOrNull{ x-> x.value == value } ?: Unknown
            }
        }
    }

    data class AdvertisementSettings(
        var isAdvertisementDisplayEnabled:Boolean = false
    )

    class AccessSettings(@JvmField var accessMode: ArticleAccessMode)

    /**
     * AppConfig fills the orders from comma-split resources, so an empty resource yields one empty
     * entry rather than an empty list.
     */
    data class OnboardingSettings(
        var isOnboardingSupported:Boolean = false,
        var interestPlaceholdersOrder:List<String> = emptyList(),
        var publicationPlaceholdersOrder:List<String> = emptyList()
    )

    data class ExperimentSettings(
        var signInTextsVariant:Int = 0,
        var onboardingBannerTextsVariant:Int = 0,
        var publicationDetailsSubscribeButtonText:Int = 0
    )

    /**
     * onlineview_location indexes these by declaration order, so reordering or inserting entries
     * changes which number means which location.
     */
    enum class OnlineViewLocation {
        More,
        About,
        Unknown
    }

    /**
     * No defaults; OemBuildParams' own default passes empty strings and Unknown.
     */
    data class OnlineViewParams (
        var onlineViewUrl:String,
        var onlineViewTitle:String,
        var location:OnlineViewLocation
    )

    /**
     * The -1 for autoCleanupDefault is only a constructor default; AppConfig always supplies a
     * parsed number.
     */
    data class SettingsOption(
        var isInfoEnabled:Boolean = false,
        var isTipsEnabled:Boolean = false,
        var isDataStoragePathEnabled:Boolean = false,
        var isBackgroundUpdatesEnabled:Boolean = false,
        var isSmartZoomEnabled:Boolean = false,
        var isFullscreenEnabled:Boolean = false,
        var isFullscreenHighlightsEnabled:Boolean = false,
        var isPostponeSleepEnabled:Boolean = false,
        var prefFeedbackEmail:String? = null,
        var prefFeedbackPhoneNumber:String? = null,
        var autoCleanupDefault:Int = -1,
        var isAccountManagementEnabled:Boolean = false,
        var isDeviceAccountManagementEnabled:Boolean = false,
        var isSubscriptionManagementEnabled:Boolean = false,
        var isRadioSupport:Boolean = false,
        var isLocalTTSAvailable:Boolean = false,
        var isSubscriptionChangeAllowed:Boolean = false,
        var isCreditCardManagementEnabled:Boolean = false,
        var showTimeLimitedLicenseDialog:Boolean = false
    )

}
