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
    /** How many of the comments are not deleted. */
    public int totalCount;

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

    public int size() {
        return comments.size();
    }

    /** The comment at index; null past the last one. */
    public Comment get(int index) {
        return index < comments.size() ? comments.get(index) : null;
    }

    /** The index of the comment with the id; -1 when the thread holds none. */
    public int indexOf(String commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).id.equals(commentId)) {
                return i;
            }
        }
        return -1;
    }
}
