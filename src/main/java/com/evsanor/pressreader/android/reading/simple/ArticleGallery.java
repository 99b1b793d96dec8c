package com.evsanor.pressreader.android.reading.simple;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Full-screen pictures, one page each, swiped through. */
public class ArticleGallery extends ViewPager {
    public ArticleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
