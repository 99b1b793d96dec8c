package app.client.mobile.reader.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.evsanor.hawgsillustrated.android.R;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A thin line between the rows of a list. */
    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
        return divider;
    }

    /** The inflater of the parent's context, for views that go into it. */
    public static LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }
}
