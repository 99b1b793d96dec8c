package app.android.base.reader.widget.decoration;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/** A divider between a vertical list's rows, drawn with the drawable at its own height. */
public class DrawableDividerDecoration extends DividerItemDecoration {
    public DrawableDividerDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
