package app.news.mobile.client.data.article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import app.reader.feed.ui.model.Comment;
import app.reader.model.ArticleImage;
import app.reader.model.ArticleIssue;
import app.reader.model.article.IssueRef;

/** A news article as the server sends it: its texts, where it comes from and its pictures. */
public class Article {
    public String articleId;
    public Text title;
    private final String summary;
    public final Source source;
    public final List<ArticleImage> images;
    /** The picture a preview shows, chosen once by the layout manager. */
    public ArticleImage topImage;
    /** What the server asks to be told when the article is opened from a list. */
    public String clickData;

    /** Only some of the article, such as its id and title, is known: set it field by field. */
    public boolean isPartial;

    public Article() {
        summary = null;
        source = null;
        images = Collections.emptyList();
    }

    public Article(String id, String title, String summary, Source source, List<ArticleImage> images) {
        this.articleId = id;
        this.title = new Text(title);
        this.summary = summary;
        this.source = source;
        this.images = images;
    }

    public String getId() {
        return articleId;
    }

    public Text getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /** The article's pictures, in a list of the caller's own. */
    public List<ArticleImage> getImages() {
        return new ArrayList<>(images);
    }

    /** The picture the article opens with in its issue; null when the issue names none. */
    public ArticleImage coverImage;

    /** The article's first picture; null when it has none. */
    public ArticleImage getFirstImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    /** A text block of the article. */
    public static class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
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

        /** The source's own picture; null when it has none. */
        private String avatarUrl;

        public Source(String name, Date created, String avatarUrl) {
            this(name, created);
            this.avatarUrl = avatarUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /** What the source's header says under its name; null when nothing. */
        private String description;

        public Source(String name, Date created, String avatarUrl, String description) {
            this(name, created, avatarUrl);
            this.description = description;
        }

        public String getTitle() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIconUrl() {
            return avatarUrl;
        }
    }

    /** Who wrote the article; null when unknown. */
    public Text byline;
    /** The body's paragraphs, after the summary. */
    public List<String> body = Collections.emptyList();
    /** The search the article was found by; null outside search results. */
    public String searchQuery;
    /** How searchQuery is matched when highlighted: java.util.regex.Pattern flags. */
    public int highlightFlags = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
    public int commentCount;
    /** How many articles the server holds as similar to this one. */
    public int similarCount;
    /** The newspaper issue the article appeared in; null for an article of an online source. */
    public ArticleIssue issue;
    /** Where the article stands in its issue; null for an article not read in an issue. */
    public IssueRef issueRef;
    public List<String> tags = Collections.emptyList();
    /** The comment shown with the article in lists; null when none is picked. */
    public Comment topComment;

    public Text getByline() {
        return byline;
    }

    public Comment getTopComment() {
        return topComment;
    }

    /** The summary as the opening text block, or null when there is none. */
    public Text getSnippet() {
        return summary != null ? new Text(summary) : null;
    }

    /** The text after the snippet: the body's paragraphs, one a line. */
    public CharSequence getRemainingText() {
        return String.join("\n", body);
    }

    /** The article's text blocks in reading order: byline, summary and body, each when asked for. */
    public List<String> getParagraphs(boolean withSummary, boolean withBody, boolean withByline) {
        List<String> paragraphs = new ArrayList<>();
        if (withByline && byline != null && byline.text != null) {
            paragraphs.add(byline.text);
        }
        if (withSummary && summary != null) {
            paragraphs.add(summary);
        }
        if (withBody) {
            paragraphs.addAll(body);
        }
        return paragraphs;
    }
}
