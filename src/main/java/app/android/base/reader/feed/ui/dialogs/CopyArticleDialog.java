package app.android.base.reader.feed.ui.dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.CopyArticleView;

import java.util.ArrayList;
import java.util.List;

import app.news.mobile.client.data.article.Article;

/** Shows an article's text, its title first, for the user to select and copy. */
public class CopyArticleDialog extends AppCompatDialog {
    public final CopyArticleView view;

    public CopyArticleDialog(Context context, Article article) {
        super(context, R.style.Theme_CopyArticle);
        view = new CopyArticleView(context, new Host(this));
        List<String> text = new ArrayList<>();
        text.add(article.getTitle().text);
        text.addAll(article.getParagraphs(true, true, true));
        // Spannable, so that the view can select it.
        view.contentView.setText(String.join("\n\n", text), TextView.BufferType.SPANNABLE);
        setContentView(view);
    }

    /** What the copy view knows of its dialog. */
    public static class Host implements CopyArticleView.CopyArticleHost {
        public final CopyArticleDialog dialog;

        Host(CopyArticleDialog dialog) {
            this.dialog = dialog;
        }
    }
}
