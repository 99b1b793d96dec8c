package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.hawgsillustrated.android.R;

import java.util.List;

/** A row of an article's tags. While the panel is clickable, a tap on a tag goes to its listener. */
public class TagsPanel extends LinearLayout {
    /** Told of a tap on a tag. */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private OnTagClickListener listener;
    /** Text size of the tags in pixels; 0 keeps the TextView default. */
    private float textSize;

    public TagsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** Sets the tags' text size in pixels. */
    public void setExplicitTextSize(float textSize) {
        this.textSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /** Shows one label per tag, replacing the ones shown before. */
    public void setTags(List<String> tags) {
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.tag_padding);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
            view.setPadding(0, 0, padding, 0);
            if (textSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            view.setOnClickListener(v -> {
                if (listener != null && isClickable()) {
                    listener.onTagClick(tag);
                }
            });
            addView(view);
        }
    }
}
