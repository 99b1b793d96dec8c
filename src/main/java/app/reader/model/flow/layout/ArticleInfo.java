package app.reader.model.flow.layout;

/**
 * The translation an article is read in. The app reads every article in its own language, so
 * none is made: the article views are handed null, the article as written.
 */
public class ArticleInfo {
}
