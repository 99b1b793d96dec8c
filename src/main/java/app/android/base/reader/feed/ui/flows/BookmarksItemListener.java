package app.android.base.reader.feed.ui.flows;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;

import app.article.preview.OpenPageSetClickListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.news.mobile.client.ui.article.model.IssueModel;
import app.ui.lists.ArticleListAdapter;

/** A tap on a row of the bookmarks list: an article opens, a saved page set opens the reader at its first page. */
public final class BookmarksItemListener implements ArticleListAdapter.ItemClickListener {
    public final BookmarksView view;

    public BookmarksItemListener(BookmarksView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View itemView, ArticleListAdapter adapter, int position) {
        ArticleModel item = adapter.getItem(position);
        if (item instanceof ArticleCard) {
            view.articleListener.onArticleClick(((ArticleCard) item).article);
        } else if (item instanceof IssueModel) {
            new OpenPageSetClickListener(((IssueModel) item).pageSet, view.articleListener).onClick(itemView);
        }
    }
}
