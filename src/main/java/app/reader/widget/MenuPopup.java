/*
 * A PopupWindow holding a ListView whose adapter reads straight from the given SparseArray. A
 * row's position is its index in the array, its text is the value, and its item id is the key.
 * Width comes from a dimension, height wraps the rows, and a card-colored background is set. show
 * drops the popup below an anchor view.
 */
package app.reader.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.hawgsillustrated.android.R;

/**
 * A popup list of menu items shown under an anchor view. Each row's item id is the item's key,
 * so listeners tell the items apart by key whatever rows are left out.
 */
public class MenuPopup extends PopupWindow {
    public final ListView listView;

    public MenuPopup(Context context, SparseArray<String> items) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public String getItem(int position) {
                return items.valueAt(position);
            }

            @Override
            public long getItemId(int position) {
                // SparseArray keeps its keys in ascending order, so items {3:"Share", 7:"Delete"}
                // give positions 0 and 1 the ids 3 and 7; that id is what reaches
                // MenuItemClickListener.
                return items.keyAt(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row can be cast back to TextView because this adapter only ever makes
                // TextViews.
                TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                int padding = parent.getResources().getDimensionPixelSize(R.dimen.menu_item_padding);
                view.setPadding(padding, padding, padding, padding);
                view.setText(getItem(position));
                return view;
            }
        });
        setContentView(listView);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.menu_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.card_background)));
        // Being focusable lets the list take key input and makes a tap outside the popup close it.
        setFocusable(true);
    }

    /**
     * showAsDropDown places the popup just below the anchor's bottom-left corner.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
