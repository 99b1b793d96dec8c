package app.feed.ui;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import app.reader.model.ArticleImage;
import app.reader.model.VideoArticleImage;

import java.util.Objects;

public final class ArticleDetailsClickListener implements View.OnClickListener {
    public final ArticleDetailsView articleDetailsView;
    public final ArticleImage articleImage;

    public ArticleDetailsClickListener(ArticleDetailsView articleDetailsView, ArticleImage articleImage) {
        this.articleDetailsView = articleDetailsView;
        this.articleImage = articleImage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleDetailsView detailsView = this.articleDetailsView;
        ArticleImage image = this.articleImage;
        Objects.requireNonNull(detailsView);
        // The image is cast to VideoArticleImage without a check. This listener must only be
        // attached to video images; any other ArticleImage throws ClassCastException on click.
        detailsView.showVideo(((VideoArticleImage) image).articleVideo);
    }
}
