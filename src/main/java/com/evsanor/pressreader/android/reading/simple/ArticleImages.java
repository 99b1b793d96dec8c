package com.evsanor.pressreader.android.reading.simple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evsanor.hawgsillustrated.android.R;

import java.util.List;

import app.reader.model.ArticleImage;

/** A column of pictures at one width, each as tall as its shape asks; a tap on one goes to the listener. */
public class ArticleImages extends LinearLayout {
    /** Told of a tap on a picture. */
    public interface ImageClickListener {
        void onImageClick(ArticleImage image);
    }

    private ImageClickListener listener;

    public ArticleImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the pictures, width pixels wide, after those shown before. A null scaleType fits each
     * picture in its view; a null placeholder shows the app's while a picture loads.
     */
    public void setImages(List<ArticleImage> images, ImageView.ScaleType scaleType, Drawable placeholder, int width) {
        for (ArticleImage image : images) {
            ImageView view = new ImageView(getContext());
            int height = image.size.width > 0 ? width * image.size.height / image.size.width : width;
            view.setLayoutParams(new LayoutParams(width, height));
            view.setScaleType(scaleType != null ? scaleType : ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(image);
                }
            });
            if (placeholder != null) {
                Glide.with(view).load(image.url).placeholder(placeholder).into(view);
            } else {
                Glide.with(view).load(image.url).placeholder(R.drawable.article_image_placeholder).into(view);
            }
            addView(view);
        }
    }
}
