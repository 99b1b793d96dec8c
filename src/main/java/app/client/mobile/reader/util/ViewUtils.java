package app.client.mobile.reader.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Helpers for building views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The inflater of the parent's context, for views that go into it. */
    public static LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }
}
