package app.reader.widget;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;

import app.config.Settings;
import app.reader.ArticleSelectionListener;
import common.util.PreferenceUtils;

/**
 * The reader's article filter: the article view the reader opens articles in, the pop-up one or
 * the smart flow. The choice is stored, then ArticleSelectionListener recreates the reader on it.
 */
public class ArticleFilter extends AlertDialog {
    public ArticleFilter(NewspaperView reader) {
        super(reader);
        setTitle(R.string.article_view);
        ListView list = new ListView(reader);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(reader, android.R.layout.simple_list_item_single_choice,
                reader.getResources().getStringArray(R.array.article_views)));
        list.setItemChecked(reader.preferences.isOldArticleView() ? 0 : 1, true);
        ArticleSelectionListener listener = new ArticleSelectionListener(reader, this);
        list.setOnItemClickListener((parent, view, position, id) -> {
            PreferenceUtils.putBoolean(reader.preferences.sharedPreferences, Settings.NEW_ARTICLE_VIEW, position == 1);
            listener.onItemClick(view, null, position);
        });
        setView(list);
    }
}
