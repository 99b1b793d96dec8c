package app.news.mobile.client.data.library;

import java.util.regex.Pattern;

/** A newspaper or magazine of the catalog: its id, its title and the category it is listed under. */
public class Newspaper {
    /** The form of a newspaper's id. */
    public static final Pattern PATTERN = Pattern.compile("[a-z0-9-]+");
    public final String cid;
    public final String title;
    /** Null for a title outside every category. */
    public Category category;
    /** Its pages turn from right to left. */
    public boolean rightToLeft;
    /** Its title's pictures on the picture server; null when the app does not know them. */
    public MastheadImages mastheadImages;

    public Newspaper(String cid, String title) {
        this.cid = cid;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The ids of the title's pictures, in colour and in white; either may be null. */
    public static class MastheadImages {
        public final String colorImageId;
        public final String whiteImageId;

        public MastheadImages(String colorImageId, String whiteImageId) {
            this.colorImageId = colorImageId;
            this.whiteImageId = whiteImageId;
        }
    }

    /** A catalog category, under the name analytics reports it by. */
    public interface Category {
        String getAnalyticsName();
    }
}
