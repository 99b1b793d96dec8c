/*
 * Lays out an icon and then a label in a vertically centered row; setContent fills both from
 * resource ids and sets the selected state that stands for on.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;

/** A button of an icon and a label (in the android:textColor given), with an on state (selected) and an off state. */
public class ButtonEx extends LinearLayout {
    public final ImageView icon;
    public final TextView label;

    public ButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        addView(icon);
        label = new TextView(context);
        // The label takes its drawable state from this button, so a color state list given as
        // android:textColor follows setSelected and presses.
        label.setDuplicateParentStateEnabled(true);
        label.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.tag_padding), 0, 0, 0);
        // Reads only android:textColor from the XML attributes; when it is absent the label keeps
        // its default color, and the TypedArray is recycled either way.
        TypedArray style = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        if (style.getColorStateList(0) != null) {
            label.setTextColor(style.getColorStateList(0));
        }
        style.recycle();
        addView(label);
    }

    public void setTextAllCaps(boolean allCaps) {
        label.setAllCaps(allCaps);
    }

    public void setContent(int text, int iconRes, boolean on) {
        label.setText(text);
        icon.setImageResource(iconRes);
        setSelected(on);
    }
}
