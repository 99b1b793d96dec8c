package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The reader's side panel on tablets, over the page: it holds the page list. */
public class NavigationPanel extends LinearLayout {
    public NavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
