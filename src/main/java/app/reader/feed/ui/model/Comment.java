package app.reader.feed.ui.model;

import java.util.ArrayList;
import java.util.List;

import app.core.social.ChannelData;
import app.reader.opinion.OpinionEvent;

/** One comment on an article: who wrote it and when, its text, attachments and votes. */
public class Comment {
    public final String id;
    /** The author's user id on the service. */
    public final long userId;
    public final Author author;
    /** The text as simple HTML. */
    public final String text;
    /** When it was posted, in milliseconds since 1970; -1 while it is not posted yet. */
    public final long postTime;
    /** The comment this one answers; null for a comment on the article itself. */
    public Comment parent;
    public boolean deleted;
    public int voteUpCount;
    public int voteDownCount;
    /** The user's own vote on it: 1 up, -1 down, 0 none. */
    public int voteState;
    /** Background of a comment with as many up as down votes: a colour resource, 0 for none. */
    public int colorRes;
    /** All its attachments; images and videos hold them by kind. */
    public final List<CommentMedia> media = new ArrayList<>();
    public final List<CommentMedia> images = new ArrayList<>();
    public final List<CommentMedia> videos = new ArrayList<>();
    /** The opinion the comment takes part in; null for none. */
    public OpinionEvent opinion;
    /** The author's channel; null when the author has none. */
    public ChannelData channel;

    public Comment(String id, long userId, Author author, String text, long postTime) {
        this.id = id;
        this.userId = userId;
        this.author = author;
        this.text = text;
        this.postTime = postTime;
    }

    public String getUsername() {
        return author != null ? author.name : null;
    }

    /** Who wrote a comment. */
    public static class Author {
        public final String name;
        public final String avatarUrl;

        public Author(String name, String avatarUrl) {
            this.name = name;
            this.avatarUrl = avatarUrl;
        }
    }
}
