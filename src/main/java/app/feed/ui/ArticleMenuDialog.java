package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.hawgsillustrated.android.R;

import java.util.ArrayList;
import java.util.List;

import app.android.base.reader.feed.ui.dialogs.CopyArticleDialog;
import app.android.base.reader.feed.ui.events.BookmarkToggleEvent;
import app.client.mobile.reader.bus.EventBus;
import app.data.extensions.DataExtensions;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.publications.catalog.hub.SubscriptionState;
import app.reader.services.ServiceUtils;
import app.ui.lists.ArticleListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The feed's article menu, opened from a card's menu button: open the article (or the
 * subscriptions, when reading it needs one), share it, copy its text and, for a signed-in user,
 * delete the post and add or remove its bookmark.
 */
public class ArticleMenuDialog extends AlertDialog {
    /** What the open item does when no subscription is needed. */
    public interface Listener {
        void onAction();
    }

    public final Context context;
    public final Listener listener;
    public final ListView listView;
    /** Billing is not part of the app: the user holds no subscription. */
    public SubscriptionState subscriptionState = new SubscriptionState(false);

    public ArticleMenuDialog(Context context, Article article, Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setTitle(article.getTitle().text);
        List<String> titles = new ArrayList<>();
        List<ArticleListAdapter.ItemClickListener> items = new ArrayList<>();
        titles.add(context.getString(R.string.menu_open_article));
        items.add(new SubscribeDialogListener(this, article));
        titles.add(context.getString(R.string.menu_share_article));
        items.add((view, adapter, position) -> {
            dismiss();
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, article.getTitle().text);
            context.startActivity(Intent.createChooser(share, null));
        });
        titles.add(context.getString(R.string.menu_copy_article));
        items.add((view, adapter, position) -> {
            dismiss();
            new CopyArticleDialog(context, article).show();
        });
        if (ServiceUtils.isAuthorized(ServiceLocator.getInstance().getServiceManager().getCurrentService())) {
            titles.add(context.getString(R.string.menu_delete_post));
            items.add(new DeletePostListener(this, article));
            titles.add(context.getString(R.string.menu_bookmark_add));
            items.add((view, adapter, position) -> bookmark(article, true));
            titles.add(context.getString(R.string.menu_bookmark_remove));
            items.add((view, adapter, position) -> bookmark(article, false));
        }
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> items.get(position).onItemClick(view, null, position));
        setView(listView);
    }

    /** Adds the article to the user's bookmarks, or removes it from every collection; the bus and analytics are told. */
    private void bookmark(Article article, boolean add) {
        dismiss();
        String action = add ? "add" : "remove";
        DataExtensions.request(ServiceLocator.getInstance().getServiceManager().getCurrentService(), "POST",
                "bookmarks/" + action + "?article=" + Uri.encode(article.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    ServiceLocator.getInstance().analytics.trackBookmarkChanged(article, action);
                    EventBus.instance.events.onNext(new BookmarkToggleEvent(article, add));
                }, Throwable::printStackTrace);
    }
}
