package app.reader.feed.ui.model;

import java.util.List;

/** The comments on an article, under its title, and the votes on the article itself. */
public class CommentThread {
    public final String title;
    private final List<Comment> comments;
    /** The user's own vote on the article: 1 up, -1 down, 0 none. */
    public int voteState;
    public int voteUpCount;
    public int voteDownCount;

    public CommentThread(String title, List<Comment> comments) {
        this.title = title;
        this.comments = comments;
    }

    public int getCount() {
        return comments.size();
    }

    public Comment getComment(int index) {
        return comments.get(index);
    }
}
