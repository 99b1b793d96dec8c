/*
 * Binds up to three articles from an ArticleListModel into the article1, article2 and article3
 * slots, walking the slot ids in order and pairing slot i with list entry i. Unlike the
 * fixed-count holders it tolerates short lists: a slot whose index is past the end of the list is
 * not bound and is made invisible.
 */
package app.articles.preview.holders;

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

public final class TripleArticleHolder extends ArticleViewHolder {
    public TripleArticleHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        // The order of ids fixes the pairing: article1 gets entry 0, article2 entry 1 and article3
        // entry 2.
        List<Integer> articleIds = Arrays.asList(R.id.article1, R.id.article2, R.id.article3);
        int size = articleIds.size();
        for (int i = 0; i < size; i++) {
            ViewGroup viewGroup = this.itemView.findViewById(articleIds.get(i));
            if (viewGroup != null) {
                // Example: with two articles, i = 0 and i = 1 give true and are bound, while i = 2
                // gives false, so article3 is left unbound and invisible. An empty list hides all
                // three slots without throwing.
                boolean hasArticle = articleListModel.articles.size() > i;
                // Visibility is set on every pass in both directions because the same holder can
                // be bound again. A slot hidden for a short list is shown again when a longer list
                // arrives.
                if (hasArticle) {
                    ArticleViewBinder.Companion.bindArticle(articleListener, viewGroup, articleListModel.articles.get(i).article, articleListModel.articles.get(i).sizeConfig);
                }
                // Slots without an article stay invisible but keep their space
                viewGroup.setVisibility(!hasArticle ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Nothing to release, since bind resets visibility itself.
     */
    @Override
    public void recycle() {
    }
}
