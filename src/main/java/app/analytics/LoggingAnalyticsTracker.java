/*
 * Implements the analytics, sponsor and search tracker interfaces by turning each event into one
 * text line passed to AnalyticsHub.logger under the tag "Analytics". Many methods log a fixed
 * event name, and others add space-separated details such as titles, search terms, flags or
 * amounts formatted to two decimals. The HotzoneController given at construction is the only state
 * the class holds, and only the two sponsor tap methods read it, taking the current hotspot's id
 * and industry at call time. Two item methods log nothing, and no call depends on an earlier one.
 */
package app.analytics;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.news.mobile.client.data.library.Newspaper;
import app.hotzone.HotzoneController;
import app.logging.AnalyticsHub;
import app.news.mobile.client.data.article.Article;
import app.model.ArticleEvent;
import app.reader.model.ArticleIssue;
import app.reader.model.issue.IssueAccess;

public final class LoggingAnalyticsTracker implements AnalyticsTracker, SponsorTracker, SearchTracker {
    /**
     * Both sponsor tap methods dereference this controller's currentHotspot on each call, so the
     * controller and its current hotspot must be non-null whenever a sponsor tap is logged.
     */
    public final HotzoneController hotzoneController;

    /**
     * No hotspot data is read here, so a hotspot that changes after construction still shows up in
     * later sponsor lines.
     */
    public LoggingAnalyticsTracker(HotzoneController hotzoneController) {
        this.hotzoneController = hotzoneController;
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackLogin(String method, Service service) {
        // The line records the method string alone; for example, method "email" logs "event_login
        // method=email".
        AnalyticsHub.logger.log("Analytics", "event_login method=" + method);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSignUpMethod(String method) {
        // A null method prints as "null", because string concatenation converts null that way.
        AnalyticsHub.logger.log("Analytics", "event_sign_up  method=" + method);
    }

    /**
     * Writes one line of space-separated fields: the cart item's id, name, category value, price,
     * currency, quantity and value, then the newspaper's content id, title and analytics category
     * name. item and item.category must be non-null because both are dereferenced, while newspaper
     * may be null.
     */
    @Override // app.analytics.AnalyticsTracker
    public void trackAddToCart(AnalyticsTracker.CartItem item, Newspaper newspaper) {
        StringBuilder sb = new StringBuilder();
        // id and name go through StringBuilder.append, so a null id or name shows up as "null"
        // rather than throwing.
        sb.append("add_to_cart ").append(item.id).append(' ').append(item.name).append(' ').append(item.category.getValue()).append(' ');
        // The number is formatted to two decimals in the default locale, so the separator may be a
        // comma. For example, 3.999 becomes "4.00" and 4.5 becomes "4.50".
        sb.append(String.format("%.2f", item.price)).append(' ');
        sb.append(item.currency).append(' ').append(item.quantity).append(' ');
        // The value uses the same two-decimal format as the price and is logged as given, not
        // recomputed. For example, price 1.5, currency "USD", quantity 2 and value 3.0 log "1.50
        // USD 2 3.00".
        sb.append(String.format("%.2f", item.value)).append(' ');
        // Each content field falls back to its own placeholder. A null newspaper yields all three
        // placeholders, while a newspaper with only a null title replaces just the name.
        String contentId = newspaper != null ? newspaper.cid : null;
        sb.append(contentId != null ? contentId : "<NO CONTENT_ID>").append(' ');
        String contentName = newspaper != null ? newspaper.getTitle() : null;
        sb.append(contentName != null ? contentName : "<NO CONTENT_NAME>").append(' ');
        // The category null check guards the getAnalyticsName call, and a category whose analytics
        // name is null also falls back to the placeholder.
        String contentCategory = newspaper != null && newspaper.category != null ? newspaper.category.getAnalyticsName() : null;
        sb.append(contentCategory != null ? contentCategory : "<NO CONTENT_CATEGORY>");
        // With no newspaper the line ends "<NO CONTENT_ID> <NO CONTENT_NAME> <NO
        // CONTENT_CATEGORY>", with no trailing space after the last field.
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackPaymentConfirmation(AnalyticsTracker.EventType eventType) {
        // eventType must be non-null, since its getValue() text is what follows the colon and
        // space.
        AnalyticsHub.logger.log("Analytics", "PR_Payment_Confirmation_Displayed: " + eventType.getValue());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackPurchase(double amount, String currency) {
        // The amount is formatted to two decimals in the default locale before the currency; for
        // example, 9.999 and "EUR" log "ecommerce_purchase 10.00 EUR".
        AnalyticsHub.logger.log("Analytics", "ecommerce_purchase " + String.format("%.2f", amount) + ' ' + currency);
    }

    /**
     * The trial event and the three purchase events below each log a fixed name with no arguments.
     */
    @Override // app.analytics.AnalyticsTracker
    public void trackTrialSubscriptionStarted() {
        AnalyticsHub.logger.log("Analytics", "PR_TrialSubscriptionStarted");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackBundleSubscriptionPurchased() {
        AnalyticsHub.logger.log("Analytics", "PR_BundleSubscriptionPurchased");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackPremiumSubscriptionPurchased() {
        AnalyticsHub.logger.log("Analytics", "PR_PremiumSubscriptionPurchased");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSingleIssuePurchased() {
        AnalyticsHub.logger.log("Analytics", "PR_SingleIssuePurchased");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSplashScreen(Activity activity) {
        // Logs a fixed screen name. The activity is not part of the line, and the same holds for
        // every other screen method that takes only an activity.
        AnalyticsHub.logger.log("Analytics", "screen_splash");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackBillingInfoForm() {
        AnalyticsHub.logger.log("Analytics", "PR_BillingInfo_Form");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSignUpForm() {
        AnalyticsHub.logger.log("Analytics", "event_PR_Signup_Form");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSignInForm() {
        AnalyticsHub.logger.log("Analytics", "event_PR_Signin_Form");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackAddPaymentInfo() {
        AnalyticsHub.logger.log("Analytics", "add_payment_info");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackWelcomeScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_welcome");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSignInScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_auth_sign_in");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSignUpScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_auth_sign_up");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSocialSignUpScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_auth_social_sign_up");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackIssueFlowScreen(Activity activity, IssueAccess issueAccess) {
        StringBuilder sb = new StringBuilder("screen_PR_Issue_Flow ");
        // The result of getIssue() is dereferenced for its title, so issueAccess must return a
        // non-null issue; a null title prints as "null".
        ArticleIssue issue = issueAccess.getIssue();
        sb.append(issue.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackReplicaScreen(Activity activity, IssueAccess issueAccess) {
        StringBuilder sb = new StringBuilder("screen_PR_Replica ");
        // The format matches the issue flow screen, so only the prefix tells the two lines apart.
        ArticleIssue issue = issueAccess.getIssue();
        sb.append(issue.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackBookmarksScreen(Activity activity, Collection collection) {
        // collection must be non-null because its name field is read directly.
        AnalyticsHub.logger.log("Analytics", "screen_PR_Bookmarks " + collection.name);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackAccountsScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_PR_Accounts");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackFreeTrialScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_free_trial");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackExpiredFreeTrialScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_expired_free_trial");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackMySubscriptionsScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_PR_MySubscriptions");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackHomeLatestNewsScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_home_latest_news");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackHomeLatestIssuesScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_home_latest_issues");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackFeedFlowScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_PR_Feed_Flow");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackCatalogScreen(Activity activity, String path) {
        // The path is appended as is; for example, "news/world" logs "screen_PR_Catalog
        // news/world".
        AnalyticsHub.logger.log("Analytics", "screen_PR_Catalog " + path);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackArticleTextScreen(Activity activity, Article article) {
        StringBuilder sb = new StringBuilder("screen_PR_Article_Text ");
        // article must be non-null, and its title follows the prefix after one space.
        sb.append(article.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackCommentsScreen(Activity activity, Article article) {
        StringBuilder sb = new StringBuilder("screen_PR_Comments ");
        // The shape matches the article text line, and only the prefix differs.
        sb.append(article.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSearchScreen(Activity activity, String term, AnalyticsTracker.ContextName contextName) {
        // The result reads "screen_PR_Search <term> on <context>", with contextName written
        // through its toString(). A null term prints as "null".
        StringBuilder sb = new StringBuilder("screen_PR_Search ");
        sb.append(term);
        sb.append(" on ");
        sb.append(contextName);
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackListenScreen(Activity activity, Newspaper newspaper) {
        // newspaper must be non-null here, unlike in trackAddToCart, because getTitle() is called
        // on it without a check.
        AnalyticsHub.logger.log("Analytics", "screen_PR_Listen " + newspaper.getTitle());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSupplementScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_explore_supplement_screen");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackExplorePublicationDetailsScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_explore_publication_details");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackExploreOnlineStoriesScreen(Activity activity) {
        AnalyticsHub.logger.log("Analytics", "screen_explore_online_stories");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSettingsScreen(Activity activity, String section) {
        // section is appended after one space, and a null section prints as "null".
        AnalyticsHub.logger.log("Analytics", "screen_PR_Settings " + section);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackMainMenuSelection(String selection) {
        AnalyticsHub.logger.log("Analytics", "PR_Main_Menu " + selection);
    }

    /**
     * Emits no log line for a selected item.
     */
    @Override // app.analytics.AnalyticsTracker
    public void trackItemSelected(IssueAccess issueAccess) {
    }

    /**
     * Emits no log line.
     */
    @Override // app.analytics.AnalyticsTracker
    public void ignoreItemUpdate(IssueAccess issueAccess) {
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackEmailPermission(String permission, boolean granted) {
        // The boolean prints as true or false after the permission name, for example
        // "PR_Email_Permission marketing true".
        AnalyticsHub.logger.log("Analytics", "PR_Email_Permission " + permission + ' ' + granted);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackFavoriteAdded(Newspaper newspaper) {
        StringBuilder sb = new StringBuilder("PR_Favorite_Added ");
        // newspaper must be non-null. Its title is the only detail logged for favorites, here and
        // in trackFavoriteRemoved.
        sb.append(newspaper.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackFavoriteRemoved(Newspaper newspaper) {
        StringBuilder sb = new StringBuilder("PR_Favorite_Removed ");
        sb.append(newspaper.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackBookmarkChanged(Article article, String action) {
        StringBuilder sb = new StringBuilder("PR_Bookmark_Changed ");
        // The action comes before the title; for example, action "add" and title "T" log
        // "PR_Bookmark_Changed add for T".
        sb.append(action).append(" for ");
        sb.append(article.getTitle());
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackTranslate(String from, String to) {
        // Both language values are written as given, joined by " to ".
        AnalyticsHub.logger.log("Analytics", "PR_Translate " + from + " to " + to);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSharedContent(AnalyticsTracker.ContentType contentType, String title) {
        // contentType is converted through toString() by concatenation, unlike trackBanner's
        // arguments, which are logged through getValue().
        AnalyticsHub.logger.log("Analytics", "PR_Shared " + contentType + ' ' + title);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSubscribeToReadClick(String copy) {
        AnalyticsHub.logger.log("Analytics", "PR_UI_SubscribeToReadButton " + copy);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackBanner(AnalyticsTracker.BannerCard card, AnalyticsTracker.BannerAction action, AnalyticsTracker.BannerContext context) {
        // All three arguments must be non-null because getValue() is called on each one, and the
        // values are joined by single spaces.
        AnalyticsHub.logger.log("Analytics", "PR_Banner " + card.getValue() + ' ' + action.getValue() + ' ' + context.getValue());
    }

    /**
     * The threshold events carry no count argument; the number is part of the fixed name.
     */
    @Override // app.analytics.AnalyticsTracker
    public void trackThreshold10ArticlesFeed() {
        AnalyticsHub.logger.log("Analytics", "PR_Threshold_10articlesFeed");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackThreshold30ArticlesFeed() {
        AnalyticsHub.logger.log("Analytics", "PR_Threshold_30articlesFeed");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackThreshold10IssuesOpen() {
        AnalyticsHub.logger.log("Analytics", "PR_Threshold_10issuesopen");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackStoriesNavigation(String navigationType, String direction, Article article, boolean flag) {
        // The line holds only the navigation type and the direction, joined by a space.
        AnalyticsHub.logger.log("Analytics", "storiesNavigation " + navigationType + ' ' + direction);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackRichMediaTracking(ArticleEvent.RichMediaType richMediaType, String action) {
        // richMediaType is printed through its toString() and followed by the action.
        AnalyticsHub.logger.log("Analytics", "richMediaTracking " + richMediaType + ' ' + action);
    }

    /**
     * Logs the tapped title, its list position, and the current hotspot's id and industry. Both
     * hotspot fields are read from the controller when the tap is logged.
     */
    @Override // app.analytics.SponsorTracker
    public void trackSponsorWelcomeTap(Activity activity, int position, String title) {
        // currentHotspot is dereferenced without a null check, so a hotspot must be set before a
        // tap is logged.
        String hotspotId = this.hotzoneController.currentHotspot.hotspotId;
        StringBuilder sb = new StringBuilder();
        sb.append("PR_SponsorPDF_tap_WelcomeMessage for ");
        sb.append(title);
        sb.append(", listPosition=");
        sb.append(position);
        sb.append(", hotspotId=");
        // Null and empty ids both become "0", so a missing id reads the same as an id that is
        // literally "0"; industry below gets the same substitution.
        if (hotspotId == null || hotspotId.length() == 0) {
            hotspotId = "0";
        }
        sb.append(hotspotId);
        sb.append(", industry=");
        String industry = this.hotzoneController.currentHotspot.industry;
        if (industry == null || industry.length() == 0) {
            industry = "0";
        }
        sb.append(industry);
        // For example, title "Daily", position 2, hotspot id "" and industry "travel" give
        // "PR_SponsorPDF_tap_WelcomeMessage for Daily, listPosition=2, hotspotId=0,
        // industry=travel ", ending in the space added here.
        sb.append(" ");
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    /**
     * Follows the same steps and "0" substitutions as trackSponsorWelcomeTap, and only the prefix
     * differs, so keeping the two lines comparable means changing both formats together.
     */
    @Override // app.analytics.SponsorTracker
    public void trackSponsorCarouselTap(Activity activity, int position, String title) {
        String hotspotId = this.hotzoneController.currentHotspot.hotspotId;
        StringBuilder sb = new StringBuilder();
        sb.append("PR_SponsorPDF_tap_Carousel for ");
        sb.append(title);
        sb.append(", listPosition=");
        sb.append(position);
        sb.append(", hotspotId=");
        if (hotspotId == null || hotspotId.length() == 0) {
            hotspotId = "0";
        }
        sb.append(hotspotId);
        sb.append(", industry=");
        String industry = this.hotzoneController.currentHotspot.industry;
        if (industry == null || industry.length() == 0) {
            industry = "0";
        }
        sb.append(industry);
        sb.append(" ");
        AnalyticsHub.logger.log("Analytics", sb.toString());
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSearchActivated(Activity activity, String term) {
        // The term is logged exactly as given, after one space.
        AnalyticsHub.logger.log("Analytics", "PR_Search_Activated " + term);
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchInterestTabClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Interest_Tab_Click");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchInterestSeeAllClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Interest_SeeAll_Click");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchInterestClick(boolean flag) {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Interest_Click " + flag);
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchPublicationTabClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Publication_Tab_Click");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchPublicationSeeAllClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Publication_SeeAll_Click");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchPublicationClick(boolean flag) {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Publication_Click " + flag);
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchArticleTabClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Article_Tab_Click");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchArticleSeeAllClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Article_SeeAll_Click");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchArticleClick(boolean flag) {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Article_Click " + flag);
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchArticleLoaded(int count, boolean flag) {
        // count is written in decimal before the flag; for example, 25 and false give
        // "PR_Search_Article_Loaded 25 false".
        AnalyticsHub.logger.log("Analytics", "PR_Search_Article_Loaded " + count + ' ' + flag);
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchResults() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_Results");
    }

    @Override // app.analytics.SearchTracker
    public void trackSearchHistoryTermClick() {
        AnalyticsHub.logger.log("Analytics", "PR_Search_History_Term_Click");
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackSearchDropdownClick(Activity activity, String type, String term) {
        // type comes before term, each preceded by a single space.
        AnalyticsHub.logger.log("Analytics", "PR_Search_Dropdown_Clicked " + type + " " + term);
    }

    @Override // app.analytics.AnalyticsTracker
    public void trackReplicaPage(IssueAccess issueAccess) {
        // Logs a fixed name only. Nothing from issueAccess goes into the line, so pages from
        // different issues produce the same text.
        AnalyticsHub.logger.log("Analytics", "trackReplicaPage");
    }
}
