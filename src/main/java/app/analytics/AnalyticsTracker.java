package app.analytics;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.model.ArticleEvent;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.data.library.Newspaper;
import app.reader.model.issue.IssueAccess;

/**
 * The app's analytics events: sign-in and purchases, the screens shown, and what the reader does
 * in them. ServiceLocator's analytics hands each event to every tracker of the app.
 */
public interface AnalyticsTracker {
    void trackLogin(String method, Service service);

    void trackSignUpMethod(String method);

    void trackAddToCart(CartItem item, Newspaper newspaper);

    void trackPaymentConfirmation(EventType eventType);

    void trackPurchase(double amount, String currency);

    void trackTrialSubscriptionStarted();

    void trackBundleSubscriptionPurchased();

    void trackPremiumSubscriptionPurchased();

    void trackSingleIssuePurchased();

    void trackSplashScreen(Activity activity);

    void trackBillingInfoForm();

    void trackSignUpForm();

    void trackSignInForm();

    void trackAddPaymentInfo();

    void trackWelcomeScreen(Activity activity);

    void trackSignInScreen(Activity activity);

    void trackSignUpScreen(Activity activity);

    void trackSocialSignUpScreen(Activity activity);

    void trackIssueFlowScreen(Activity activity, IssueAccess issueAccess);

    void trackReplicaScreen(Activity activity, IssueAccess issueAccess);

    void trackBookmarksScreen(Activity activity, Collection collection);

    void trackAccountsScreen(Activity activity);

    void trackFreeTrialScreen(Activity activity);

    void trackExpiredFreeTrialScreen(Activity activity);

    void trackMySubscriptionsScreen(Activity activity);

    void trackHomeLatestNewsScreen(Activity activity);

    void trackHomeLatestIssuesScreen(Activity activity);

    void trackFeedFlowScreen(Activity activity);

    void trackCatalogScreen(Activity activity, String path);

    void trackArticleTextScreen(Activity activity, Article article);

    void trackCommentsScreen(Activity activity, Article article);

    void trackSearchScreen(Activity activity, String term, ContextName contextName);

    void trackListenScreen(Activity activity, Newspaper newspaper);

    void trackSupplementScreen(Activity activity);

    void trackExplorePublicationDetailsScreen(Activity activity);

    void trackExploreOnlineStoriesScreen(Activity activity);

    void trackSettingsScreen(Activity activity, String section);

    void trackMainMenuSelection(String selection);

    void trackItemSelected(IssueAccess issueAccess);

    void ignoreItemUpdate(IssueAccess issueAccess);

    void trackEmailPermission(String permission, boolean granted);

    void trackFavoriteAdded(Newspaper newspaper);

    void trackFavoriteRemoved(Newspaper newspaper);

    void trackBookmarkChanged(Article article, String action);

    void trackTranslate(String from, String to);

    void trackSharedContent(ContentType contentType, String title);

    void trackSubscribeToReadClick(String copy);

    void trackBanner(BannerCard card, BannerAction action, BannerContext context);

    void trackThreshold10ArticlesFeed();

    void trackThreshold30ArticlesFeed();

    void trackThreshold10IssuesOpen();

    void trackStoriesNavigation(String navigationType, String direction, Article article, boolean flag);

    void trackRichMediaTracking(ArticleEvent.RichMediaType richMediaType, String action);

    void trackSearchActivated(Activity activity, String term);

    void trackSearchDropdownClick(Activity activity, String type, String term);

    void trackReplicaPage(IssueAccess issueAccess);

    /** The kind of payment confirmation shown, under its analytics name. */
    interface EventType {
        String getValue();
    }

    /** Where a search was made; logged through its toString(). */
    interface ContextName {
    }

    /** What was shared or acted on. */
    enum ContentType {
        Campaign
    }

    /** The kind of banner card, under its analytics name. */
    interface BannerCard {
        String getValue();
    }

    /** What the reader did with a banner, under its analytics name. */
    interface BannerAction {
        String getValue();
    }

    /** Where a banner was shown, under its analytics name. */
    interface BannerContext {
        String getValue();
    }

    /** A product put in the cart: price and value in the given currency. */
    final class CartItem {
        public final String id;
        public final String name;
        public final Category category;
        public final double price;
        public final String currency;
        public final int quantity;
        public final double value;

        public CartItem(String id, String name, Category category, double price, String currency, int quantity, double value) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.price = price;
            this.currency = currency;
            this.quantity = quantity;
            this.value = value;
        }

        /** The product's category, under its analytics name. */
        public interface Category {
            String getValue();
        }
    }
}
