package app.analytics

import android.app.Activity
import app.reader.Article
import app.reader.ArticleEvent
import app.reader.IssueAccess
import app.reader.Newspaper
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

/**
 * Fans every call out to each registered tracker in list order, so an empty set makes every method
 * a no-op. An exception thrown by one tracker propagates out of forEach and stops the trackers
 * after it from receiving that event.
 */
class CompositeAnalyticsTracker(
    registeredTrackers: Set<@JvmSuppressWildcards AnalyticsTracker>,
) : AnalyticsTracker,
    SponsorTracker,
    SearchTracker {
    /**
     * Dispatch order is the order of this list: first the set's iteration order, then anything
     * appended by addTracker. Adding to the list while a forEach below is running, for example
     * from inside a tracker callback, throws ConcurrentModificationException because it is an
     * ArrayList.
     */
    val trackers: MutableList<AnalyticsTracker> = mutableListOf()

    /**
     * The set removes duplicates only here. Later additions to the list are not checked against
     * it.
     */
    init {
        trackers.addAll(registeredTrackers)
    }

    /**
     * Calls every tracker, whether or not it also implements SponsorTracker or SearchTracker.
     */
    override fun trackEvent(type: AnalyticsTracker.EventType) {
        trackers.forEach { it.trackEvent(type) }
    }

    override fun trackTransition(
        from: String,
        to: String,
    ) {
        trackers.forEach { it.trackTransition(from, to) }
    }

    override fun trackBack() {
        trackers.forEach { it.trackBack() }
    }

    override fun trackHome() {
        trackers.forEach { it.trackHome() }
    }

    override fun trackLibrary(context: Activity) {
        trackers.forEach { it.trackLibrary(context) }
    }

    override fun trackAccount(context: Activity) {
        trackers.forEach { it.trackAccount(context) }
    }

    override fun trackSettings() {
        trackers.forEach { it.trackSettings() }
    }

    override fun trackStore(context: Activity) {
        trackers.forEach { it.trackStore(context) }
    }

    override fun trackCart(context: Activity) {
        trackers.forEach { it.trackCart(context) }
    }

    override fun trackMenu(context: Activity) {
        trackers.forEach { it.trackMenu(context) }
    }

    override fun trackSearch(context: Activity, term: String) {
        trackers.forEach { it.trackSearch(context, term) }
    }

    override fun trackNewspaperOpen(context: Activity, newspaper: Newspaper) {
        trackers.forEach { it.trackNewspaperOpen(context, newspaper) }
    }

    override fun trackIssueOpen(context: Activity, newspaper: IssueAccess) {
        trackers.forEach { it.trackIssueOpen(context, newspaper) }
    }

    override fun trackCollectionOpen(context: Activity, collection: Collection) {
        trackers.forEach { it.trackCollectionOpen(context, collection) }
    }

    override fun trackSectionOpen(context: Activity, section: String) {
        trackers.forEach { it.trackSectionOpen(context, section) }
    }

    override fun trackArticleOpen(context: Activity, article: Article) {
        trackers.forEach { it.trackArticleOpen(context, article) }
    }

    override fun trackScreenClose(context: Activity) {
        trackers.forEach { it.trackScreenClose(context) }
    }

    override fun trackAppStart(activity: Activity) {
        trackers.forEach { it.trackAppStart(activity) }
    }

    override fun trackActivityStart(context: Activity) {
        trackers.forEach { it.trackActivityStart(context) }
    }

    override fun trackActivityStop(context: Activity) {
        trackers.forEach { it.trackActivityStop(context) }
    }

    override fun trackResume(context: Activity) {
        trackers.forEach { it.trackResume(context) }
    }

    override fun trackPause(context: Activity) {
        trackers.forEach { it.trackPause(context) }
    }

    override fun trackArticleShare(context: Activity, article: Article) {
        trackers.forEach { it.trackArticleShare(context, article) }
    }

    /**
     * Only trackers that also implement SponsorTracker get sponsor taps; the others are skipped
     * silently. filterIsInstance builds a fresh filtered list on every call.
     */
    override fun trackSponsorCarouselTap(activity: Activity, issueId: Int, title: String) {
        trackers.filterIsInstance<SponsorTracker>().forEach { it.trackSponsorCarouselTap(activity, issueId, title) }
    }
    override fun trackSponsorWelcomeTap(activity: Activity, issueId: Int, title: String) {
        trackers.filterIsInstance<SponsorTracker>().forEach { it.trackSponsorWelcomeTap(activity, issueId, title) }
    }

    override fun trackNewspaperShare(newspaper: Newspaper) {
        trackers.forEach { it.trackNewspaperShare(newspaper) }
    }

    override fun trackIssueShare(item: IssueAccess) {
        trackers.forEach { it.trackIssueShare(item) }
    }

    /**
     * A null item is forwarded unchanged, so each tracker must handle null itself. The same
     * applies to trackIssueView and to the Newspaper context in trackCartItem.
     */
    override fun trackIssueAccess(item: IssueAccess?) {
        trackers.forEach { it.trackIssueAccess(item) }
    }

    override fun trackArticleNavigation(
        navigationType: String,
        direction: String,
        article: Article,
        isTablet: Boolean,
    ) {
        trackers.forEach { it.trackArticleNavigation(navigationType, direction, article, isTablet) }
    }

    override fun trackSearchTermContext(
        context: Activity,
        term: String,
        contextName: AnalyticsTracker.ContextName,
    ) {
        trackers.forEach { it.trackSearchTermContext(context, term, contextName) }
    }

    /**
     * From here to trackSearchHistoryTermClick, events reach only trackers that also implement
     * SearchTracker. With three trackers of which one is a SearchTracker, each of these calls
     * reaches one tracker.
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

    override fun trackSearchArticleLoaded(position: Int, isFirstLoad: Boolean) {
        trackers.filterIsInstance<SearchTracker>().forEach { it.trackSearchArticleLoaded(position, isFirstLoad) }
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
     * AnalyticsTracker. trackSearch and trackSearchTermContext behave the same way.
     */
    override fun trackSearchWithType(context: Activity, type: String, term: String) {
        trackers.forEach { it.trackSearchWithType(context, type, term) } }

    override fun trackArticleAction(
        article: Article,
        action: String,
    ) {
        trackers.forEach { it.trackArticleAction(article, action) }
    }

    override fun trackRichMedia(
        type: ArticleEvent.RichMediaType,
        action: String,
    ) {
        trackers.forEach { it.trackRichMedia(type, action) }
    }

    override fun trackSignOut() {
        trackers.forEach { it.trackSignOut() }
    }

    override fun trackSelection(selection: String) {
        trackers.forEach { it.trackSelection(selection) }
    }

    override fun trackLogin(method: String) {
        trackers.forEach { it.trackLogin(method) }
    }

    override fun trackSubscribe(context: Activity) {
        trackers.forEach { it.trackSubscribe(context) }
    }

    override fun trackService(method: String, service: Service) {
        trackers.forEach { it.trackService(method, service) }
    }

    override fun trackIssueDownload(context: Activity, newspaper: IssueAccess) {
        trackers.forEach { it.trackIssueDownload(context, newspaper) }
    }

    override fun trackNewspaperView(newspaper: Newspaper) {
        trackers.forEach { it.trackNewspaperView(newspaper) }
    }

    override fun trackIssueView(item: IssueAccess?) {
        trackers.forEach { it.trackIssueView(item) }
    }

    override fun trackContentView(content: AnalyticsTracker.ContentType, title: String) {
        trackers.forEach { it.trackContentView(content, title) }
    }

    override fun trackCheckout(context: Activity) {
        trackers.forEach { it.trackCheckout(context) }
    }

    override fun trackDeepLink(context: Activity, path: String) {
        trackers.forEach { it.trackDeepLink(context, path) }
    }

    override fun trackPurchase(amount: Double, currency: String) {
        trackers.forEach { it.trackPurchase(amount, currency) }
    }

    override fun trackCartItem(item: AnalyticsTracker.CartItem, context: Newspaper?) {
        trackers.forEach { it.trackCartItem(item, context) }
    }

    override fun trackNotification() {
        trackers.forEach { it.trackNotification() }
    }

    override fun trackBannerAction(
        card: AnalyticsTracker.BannerCard,
        action: AnalyticsTracker.Action,
        context: AnalyticsTracker.ActionContext,
    ) {
        trackers.forEach { it.trackBannerAction(card, action, context) }
    }

    override fun trackDownload() {
        trackers.forEach { it.trackDownload() }
    }

    override fun trackRefresh() {
        trackers.forEach { it.trackRefresh() }
    }

    override fun trackError(context: Activity) {
        trackers.forEach { it.trackError(context) }
    }

    override fun trackRetry() {
        trackers.forEach { it.trackRetry() }
    }

    override fun trackClear() {
        trackers.forEach { it.trackClear() }
    }

    override fun trackTutorial() {
        trackers.forEach { it.trackTutorial() }
    }

    override fun trackOnboarding(context: Activity) {
        trackers.forEach { it.trackOnboarding(context) }
    }
    override fun trackPermission(permission: String, granted: Boolean) {
        trackers.forEach { it.trackPermission(permission, granted) }
    }

    override fun trackTrial() {
        trackers.forEach { it.trackTrial() }
    }

    override fun trackShare(copy: String) {
        trackers.forEach { it.trackShare(copy) }
    }

    /**
     * Appends to the end of the list, so the new tracker receives events after the ones already
     * present. It does not check for duplicates: adding a tracker that is already present makes it
     * receive every event twice. The Boolean result from MutableList.add is always true here.
     */
    fun addTracker(tracker: AnalyticsTracker) = trackers.add(tracker)
}
