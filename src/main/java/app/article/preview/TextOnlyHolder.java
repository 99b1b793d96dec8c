/*
 * Binds an article card with no image, where the title and description share four lines. After the
 * base bind, it measures the title at the card width minus 32 dp, caps the title at four lines and
 * gives the description the lines that remain, with the same font size and typeface rules as the
 * image card.
 */
package app.article.preview;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.View;
import androidx.core.content.res.ResourcesCompat;
import adapter.spec.AdapterLayoutSpec;
import app.news.mobile.client.data.article.Article;
import app.config.Settings;
import app.news.mobile.client.locator.ServiceLocator;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.news.mobile.client.util.common.AppContext;
import com.evsanor.hawgsillustrated.android.R;

public class TextOnlyHolder extends ArticleCardHolder {

    public static final int TYPE_TEXT_ONLY = 0;

    public TextOnlyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void resetTextSizes() {
        super.resetTextSizes();

        if (title != null){
            // The title size is the user's font size setting plus 18 sp, and the title is always
            // bold.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    ServiceLocator.getInstance().getUserSettings().getFontSize() + 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void bindArticle(ArticleCard card, final ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {
        // The base bind runs first, so the line limits set below replace any it applied.
        super.bindArticle(card, listener, spec, articlePreviewLayoutManager, mode);

        Article article = card.article;

        // calculate text layout dimensions
        int padding = AppContext.dpToPx(32);

        // Example: on a screen with density 3, 32 dp is 96 px, so a 1080 px card leaves 984 px. A
        // card no wider than the padding skips all fitting.
        int maxTextWidth = card.width - padding;

        if (maxTextWidth > 0) {
            // A missing title is measured as empty text. An empty StaticLayout still reports one
            // line, so the title gets 1 line and the description 3.
            String titleText = article.getTitle() != null ? article.getTitle().text : "";

            // Measured with the title's own paint, so the line count follows the current text size
            // and typeface.
            StaticLayout titleLayout = new StaticLayout(titleText, title.getPaint(),
                    maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

            int maxTitleLines = Math.min(4, titleLayout.getLineCount());
            title.setMaxLines(maxTitleLines);

            if (description != null) {
                // Uses the raw line count: a 2-line title leaves 2 description lines, while a
                // title of 4 or more lines leaves 0, which hides the description and clears its
                // text.
                int maxDescriptionLines = Math.max(0, 4 - titleLayout.getLineCount());
                description.setVisibility(maxDescriptionLines > 0 ? View.VISIBLE : View.GONE);
                description.setMaxLines(maxDescriptionLines);

                Settings settings = ServiceLocator.getInstance().getUserSettings();
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize() + 16);
                // When the system font is in use, the typeface is left unchanged.
                if (!ServiceLocator.getInstance().getUserSettings().fontSettings.useSystemFont) {
                    description.setTypeface(ResourcesCompat.getFont(description.getContext(), R.font.merriweather));
                }
                // Each line is 1.3 times its normal height, with no extra pixels added.
                description.setLineSpacing(0, 1.3f);
                description.setText(maxDescriptionLines > 0 ? article.getRemainingText() : null);
            }
        }
    }

    @Override
    public boolean canShowSnippet(){
        return false;
    }
}
