package app.reader.model.article;

/** The article the reader reopens once its page shows: the one it remembered across a recreate. */
public class ArticleLoader {
    private final String articleId;

    public ArticleLoader(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
