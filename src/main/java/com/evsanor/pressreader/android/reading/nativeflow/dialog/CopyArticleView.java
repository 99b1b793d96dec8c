/*
 * Holds an article's text in a copy dialog. The back button dismisses the host's dialog, and the
 * select-all button selects the whole text and then performs a long click on the text view.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;

import app.android.base.reader.feed.ui.dialogs.CopyArticleDialog;

public class CopyArticleView extends LinearLayout {

    public TextView contentView;

    public CopyArticleView(Context context, final CopyArticleHost host) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.article_copy_layout, this);

        contentView = findViewById(com.facebook.login.R.id.content);

        findViewById(R.id.dialog_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CopyArticleDialog.Host) host).dialog.dismiss();
            }
        });

        findViewById(R.id.select_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view's text to be Spannable, otherwise it throws
                // ClassCastException.
                Selection.selectAll((Spannable) contentView.getText());
                contentView.performLongClick();

            }
        });
    }

    public interface CopyArticleHost {
    }

}
