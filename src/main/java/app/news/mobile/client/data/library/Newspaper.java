package app.news.mobile.client.data.library;

/** A newspaper or magazine of the catalog: its id, its title and the category it is listed under. */
public class Newspaper {
    public final String cid;
    public final String title;
    /** Null for a title outside every category. */
    public Category category;
    /** Its pages turn from right to left. */
    public boolean rightToLeft;

    public Newspaper(String cid, String title) {
        this.cid = cid;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** A catalog category, under the name analytics reports it by. */
    public interface Category {
        String getAnalyticsName();
    }
}
