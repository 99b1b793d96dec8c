package app.reader.widget;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an item of a MenuPopup: closes the popup, then hands the tap on. */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final MenuPopup menu;
    private final AdapterView.OnItemClickListener listener;

    public MenuItemClickListener(MenuPopup menu, AdapterView.OnItemClickListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.dismiss();
        listener.onItemClick(parent, view, position, id);
    }
}
