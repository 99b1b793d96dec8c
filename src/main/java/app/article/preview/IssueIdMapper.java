/*
 * Second step of the issue lookup in IssueCardHolder.bind. It reads the "issue" string from the
 * first response object and returns the Single that loads that issue; a missing field throws,
 * which fails the chain.
 */
package app.article.preview;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;
import app.news.mobile.client.util.common.AppContext;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class IssueIdMapper implements Function<JsonElement, SingleSource<JsonElement>> {

    public IssueIdMapper(IssueCardHolder holder, Service service) {
        this.service = service;
    }

    public final Service service;

    @Override public SingleSource<JsonElement> apply(JsonElement jsonElement) throws Exception {
      String issueId = jsonElement.getAsJsonObject().get("issue").getAsString();
      return AppContext.loadIssue(service, issueId);
    }
  }
