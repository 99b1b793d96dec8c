package app.reader.model.flow.layout;

/** How an article opens: its translation, where one was asked for. */
public class ArticleInfo {
}
