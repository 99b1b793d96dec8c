package app.article.preview;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;

import app.news.mobile.client.util.common.AppContext;

public final class IssueMapper<T, R> implements io.reactivex.functions.Function {
    public final Service service;

    public IssueMapper(Service service) {
        this.service = service;
    }

    @Override // q1.c.d0.h
    public Object apply(Object obj) {
        JsonElement jsonElement = (JsonElement) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        Service service = this.service;
        // The response must be a JSON object whose "issue" member is a string; any other shape
        // fails here instead of yielding an issue.
        JsonElement issueElement = jsonElement.getAsJsonObject().get("issue");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(issueElement, "jsonElement.asJsonObject[\"issue\"]");
        return AppContext.getIssue(service, issueElement.getAsString());
    }
}
