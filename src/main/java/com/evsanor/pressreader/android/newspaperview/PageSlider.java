package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The reader's page slider: one step a page, shown over the page and hidden when left alone. */
public class PageSlider extends SeekBar {
    public PageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
