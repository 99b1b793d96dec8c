/*
 * Success handler for the issue lookup in IssueCardHolder.bind. It reads IsRightToLeft from the
 * response's Newspaper object and binds the page set with that flag. It runs on the main thread
 * because bind applies observeOn before subscribing.
 */
package app.article.preview;

import com.google.gson.JsonElement;
import app.news.mobile.client.ui.article.issue.PageSet;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import io.reactivex.functions.Consumer;

public class RtlResponseConsumer implements Consumer<JsonElement> {

    public RtlResponseConsumer(IssueCardHolder holder, PageSet issue, 
            ArticleListener listener, ArticlePreviewLayoutManager articlePreviewLayoutManager) {
        this.holder = holder;
        this.issue = issue;
        this.articlePreviewLayoutManager = articlePreviewLayoutManager;
        this.listener = listener;
    }
    
    /**
     * These hold the same arguments as the error path, so both consumers bind the card the same
     * way apart from the direction flag.
     */
    public final IssueCardHolder holder;
    public final PageSet issue;
    public final ArticleListener listener;
    public final ArticlePreviewLayoutManager articlePreviewLayoutManager;

    @Override public void accept(JsonElement jsonElement) throws Exception {

      JsonElement newspaperJson = jsonElement.getAsJsonObject().get("Newspaper");
      final JsonElement isRtl = newspaperJson.getAsJsonObject().get("IsRightToLeft");
      holder.bindIssue(issue, isRtl.getAsBoolean(), listener, articlePreviewLayoutManager);
    }
  }
