/*
 * Fans out every analytics event to a list of trackers, so callers can hold one AnalyticsTracker
 * that also serves as a SponsorTracker or SearchTracker. The list starts with the injected set and
 * can grow through addTracker. Each override walks the current list in order and forwards its
 * arguments unchanged. Events declared only on SponsorTracker or SearchTracker reach only list
 * members that implement that interface, while all other events reach every member. Nothing is
 * caught, so an exception from one tracker stops delivery to the trackers after it and reaches the
 * caller.
 */
package app.analytics

import android.app.Activity
import app.news.mobile.client.data.article.Article
import app.model.ArticleEvent
import app.reader.model.issue.IssueAccess
import app.news.mobile.client.data.library.Newspaper
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

class CompositeAnalyticsTracker(
    registeredTrackers: Set<@JvmSuppressWildcards AnalyticsTracker>,
) : AnalyticsTracker,
    SponsorTracker,
    SearchTracker {
    /**
     * Public and mutable, so outside code can add or remove trackers directly as well as through
     * addTracker. Delivery order is list order: first the set's iteration order, then trackers
     * appended later.
     */
    val trackers: MutableList<AnalyticsTracker> = mutableListOf()

    /**
     * Runs after the property initializer above, so the list already exists when the injected
     * trackers are added.
     */
    init {
        trackers.addAll(registeredTrackers)
    }

    /**
     * A typical broadcast: with trackers [A, B], A's call runs to completion before B's starts,
     * and with an empty list the call does nothing.
     */
    override fun trackPaymentConfirmation(type: AnalyticsTracker.EventType) {
        // These plain loops iterate trackers itself, so a tracker that adds to the list from
        // inside its callback makes the list iterator throw ConcurrentModificationException on its
        // next step.
        trackers.forEach { it.trackPaymentConfirmation(type) }
    }

    override fun trackTranslate(
        from: String,
        to: String,
    ) {
        trackers.forEach { it.trackTranslate(from, to) }
    }

    override fun trackBundleSubscriptionPurchased() {
        trackers.forEach { it.trackBundleSubscriptionPurchased() }
    }

    override fun trackPremiumSubscriptionPurchased() {
        trackers.forEach { it.trackPremiumSubscriptionPurchased() }
    }

    /**
     * The Activity is only passed through, and the composite keeps no reference to it after the
     * loop ends.
     */
    override fun trackWelcomeScreen(context: Activity) {
        trackers.forEach { it.trackWelcomeScreen(context) }
    }

    override fun trackAccountsScreen(context: Activity) {
        trackers.forEach { it.trackAccountsScreen(context) }
    }

    override fun trackSingleIssuePurchased() {
        trackers.forEach { it.trackSingleIssuePurchased() }
    }

    override fun trackSignInScreen(context: Activity) {
        trackers.forEach { it.trackSignInScreen(context) }
    }

    override fun trackSignUpScreen(context: Activity) {
        trackers.forEach { it.trackSignUpScreen(context) }
    }

    override fun trackSocialSignUpScreen(context: Activity) {
        trackers.forEach { it.trackSocialSignUpScreen(context) }
    }

    override fun trackSearchActivated(context: Activity, term: String) {
        trackers.forEach { it.trackSearchActivated(context, term) }
    }

    override fun trackListenScreen(context: Activity, newspaper: Newspaper) {
        trackers.forEach { it.trackListenScreen(context, newspaper) }
    }

    override fun trackIssueFlowScreen(context: Activity, issueAccess: IssueAccess) {
        trackers.forEach { it.trackIssueFlowScreen(context, issueAccess) }
    }

    override fun trackBookmarksScreen(context: Activity, collection: Collection) {
        trackers.forEach { it.trackBookmarksScreen(context, collection) }
    }

    override fun trackSettingsScreen(context: Activity, section: String) {
        trackers.forEach { it.trackSettingsScreen(context, section) }
    }

    override fun trackArticleTextScreen(context: Activity, article: Article) {
        trackers.forEach { it.trackArticleTextScreen(context, article) }
    }

    override fun trackFreeTrialScreen(context: Activity) {
        trackers.forEach { it.trackFreeTrialScreen(context) }
    }

    override fun trackSplashScreen(activity: Activity) {
        trackers.forEach { it.trackSplashScreen(activity) }
    }

    override fun trackExpiredFreeTrialScreen(context: Activity) {
        trackers.forEach { it.trackExpiredFreeTrialScreen(context) }
    }

    override fun trackHomeLatestNewsScreen(context: Activity) {
        trackers.forEach { it.trackHomeLatestNewsScreen(context) }
    }

    override fun trackHomeLatestIssuesScreen(context: Activity) {
        trackers.forEach { it.trackHomeLatestIssuesScreen(context) }
    }

    override fun trackFeedFlowScreen(context: Activity) {
        trackers.forEach { it.trackFeedFlowScreen(context) }
    }

    override fun trackCommentsScreen(context: Activity, article: Article) {
        trackers.forEach { it.trackCommentsScreen(context, article) }
    }

    /**
     * filterIsInstance builds a fresh list of the members that also implement SponsorTracker on
     * each call. Example: with [A, S] where only S is a SponsorTracker, only S receives the tap
     * and A never hears of it.
     */
    override fun trackSponsorCarouselTap(activity: Activity, position: Int, title: String) {
        trackers.filterIsInstance<SponsorTracker>().forEach { it.trackSponsorCarouselTap(activity, position, title) }
    }
    /**
     * Same filtering as trackSponsorCarouselTap. position and title are forwarded without checks,
     * so any range rule for position belongs to the receiving trackers.
     */
    override fun trackSponsorWelcomeTap(activity: Activity, position: Int, title: String) {
        trackers.filterIsInstance<SponsorTracker>().forEach { it.trackSponsorWelcomeTap(activity, position, title) }
    }

    override fun trackFavoriteAdded(newspaper: Newspaper) {
        trackers.forEach { it.trackFavoriteAdded(newspaper) }
    }

    override fun trackItemSelected(item: IssueAccess) {
        trackers.forEach { it.trackItemSelected(item) }
    }

    /**
     * A null item is forwarded unchanged, so each tracker must handle null itself. The same
     * applies to trackReplicaPage and to the Newspaper argument in trackAddToCart.
     */
    override fun ignoreItemUpdate(item: IssueAccess?) {
        trackers.forEach { it.ignoreItemUpdate(item) }
    }

    /**
     * All four arguments reach every tracker unchanged, and isTablet is not computed here, so the
     * caller decides it.
     */
    override fun trackStoriesNavigation(
        navigationType: String,
        direction: String,
        article: Article,
        isTablet: Boolean,
    ) {
        trackers.forEach { it.trackStoriesNavigation(navigationType, direction, article, isTablet) }
    }

    override fun trackSearchScreen(
        context: Activity,
        term: String,
        contextName: AnalyticsTracker.ContextName,
    ) {
        trackers.forEach { it.trackSearchScreen(context, term, contextName) }
    }

    /**
     * The filtered copy is built before any tracker runs. A tracker added to the list during this
     * loop is therefore not called until the next search event, and the loop itself raises no
     * ConcurrentModificationException.
     */
    override fun trackSearchResults() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchResults() }
    }

    override fun trackSearchPublicationTabClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchPublicationTabClick() }
    }

    override fun trackSearchArticleTabClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchArticleTabClick() }
    }

    override fun trackSearchArticleClick(visible: Boolean) {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchArticleClick(visible) }
    }

    /**
     * Example: trackSearchArticleLoaded(20, true) reaches each SearchTracker as (20, true). Any
     * limit on count or meaning of the first load is left to the receiver.
     */
    override fun trackSearchArticleLoaded(count: Int, isFirstLoad: Boolean) {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchArticleLoaded(count, isFirstLoad) }
    }

    override fun trackSearchArticleSeeAllClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchArticleSeeAllClick() }
    }

    override fun trackSearchPublicationClick(visible: Boolean) {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchPublicationClick(visible) }
    }

    override fun trackSearchPublicationSeeAllClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchPublicationSeeAllClick() }
    }

    /**
     * This method and the three after it close on the same line as the call. Each still sends only
     * to members that implement SearchTracker.
     */
    override fun trackSearchInterestTabClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchInterestTabClick() } }

    override fun trackSearchInterestClick(visible: Boolean) {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchInterestClick(visible) } }

    override fun trackSearchInterestSeeAllClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchInterestSeeAllClick() } }

    override fun trackSearchHistoryTermClick() {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchHistoryTermClick() } }

    /**
     * Unlike the search methods above, this one goes to all trackers because it is declared on
     * AnalyticsTracker. trackSearchActivated and trackSearchScreen behave the same way.
     */
    override fun trackSearchDropdownClick(context: Activity, type: String, term: String) {
        trackers.forEach { it.trackSearchDropdownClick(context, type, term) } }

    override fun trackBookmarkChanged(
        article: Article,
        action: String,
    ) {
        trackers.forEach { it.trackBookmarkChanged(article, action) }
    }

    override fun trackRichMediaTracking(
        type: ArticleEvent.RichMediaType,
        action: String,
    ) {
        trackers.forEach { it.trackRichMediaTracking(type, action) }
    }

    override fun trackBillingInfoForm() {
        trackers.forEach { it.trackBillingInfoForm() }
    }

    override fun trackMainMenuSelection(selection: String) {
        trackers.forEach { it.trackMainMenuSelection(selection) }
    }

    override fun trackSignUpMethod(method: String) {
        trackers.forEach { it.trackSignUpMethod(method) }
    }

    override fun trackMySubscriptionsScreen(context: Activity) {
        trackers.forEach { it.trackMySubscriptionsScreen(context) }
    }

    /**
     * The Service value is forwarded as is, and no tracker is skipped based on it.
     */
    override fun trackLogin(method: String, service: Service) {
        trackers.forEach { it.trackLogin(method, service) }
    }

    override fun trackReplicaScreen(context: Activity, issueAccess: IssueAccess) {
        trackers.forEach { it.trackReplicaScreen(context, issueAccess) }
    }

    override fun trackFavoriteRemoved(newspaper: Newspaper) {
        trackers.forEach { it.trackFavoriteRemoved(newspaper) }
    }

    override fun trackReplicaPage(item: IssueAccess?) {
        trackers.forEach { it.trackReplicaPage(item) }
    }

    override fun trackSharedContent(content: AnalyticsTracker.ContentType, title: String) {
        trackers.forEach { it.trackSharedContent(content, title) }
    }

    override fun trackSupplementScreen(context: Activity) {
        trackers.forEach { it.trackSupplementScreen(context) }
    }

    override fun trackCatalogScreen(context: Activity, path: String) {
        trackers.forEach { it.trackCatalogScreen(context, path) }
    }

    /**
     * amount and currency are forwarded raw, with no rounding, conversion or currency check. A
     * value such as 4.99 with "USD" reaches each tracker as 4.99 and "USD".
     */
    override fun trackPurchase(amount: Double, currency: String) {
        trackers.forEach { it.trackPurchase(amount, currency) }
    }

    override fun trackAddToCart(item: AnalyticsTracker.CartItem, newspaper: Newspaper?) {
        trackers.forEach { it.trackAddToCart(item, newspaper) }
    }

    override fun trackSignUpForm() {
        trackers.forEach { it.trackSignUpForm() }
    }

    /**
     * The banner card, action and context travel together to each tracker, so every receiver sees
     * the same combination for one call.
     */
    override fun trackBanner(
        card: AnalyticsTracker.BannerCard,
        action: AnalyticsTracker.BannerAction,
        context: AnalyticsTracker.BannerContext,
    ) {
        trackers.forEach { it.trackBanner(card, action, context) }
    }

    override fun trackSignInForm() {
        trackers.forEach { it.trackSignInForm() }
    }

    override fun trackAddPaymentInfo() {
        trackers.forEach { it.trackAddPaymentInfo() }
    }

    override fun trackExplorePublicationDetailsScreen(context: Activity) {
        trackers.forEach { it.trackExplorePublicationDetailsScreen(context) }
    }

    /**
     * Fires once per call. The composite does not remember whether the threshold was already
     * reported, so any once-only rule is left to callers or receivers. The same holds for the
     * other threshold methods below.
     */
    override fun trackThreshold10ArticlesFeed() {
        trackers.forEach { it.trackThreshold10ArticlesFeed() }
    }

    override fun trackThreshold30ArticlesFeed() {
        trackers.forEach { it.trackThreshold30ArticlesFeed() }
    }

    override fun trackThreshold10IssuesOpen() {
        trackers.forEach { it.trackThreshold10IssuesOpen() }
    }

    override fun trackExploreOnlineStoriesScreen(context: Activity) {
        trackers.forEach { it.trackExploreOnlineStoriesScreen(context) }
    }
    /**
     * permission and granted are passed unchanged, so a denial reaches each tracker as granted =
     * false rather than being dropped.
     */
    override fun trackEmailPermission(permission: String, granted: Boolean) {
        trackers.forEach { it.trackEmailPermission(permission, granted) }
    }

    override fun trackTrialSubscriptionStarted() {
        trackers.forEach { it.trackTrialSubscriptionStarted() }
    }

    /**
     * copy is forwarded untouched to every tracker, with no trimming or empty-string check.
     */
    override fun trackSubscribeToReadClick(copy: String) {
        trackers.forEach { it.trackSubscribeToReadClick(copy) }
    }

    /**
     * Appends at the end, so the new tracker receives events after all existing ones, and the call
     * returns the Boolean from MutableList.add. Nothing stops a tracker already present from being
     * added again, and it then receives every event twice.
     */
    fun addTracker(tracker: AnalyticsTracker) = trackers.add(tracker)
}
