package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.bumptech.glide.Glide;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;

import app.android.base.reader.flow.FlowResult;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.mobile.reader.bus.EventBus;
import app.feed.ui.ArticleCommentsPresenter;
import app.feed.ui.ArticleDetailsClickListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
import app.reader.model.ArticleImage;
import app.reader.model.VideoArticleImage;
import app.reader.opinion.OpinionEvent;

/**
 * An article's comments page: the article's title, its video's picture (a tap plays the video)
 * and comment count over its comment thread. A back press steps back inside the thread before it
 * closes the page.
 */
public class ArticleDetailsView extends LinearLayout {
    public final Article article;
    public final Router router = new Router();
    public final RawCommentsThreadView threadView;
    private final HostContext host;
    private final ArticleListener listener;
    private final TextView countView;
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!threadView.onBackPressed()) {
                setEnabled(false);
                threadView.release();
                host.onBackPressed();
            }
        }
    };

    public ArticleDetailsView(HostContext host, Article article, ArticleListener listener) {
        super(host);
        this.host = host;
        this.article = article;
        this.listener = listener;
        setOrientation(VERTICAL);
        LayoutInflater.from(host).inflate(R.layout.article_details_header, this);
        ((TextView) findViewById(R.id.article_details_title)).setText(article.getTitle().text);
        countView = findViewById(R.id.article_details_count);
        for (ArticleImage image : article.getImages()) {
            if (image instanceof VideoArticleImage) {
                ImageView picture = findViewById(R.id.article_details_video);
                picture.setVisibility(VISIBLE);
                Glide.with(picture).load(image.url).into(picture);
                picture.setOnClickListener(new ArticleDetailsClickListener(this, image));
            }
        }
        threadView = new RawCommentsThreadView(host, null, new ArticleCommentsPresenter(this),
                ServiceLocator.getInstance().getServiceManager().getCurrentService());
        addView(threadView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        router.update();
    }

    /** Asks the app for the user's sign-in. */
    public static void requestAuthorization(ArticleDetailsView view) {
        view.listener.onSignInRequired();
    }

    /** Plays the video in the app the device has for it. */
    public void showVideo(VideoArticleImage.Video video) {
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url)));
    }

    public void refreshLayout() {
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        back.setEnabled(true);
        host.getOnBackPressedDispatcher().addCallback(back);
    }

    @Override
    protected void onDetachedFromWindow() {
        back.remove();
        super.onDetachedFromWindow();
    }

    /** What the page's thread asks of the app around it. */
    public class Router {
        /** Shows the article's comment count. */
        public void update() {
            countView.setText(getResources().getString(R.string.article_comments, article.commentCount));
        }

        /** Opens the page the result leads to, if any. */
        public void open(FlowResult result) {
            if (!TextUtils.isEmpty(result.url)) {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.url)));
            }
        }

        /** Tells the app's listeners of the opinion. */
        public void post(OpinionEvent event) {
            EventBus.instance.events.onNext(event);
        }

        /** Shows the whole thread of the article's comments. */
        public void showComments(Article article) {
            threadView.showThread(null);
        }
    }
}
