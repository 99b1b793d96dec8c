package app.article.pages;

/** A request to open a set of an issue's pages. */
public class PageSetRequest {
}
