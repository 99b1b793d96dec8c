/*
 * Binds a card for a shared page set: owner name, page thumbnails, owner avatar, and a menu button
 * that opens the page set. Page order depends on whether the newspaper reads right to left. If the
 * local library knows the newspaper, its flag is used at once. Otherwise bind fetches the issue,
 * maps it to a second request with IssueIdMapper, and binds on the main thread through
 * RtlResponseConsumer or, on failure, ErrorFallbackConsumer. All subscriptions go into one
 * CompositeDisposable, which recycle clears along with the loaded images.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;
import com.evsanor.pressreader.android.view.AvatarView;
import adapter.spec.AdapterLayoutSpec;
import app.client.mobile.reader.bus.EventBus;
import app.reader.images.AvatarLoader;
import app.news.mobile.client.data.library.Newspaper;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.ui.article.event.IssueChangedEvent;
import app.news.mobile.client.ui.article.issue.PageSet;
import app.article.pages.PageSetRequest;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.ui.article.model.IssueModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.news.mobile.client.util.common.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class IssueCardHolder extends ArticleViewHolder {

    public static final int TYPE_ISSUE     = 0;

    public AvatarView avatarView;
    public PageSetView pagesView;
    public TextView ownerView;

    /**
     * Holds every subscription bind starts. clear disposes them but keeps the container usable for
     * the next bind.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept from the latest bind so the menu click can build its PageSetRequest.
     */
    public Service service;

    public View contextMenuView;

    public IssueCardHolder(View itemView) {
        super(itemView);
        ownerView = itemView.findViewById(R.id.owner);
        pagesView = itemView.findViewById(R.id.pages_frame);
        avatarView = itemView.findViewById(R.id.avatar);
        contextMenuView = itemView.findViewById(R.id.image_contextMenu);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {

        IssueModel model = (IssueModel) articleModel;

        this.service = service;

        PageSet pageSet = model.pageSet;

        // A null result means the library doesn't hold this newspaper, so the direction has to be
        // fetched.
        Newspaper newspaper = ServiceLocator.getInstance().getLibrary().findByCid(pageSet.newspaperId);

        if (newspaper != null){
            bindIssue(pageSet, newspaper.rightToLeft, listener, articlePreviewLayoutManager);
        } else {
            disposables.add(AppContext.fetchIssue(service, pageSet.issueId)
                  .flatMap(new IssueIdMapper(this, service))
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(
                          new RtlResponseConsumer(this, pageSet, listener, articlePreviewLayoutManager),
                          new ErrorFallbackConsumer(this, pageSet, listener, articlePreviewLayoutManager)));
        }

        // Each bind adds a new IssueChangedEvent listener; the earlier listener is disposed only
        // when recycle clears the set.
        disposables.add(EventBus.instance.listen(IssueChangedEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(IssueChangedConsumer.INSTANCE));
    }
    public final void bindIssue(final PageSet pageSet, boolean rightToLeft, final ArticleListener listener, ArticlePreviewLayoutManager articlePreviewLayoutManager) {
        ownerView.setText(pageSet.ownerName);
        pagesView.bind(pageSet.pages, pageSet.pageSetId, rightToLeft, true, listener, articlePreviewLayoutManager);
        avatarView.setAvatar(pageSet.ownerName, pageSet.ownerAvatarUrl);

        contextMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the service field at click time, so the request uses the service from the
                // most recent bind.
                PageSetRequest request = new PageSetRequest(pageSet, service);
                listener.openPageSet(request, contextMenuView);
            }
        });
    }

    @Override
    public void recycle() {
      AvatarLoader.clear(pagesView.getContext(), pagesView.images);
      AvatarLoader.clear(itemView.getContext(), avatarView);

        // Disposing here stops a pending issue fetch from binding into a holder already reused for
        // another row.
        disposables.clear();
    }

}
