package app.nav;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.iap.IapProduct;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;

import java.util.ArrayList;

import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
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
