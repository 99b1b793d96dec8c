package app.feed.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.paging.PagedAdapter;

/** A dialog listing users page by page: the builder gets its title, the adapter its rows before show. */
public class UsersListDialog {
    public final AlertDialog.Builder builder;
    public PagedAdapter adapter;
    private AlertDialog dialog;

    public UsersListDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Shows the list and loads its first page. */
    public void show() {
        RecyclerView list = new RecyclerView(builder.getContext());
        list.setLayoutManager(new LinearLayoutManager(builder.getContext()));
        list.setAdapter(adapter);
        dialog = builder.setView(list).show();
        adapter.loader.next();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
