package app.news.mobile.client.data.article;

import java.util.Date;
import java.util.List;

import app.reader.model.ArticleImage;

/** A news article as the server sends it: its texts, where it comes from and its pictures. */
public class Article {
    private final String id;
    private final Text title;
    private final String summary;
    public final Source source;
    public final List<ArticleImage> images;
    /** The picture a preview shows, chosen once by the layout manager. */
    public ArticleImage topImage;
    /** What the server asks to be told when the article is opened from a list. */
    public String clickData;

    public Article(String id, String title, String summary, Source source, List<ArticleImage> images) {
        this.id = id;
        this.title = new Text(title);
        this.summary = summary;
        this.source = source;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public Text getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public List<ArticleImage> getImages() {
        return images;
    }

    /** A text block of the article. */
    public static class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }

    /** The publication an article comes from, and when it published the article. */
    public static class Source {
        private final String name;
        private final Date created;

        public Source(String name, Date created) {
            this.name = name;
            this.created = created;
        }

        public String getName() {
            return name;
        }

        public Date getCreated() {
            return created;
        }
    }
}
