package app.reader.feed.ui.article.actions;

import app.reader.model.flow.layout.ArticleInfo;

/** Opens an article in an article view, in the translation given (null: as written). */
public interface ArticleActionListener {
    void openArticleView(ArticleInfo translation);
}
