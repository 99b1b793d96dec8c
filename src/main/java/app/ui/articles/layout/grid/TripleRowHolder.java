/*
 * Binds up to two articles from an ArticleListModel into article1 and article2 through
 * bindWithLimit with 5, using the same looping pattern as TripleArticleHolder. Slot i pairs with
 * list entry i. A slot past the end of the list is left unbound and made invisible, so short or
 * empty lists do not throw.
 */
package app.ui.articles.layout.grid;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;

import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes;

import java.util.Arrays;
import java.util.List;

/**
 * Two-slot row that tolerates short lists: each slot shows its article through
 * bindWithLimit with 5, or is hidden.
 */
public final class TripleRowHolder extends ArticleViewHolder {
    public TripleRowHolder(View view) {
        super(view);
    }


    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        // Only two ids are listed, so entries from index 2 on are never shown even if the list
        // holds them.
        List<Integer> articleIds = Arrays.asList(R.id.article1, R.id.article2);
        int size = articleIds.size();
        for (int i = 0; i < size; i++) {
            ViewGroup viewGroup = this.itemView.findViewById(articleIds.get(i));
            if (viewGroup != null) {
                // Example: a one-entry list binds and shows article1, while article2 gets false
                // and turns invisible. Visibility is set both ways on every bind, so a slot hidden
                // earlier reappears when the holder is bound to a longer list.
                boolean hasArticle = articleListModel.articles.size() > i;
                if (hasArticle) {
                    ArticleViewBinder.Companion.bindWithLimit(articleListener, viewGroup, articleListModel.articles.get(i).article, 5, articleListModel.articles.get(i).sizeConfig);
                }
                // Slots without an article stay invisible but keep their space
                viewGroup.setVisibility(!hasArticle ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing, since bind restores visibility itself.
     */
    @Override
    public void recycle() {
    }
}
