/*
 * Opens an article in a dialog instead of navigating away. openArticleView builds a
 * SimpleArticleView in the light theme and hosts it in an AlertDialog. It wires a listener that
 * holds both the view and the dialog, then fills the view from the stored article and the issue's
 * service. The header, content and images are prepared before open() is called, and the dialog is
 * shown last.
 */
package app.reader;

import android.graphics.Color;
import android.view.View;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.SimpleArticleView;

import app.feed.ui.ShowArticleClickListener;
import app.reader.feed.ui.article.actions.ArticleActionListener;
import app.news.mobile.client.data.article.Article;
import app.reader.model.ArticleImage;
import app.reader.model.flow.layout.ArticleInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ArticleViewLauncher implements ArticleActionListener {
    public final NewspaperView newspaperView;
    public final Article article;

    public ArticleViewLauncher(NewspaperView newspaperView, Article article) {
        this.newspaperView = newspaperView;
        this.article = article;
    }

    @Override
    public final void openArticleView(ArticleInfo articleInfo) {
        // The context wrapper forces the light theme on this view whatever theme the window
        // content uses.
        SimpleArticleView simpleArticleView = new SimpleArticleView(new ContextThemeWrapper(newspaperView.windowContent.getContext(), R.style.Theme_Pressreader_Light), null, newspaperView);
        simpleArticleView.setPdfController(newspaperView.pageCache);
        AlertDialog.Builder builder = new AlertDialog.Builder(newspaperView);
        builder.setView(simpleArticleView);
        // The dialog is created before the listener, so the listener can be given a reference to
        // it.
        AlertDialog dialog = builder.create();
        simpleArticleView.setListener(new ArticleViewListener(newspaperView, simpleArticleView, dialog));
        // Looks up the service by the current issue's service name.
        Service service = newspaperView.serviceRegistry.getService(newspaperView.issue.getServiceName());
        // Read before any article fields are set, then passed to prepareImages once the main image
        // is chosen.
        int imageMaxWidth = simpleArticleView.getImageMaxWidth();
        simpleArticleView.article = article;
        simpleArticleView.displayedArticle = article;
        simpleArticleView.service = service;
        simpleArticleView.images = article.getImages();
        // Uses the cover image when present and falls back to the article's first image; if
        // neither exists, mainImage stays null.
        ArticleImage coverImage = article.coverImage;
        if (coverImage == null) {
            coverImage = article.getFirstImage();
        }
        if (coverImage != null) {
            simpleArticleView.mainImage = coverImage;
            // Taken out of the images list so it is not shown a second time among the other
            // images.
            simpleArticleView.images.remove(coverImage);
        }
        simpleArticleView.mainImage = coverImage;
        simpleArticleView.prepareImages(imageMaxWidth);
        // Articles with a source switch to the source header, which shows its title, description
        // and icon and opens the article on click.
        if (article.source != null) {
            simpleArticleView.defaultHeader.setVisibility(View.GONE);
            simpleArticleView.sourceHeader.setVisibility(View.VISIBLE);
            simpleArticleView.sourceHeader.setOnClickListener(new ShowArticleClickListener(simpleArticleView, article));
            simpleArticleView.sourceTitle.setText(article.source.getTitle());
            simpleArticleView.sourceDescription.setText(article.source.getDescription());
            simpleArticleView.sourceIcon.load(article.source.getTitle(), article.source.getIconUrl());
        }
        // Black toolbar text on a white background, matching the light theme set above.
        simpleArticleView.toolbar.setTitleTextColor(Color.BLACK);
        simpleArticleView.toolbar.setSubtitleTextColor(Color.BLACK);
        simpleArticleView.toolbar.setBackgroundResource(R.color.white);
        simpleArticleView.showToolbar(true);
        simpleArticleView.updateHeader();
        simpleArticleView.updateContent();
        simpleArticleView.open(articleInfo);
        dialog.show();
    }
}
