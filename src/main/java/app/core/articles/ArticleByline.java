package app.core.articles;

import com.google.gson.JsonElement;

import app.news.mobile.client.data.article.Article;

/** An article's title or byline as a JSON string of the server's. */
public class ArticleByline extends Article.Text {
    public ArticleByline(JsonElement json) {
        super(json.getAsString());
    }
}
