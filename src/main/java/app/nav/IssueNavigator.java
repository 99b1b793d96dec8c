package app.nav;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.iap.IapProduct;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.ArrayList;

import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
import app.reader.client.core.search.pager.ArticleOpenCallback;
import app.reader.model.ArticleImage;
import app.reader.model.flow.layout.ArticleInfo;
import app.routing.stack.ScreenRouter;

/** Takes the user to the app's screens about issues. */
public class IssueNavigator {
    /** The router of the host activity the context belongs to. */
    public static ScreenRouter routerFor(Context context) {
        while (!(context instanceof HostContext)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new ScreenRouter((HostContext) context);
    }

    /** Shows the catalog's newspapers the filter finds. */
    public void openSearch(ScreenRouter router, NewspaperFilter filter, boolean haveIssues, boolean onlyTitles) {
        router.show(ServiceLocator.getInstance().getScreenFactory().createFilteredCatalogScreen(filter, haveIssues, onlyTitles));
    }

    /** Shows the library with the arguments; the flags (downloaded issues only, editing) are not used yet. */
    public void openLibrary(ScreenRouter router, boolean downloaded, boolean edit, Bundle arguments) {
        router.show(ServiceLocator.getInstance().getScreenFactory().createLibraryScreen(arguments));
    }

    /** Opens the section's feed, as a tap on it in the feed does. */
    public void openSection(ScreenRouter router, HomeFeedSection section) {
        new NativeFlowPresenter(router.getHost()).openHomeFeedSection(section);
    }

    /** Opens the article's page, as a tap on it in the feed does. */
    public void openArticleFromFeed(ScreenRouter router, Article article) {
        new NativeFlowPresenter(router.getHost()).onArticleClick(article);
    }

    /**
     * Opens the article's page, then tells the callback and runs onShown. The picture, the
     * translation and the fifth argument do not change the page yet.
     */
    public void openArticleDetail(ScreenRouter router, Article article, ArticleImage image, ArticleOpenCallback callback,
            Object extra, ArticleInfo translation, Runnable onShown) {
        openArticleFromFeed(router, article);
        callback.onArticleOpened();
        onShown.run();
    }

    /** Shows a newspaper's issues with what it sells. */
    public void openIssues(HostContext host, GetIssuesResponse response) {
        showIssues(routerFor(host), response, true);
    }

    /** Shows the issue screen of a newspaper's issues, and with withProducts its products. */
    public void showIssues(ScreenRouter router, GetIssuesResponse response, boolean withProducts) {
        Bundle arguments = new Bundle();
        arguments.putString(NativeFlowPresenter.ISSUE_CID, response.getIssueDoc().get("cid"));
        arguments.putString(NativeFlowPresenter.ISSUE_TITLE, response.getIssueDoc().get("title"));
        String dates = response.getIssueDoc().get("dates");
        arguments.putStringArray(NativeFlowPresenter.ISSUE_DATES, dates == null || dates.isEmpty() ? new String[0] : dates.split(","));
        ArrayList<String> products = new ArrayList<>();
        if (withProducts && response.getProducts() != null) {
            for (IapProduct product : response.getProducts()) {
                products.add(product.getName());
            }
        }
        arguments.putStringArrayList(NativeFlowPresenter.ISSUE_PRODUCTS, products);
        router.show(ServiceLocator.getInstance().getScreenFactory().createIssueScreen(arguments));
    }

    /** Shows the subscription screen in the host activity the context belongs to. */
    public void openSubscriptions(Context context) {
        routerFor(context).show(ServiceLocator.getInstance().getScreenFactory().createSubscriptionScreen(false));
    }
}
