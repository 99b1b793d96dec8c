/*
 * Lays out an article card with an image beside its title and description. bindArticle first works
 * out the text width left beside the image and the compact flag, then lets the base holder bind,
 * then fits line counts: compact cards cap the title at five lines, and expanded cards measure the
 * title and share four lines between title and description. loadTopImage reads the same two fields
 * to size a compact card's image to the text height, and computeImageParams returns the image
 * view's own params as its size.
 */
package app.article.preview;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.res.ResourcesCompat;
import adapter.spec.AdapterLayoutSpec;
import app.news.mobile.client.data.article.Article;
import app.reader.model.ArticleImage;
import app.config.Settings;
import app.news.mobile.client.locator.ServiceLocator;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import com.evsanor.hawgsillustrated.android.R;

public class ImageTextHolder extends ArticleCardHolder {

    public static final int TYPE_IMAGE_TEXT     = 0;

    /**
     * Pixel width for text beside the image. bindArticle sets it only when an image view exists,
     * and a value of 0 or less skips all line fitting.
     */
    public int maxTextWidth = 0;
    /**
     * True unless the card's flags say expanded; a card with no flags counts as compact.
     */
    public boolean compact = false;

    public ImageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void resetTextSizes() {
        super.resetTextSizes();

        if (title != null){
            // The title size is the user's font size setting plus 18 sp, so a setting of 0 gives
            // 18 sp; the title is always bold.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    ServiceLocator.getInstance().getUserSettings().getFontSize() + 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void bindArticle(ArticleCard card, final ArticleListener listener, AdapterLayoutSpec spec,
                            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {
        compact = card.flags == null || !card.flags.expanded;

        if (image != null) {
            ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams)((ViewGroup)image.getParent()).getLayoutParams();
            ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams)image.getLayoutParams();
            // calculate text layout dimensions
            int margin = itemView.getResources().getDimensionPixelOffset(R.dimen.feed_horizontal_margin);
            // Example: a 1080 px card with a 300 px image, a 16 px parent left margin and a 24 px
            // side margin gives 1080 - 300 - 16 - 48 = 716 px for text.
            maxTextWidth = card.width - imageParams.width - parentParams.leftMargin - 2 * margin;
        }

        // The base bind runs between the width calculation and the line limits, so the limits set
        // below are applied last.
        super.bindArticle(card, listener, spec, articlePreviewLayoutManager, mode);


        if (image != null && maxTextWidth > 0) {
            if (compact){
                // Compact cards allow five title lines without measuring, and the description is
                // left as the base bind set it.
                title.setMaxLines(5);
            } else {
                Article article = card.article;

                // The title is measured from its own text. A missing or blank title hides the title
                // and leaves the whole budget to the description.
                String titleText = article.getTitle() != null ? article.getTitle().text : "";

                // Stays 0 for a blank title, so the description gets all four lines.
                int titleLines = 0;
                if (TextUtils.isEmpty(titleText.trim())){
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    StaticLayout staticLayout = new StaticLayout(titleText, title.getPaint(),
                            maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

                    titleLines = staticLayout.getLineCount();

                    // Example: a title that wraps to 6 lines at maxTextWidth is capped at 4, while
                    // a 2-line title keeps 2.
                    int maxTitleLines = Math.min(4, titleLines);

                    title.setMaxLines(maxTitleLines);
                }

                if (description != null) {
                    // Uses the uncapped title count: 2 title lines leave 2 for the description,
                    // and 4 or more leave 0, which hides the description and clears its text.
                    int maxDescriptionLines = Math.max(0, 4 - titleLines);
                    description.setVisibility(maxDescriptionLines > 0 ? View.VISIBLE : View.GONE);
                    description.setMaxLines(maxDescriptionLines);

                    Settings settings = ServiceLocator.getInstance().getUserSettings();
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize() + 16);

                    // With the system font on, the typeface is not set here, so the description
                    // keeps whatever typeface it already had.
                    if (!ServiceLocator.getInstance().getUserSettings().fontSettings.useSystemFont) {
                        description.setTypeface(ResourcesCompat.getFont(description.getContext(), R.font.merriweather));
                    }
                    description.setLineSpacing(0, 1.3f);
                    description.setText(maxDescriptionLines > 0 ? article.getRemainingText() : null);
                }
            }
        }
    }

    @Override
    public boolean canShowSnippet(){
        return false;
    }

    @Override
    public void loadTopImage(AdapterLayoutSpec spec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleImage articleImage) {
        // In compact mode the image is made as tall as the visible title lines plus the status
        // row. Example: 3 lines ending at 120 px, status 40 px plus 8 px margin, gives 168 px.
        // As in bindArticle, a zero or negative text width skips the line fitting.
        if (compact && maxTextWidth > 0){
            StaticLayout staticLayout = new StaticLayout(title.getText(), title.getPaint(),
                    maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
            // Counts only the lines the title can show: a 7-line title under a five-line limit is
            // measured to the bottom of its fifth line.
            int lines = Math.min(title.getMaxLines(), staticLayout.getLineCount());
            int textHeight = staticLayout.getLineBottom(lines - 1);
            ViewGroup.MarginLayoutParams layoutParams =
                    ((ViewGroup.MarginLayoutParams)status.getLayoutParams());
            int statusHeight = layoutParams.height + layoutParams.bottomMargin;
            int height = textHeight + statusHeight;
            // Set before the super call. computeImageParams returns these same params rather than
            // deriving them from measuredWidth.
            image.getLayoutParams().height = height;
        }
        super.loadTopImage(spec, articlePreviewLayoutManager, articleImage);
    }

    @Override
    public ViewGroup.LayoutParams computeImageParams(int measuredWidth, ArticleImage articleImage) {
        // measuredWidth and articleImage are ignored. The size comes from the view's own layout
        // params.
        return image.getLayoutParams();
    }

    @Override
    public boolean hasDivider() {
        // Cards of this type draw no divider.
        return false;
    }

    @Override
    public boolean isCompactLayout() {
        // Returns false whatever the compact field holds; in this class that field only drives the
        // line limits and the image height.
        return false;
    }

}
