package app.news.mobile.client.data;

import app.news.mobile.client.data.library.Newspaper;

/** The answer to a newspaper lookup. */
public class NewspaperResult {
    /** Null when the newspaper is not known. */
    public final Newspaper newspaper;

    public NewspaperResult(Newspaper newspaper) {
        this.newspaper = newspaper;
    }
}
