/*
 * Maps an issue JSON object to an issue result. It reads the object's "issue" field as a string
 * and passes it, with the stored service, to AppContext.getIssue.
 */
package app.article.preview;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;

import app.news.mobile.client.util.common.AppContext;
import io.reactivex.functions.Function;

public final class IssueMapper implements Function<JsonElement, JsonElement> {
    public final Service service;

    public IssueMapper(Service service) {
        this.service = service;
    }

    @Override
    public JsonElement apply(JsonElement jsonElement) {
        // A missing "issue" key gives null here, and the next line throws.
        JsonElement issueElement = jsonElement.getAsJsonObject().get("issue");
        return AppContext.getIssue(service, issueElement.getAsString());
    }
}
