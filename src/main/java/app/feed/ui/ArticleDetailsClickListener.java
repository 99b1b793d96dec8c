/*
 * Click handler that plays the video of an article image in the article details view. The stored
 * image must be a VideoArticleImage; any other ArticleImage makes the cast in onClick throw.
 */
package app.feed.ui;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import app.reader.model.ArticleImage;
import app.reader.model.VideoArticleImage;

public final class ArticleDetailsClickListener implements View.OnClickListener {
    public final ArticleDetailsView articleDetailsView;
    public final ArticleImage articleImage;

    public ArticleDetailsClickListener(ArticleDetailsView articleDetailsView, ArticleImage articleImage) {
        this.articleDetailsView = articleDetailsView;
        this.articleImage = articleImage;
    }

    @Override
    public final void onClick(View view) {
        articleDetailsView.showVideo(((VideoArticleImage) articleImage).articleVideo);
    }
}
