/*
 * Extends RecyclerView with the two usual constructors and a nested abstract listener that adapts
 * View.OnLayoutChangeListener to an onLayoutChanged method.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The app's RecyclerView, with a layout-change listener of its own shape. */
public class RecyclerViewEx extends RecyclerView {
    public RecyclerViewEx(Context context) {
        super(context);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A View.OnLayoutChangeListener whose subclasses implement onLayoutChanged. */
    public abstract static class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                int oldBottom) {
            // Passes the view and all eight bounds through unchanged and in the same order, the
            // new bounds first and then the old ones, so subclasses see exactly what the framework
            // reported.
            onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }

        public abstract void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom);
    }
}
