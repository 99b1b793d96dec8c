package app.reader.feed.ui.list.pages.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.news.mobile.client.data.article.Article;
import app.reader.model.issue.IssueAccess;

/** The issue's articles, page after page, each as its page number and title. */
public class PageListAdapter extends BaseAdapter {
    private final List<Article> articles = new ArrayList<>();

    public PageListAdapter(IssueAccess issue) {
        for (int i = 0; i < issue.pageCache.size(); i++) {
            articles.addAll(issue.pageCache.getPage(i).articles);
        }
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Article getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        Article article = getItem(position);
        row.setText((article.issueRef.pageIndex + 1) + "  " + article.getTitle().text);
        return row;
    }
}
