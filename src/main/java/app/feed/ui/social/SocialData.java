package app.feed.ui.social;

import java.util.List;

import app.reader.feed.ui.model.Comment;

/** What the user's network did with an article: commented on it, bookmarked it or bumped it. */
public class SocialData {
    /** The comment to show with the article; null for none. */
    public Comment comment;
    /** Bookmarks of the article; null for none. */
    public ArticleBookmarks articleBookmarks;
    public boolean bumped;
    /** The comment that bumped the article; null for none. */
    public Comment bumpedComment;

    /** The bookmarks made of one article, and the names of the collections they are in. */
    public static class ArticleBookmarks {
        public final List<Bookmark> bookmarks;
        public final List<String> collections;

        public ArticleBookmarks(List<Bookmark> bookmarks, List<String> collections) {
            this.bookmarks = bookmarks;
            this.collections = collections;
        }

        /** One person's bookmark, with the text they noted. */
        public static class Bookmark {
            public final String userName;
            public final String avatarUrl;
            public final String text;

            public Bookmark(String userName, String avatarUrl, String text) {
                this.userName = userName;
                this.avatarUrl = avatarUrl;
                this.text = text;
            }
        }
    }
}
