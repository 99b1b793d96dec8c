/*
 * Robolectric tests that build article row holders through ArticleViewHolderFactory for a named
 * layout, bind them to generated cards and then inspect each slot's views by id. holder() creates
 * and binds a holder once, and bind() can be called again on the same holder to check how it
 * handles rebinding. Card i carries i in its article id, title and snippet, so the slot showing
 * card 1 reads "Title 1". Each card gets the size options at its own position.
 */
package app.article.preview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.reader.model.ArticleImage;

@RunWith(RobolectricTestRunner.class)
public class GridHoldersTest {
    /**
     * Serves as the parent for every created holder, and its context feeds the layout manager
     * passed to bind.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    /**
     * A placeholder service pointing at localhost, handed unchanged to every bind.
     */
    private final Service service = new Service("test", "http://localhost/");
    /**
     * Overrides nothing, so every callback keeps the interface default; these tests never check
     * taps.
     */
    private final ArticleListener listener = new ArticleListener() {
    };

    /**
     * Builds the article for index i with one 320x180 image, so image slots have something to
     * show, and wraps it in a card with the given options, which may be null.
     */
    private static ArticleCard card(int i, ArticleCard.SizeConfig options) {
        Article article = new Article("a" + i, "Title " + i, "Snippet " + i, new Article.Source("Source", new Date()),
                Collections.singletonList(new ArticleImage("http://localhost/a" + i + ".png", 320, 180)));
        return new ArticleCard(article, 0, options);
    }

    /**
     * viewTypeOf turns the layout name into the factory's view type; the cast is unchecked because
     * the factory returns a general holder type.
     */
    private ArticleViewHolder<ArticleListModel> holder(String layout, int count, ArticleCard.SizeConfig... options) {
        @SuppressWarnings("unchecked")
        ArticleViewHolder<ArticleListModel> holder = (ArticleViewHolder<ArticleListModel>)
                new ArticleViewHolderFactory().createViewHolder(parent, BaseViewHolderFactory.viewTypeOf(layout));
        bind(holder, count, options);
        return holder;
    }

    private void bind(ArticleViewHolder<ArticleListModel> holder, int count, ArticleCard.SizeConfig... options) {
        List<ArticleCard> articles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Cards past the end of options get null; for example bind(holder, 4) with no options
            // gives four cards, all with null options.
            articles.add(card(i, options.length > i ? options[i] : null));
        }
        holder.bind(service, new ArticleListModel("row", 0, articles), listener, null,
                new ArticlePreviewLayoutManager(parent.getContext(), 0, 1), ArticleLayoutModes.ArticleListMode.TopNews);
    }

    /**
     * Finds the slot container first and then the child inside it, because every slot reuses the
     * same child ids such as article_title.
     */
    private static View slot(ArticleViewHolder<?> holder, int id, int child) {
        return holder.itemView.findViewById(id).findViewById(child);
    }

    @Test
    public void loopRowsHideSlotsWithoutArticlesAndShowThemOnRebind() {
        String[] layouts = {"TripleArticle", "TripleRow", "FourArticlesLoop"};
        for (String layout : layouts) {
            // With one card only the first slot has content; the second is expected to be
            // INVISIBLE, not GONE.
            ArticleViewHolder<ArticleListModel> holder = holder(layout, 1);
            assertEquals(layout, View.VISIBLE, holder.itemView.findViewById(R.id.article1).getVisibility());
            assertEquals(layout, View.INVISIBLE, holder.itemView.findViewById(R.id.article2).getVisibility());

            // Rebinding the same holder with four cards must make the hidden slot visible again
            // and fill it with card 1.
            bind(holder, 4);
            assertEquals(layout, View.VISIBLE, holder.itemView.findViewById(R.id.article2).getVisibility());
            assertEquals(layout, "Title 1", ((TextView) slot(holder, R.id.article2, R.id.article_title)).getText().toString());
        }
    }

    @Test
    public void theMixedGridShowsEachSlotWithItsOwnArticlesOptions() {
        // Traced from the asserts below: slot 2's (false, true) hides its image and slot 3's
        // (true, false) hides its snippet, so the first flag governs the image and the second the
        // snippet.
        ArticleCard.SizeConfig all = new ArticleCard.SizeConfig(true, true);
        ArticleViewHolder<ArticleListModel> holder = holder("ArticleGrid4Mixed", 4,
                all, new ArticleCard.SizeConfig(false, true), new ArticleCard.SizeConfig(true, false), all);

        assertEquals(View.VISIBLE, slot(holder, R.id.article1, R.id.article_image).getVisibility());
        assertEquals(View.GONE, slot(holder, R.id.article2, R.id.article_image).getVisibility());
        assertEquals(View.GONE, slot(holder, R.id.article3, R.id.article_snippet).getVisibility());
        assertEquals(View.VISIBLE, slot(holder, R.id.article4, R.id.article_snippet).getVisibility());
        // The last two slots limit their snippets to 10 lines, the plain ones to the default.
        assertEquals(10, ((TextView) slot(holder, R.id.article4, R.id.article_snippet)).getMaxLines());
        assertEquals(ArticleViewBinder.DEFAULT_SNIPPET_LINES, ((TextView) slot(holder, R.id.article1, R.id.article_snippet)).getMaxLines());
    }
}
