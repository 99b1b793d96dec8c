package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.reader.model.VideoArticleImage;

/** An article's page: its title, source and text, and the picture of its video, which plays it. */
public class ArticleDetailsView extends ScrollView {
    public ArticleDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the video in the app the device has for it. */
    public void showVideo(VideoArticleImage.Video video) {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url)));
    }
}
