package app.reader.search.results;

import app.android.base.reader.flow.FlowResult;

/** Told a search's result, on any thread; answers whether the result is shown. */
public interface ResultListener {
    boolean dispatchResult(FlowResult result);
}
