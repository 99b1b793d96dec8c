/*
 * Talks to the service about one article's comments. load, vote, post, report and delete each
 * build an action path and query, and all of them go through request, which adds the article id,
 * fetches on the io scheduler and hands the JSON reply to parseThread. The returned Single does
 * nothing until subscribed, and a failed fetch or a reply missing a required member comes out as
 * its error. parseThread rebuilds reply links from a map of the comments read so far, so a parent
 * has to come before its replies in the reply's array.
 */
package app.android.base.reader.feed.ui.sources;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.extensions.DataExtensions;
import app.reader.feed.ui.model.Comment;
import app.reader.feed.ui.model.CommentMedia;
import app.reader.feed.ui.model.CommentThread;
import app.reader.feed.ui.model.CommentVideoItem;
import app.reader.opinion.OpinionEvent;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * An article's comment thread on the service, and what the signed-in user does to it. Each
 * request answers the thread's new state, as the user sees it.
 */
public class CommentsDataSource {
    private final Service service;
    private final String articleId;

    public CommentsDataSource(Service service, String articleId) {
        this.service = service;
        this.articleId = articleId;
    }

    public Single<CommentThread> load() {
        return request("GET", "comments", "", null);
    }

    /** A vote, 1 up or -1 down, on the comment, or with none on the article; the same vote again takes it back. */
    public Single<CommentThread> vote(Comment comment, int kind) {
        // The query starts with the vote. For kind 1 on a comment with id c7 it is
        // "&vote=1&comment=c7", and with a null comment it is just "&vote=1".
        return request("POST", "comments/vote", "&vote=" + kind + (comment != null ? "&comment=" + Uri.encode(comment.id) : ""), null);
    }

    /** Writes a comment, answering parent when it is not null, or with edited set, gives that one the text. */
    public Single<CommentThread> post(Comment parent, Comment edited, String text) {
        // When both parent and edited are given, parent wins and edited is ignored; with both
        // null, no target member is sent. The text goes as the request body, and this is the only
        // action that sends one.
        String target = parent != null ? "&parent=" + Uri.encode(parent.id) : edited != null ? "&comment=" + Uri.encode(edited.id) : "";
        return request("POST", "comments/post", target, text);
    }

    public Single<CommentThread> report(Comment comment) {
        return request("POST", "comments/report", "&comment=" + Uri.encode(comment.id), null);
    }

    public Single<CommentThread> delete(Comment comment) {
        return request("POST", "comments/delete", "&comment=" + Uri.encode(comment.id), null);
    }

    private Single<CommentThread> request(String method, String path, String query, String body) {
        // The article always leads the query, so each action's members follow it, as in
        // "comments/vote?article=a1&vote=-1". The fetch and the parsing both run inside the
        // callable on an io thread.
        return Single.fromCallable(() -> parseThread(DataExtensions.fetch(service, method,
                path + "?article=" + Uri.encode(articleId) + query, body).getAsJsonObject())).subscribeOn(Schedulers.io());
    }

    private static CommentThread parseThread(JsonObject json) {
        List<Comment> comments = new ArrayList<>();
        Map<String, Comment> byId = new HashMap<>();
        for (JsonElement element : json.getAsJsonArray("comments")) {
            JsonObject item = element.getAsJsonObject();
            Comment comment = HomeFeedDataSource.parseComment(item);
            // byId holds only the comments already read, so a parent id that comes later in the
            // array, or is unknown, leaves parent null.
            comment.parent = item.has("parent") ? byId.get(item.get("parent").getAsString()) : null;
            comment.deleted = item.has("deleted") && item.get("deleted").getAsBoolean();
            // The three vote members are required on every comment; a missing one throws and fails
            // the whole request.
            comment.voteUpCount = item.get("voteUp").getAsInt();
            comment.voteDownCount = item.get("voteDown").getAsInt();
            comment.voteState = item.get("voteState").getAsInt();
            if (item.has("images")) {
                for (JsonElement image : item.getAsJsonArray("images")) {
                    JsonObject media = image.getAsJsonObject();
                    comment.images.add(new CommentMedia(media.get("url").getAsString(), media.get("width").getAsInt(), media.get("height").getAsInt()));
                }
            }
            if (item.has("videos")) {
                for (JsonElement video : item.getAsJsonArray("videos")) {
                    JsonObject media = video.getAsJsonObject();
                    comment.videos.add(new CommentVideoItem(media.get("image").getAsString(), media.get("width").getAsInt(),
                            media.get("height").getAsInt(), media.get("url").getAsString()));
                }
            }
            // media lists every image before any video, each group in the server's order.
            comment.media.addAll(comment.images);
            comment.media.addAll(comment.videos);
            if (item.has("opinion")) {
                JsonObject opinion = item.getAsJsonObject("opinion");
                comment.opinion = new OpinionEvent(opinion.get("id").getAsLong(), opinion.get("title").getAsString());
            }
            comments.add(comment);
            // A later comment with the same id replaces the earlier one in byId, so replies after
            // it link to the newer object.
            byId.put(comment.id, comment);
        }
        CommentThread thread = new CommentThread(json.get("title").getAsString(), comments);
        thread.voteUpCount = json.get("voteUp").getAsInt();
        thread.voteDownCount = json.get("voteDown").getAsInt();
        thread.voteState = json.get("voteState").getAsInt();
        thread.totalCount = json.get("totalCount").getAsInt();
        return thread;
    }
}
