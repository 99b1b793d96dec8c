package app.android.base.reader.flow;

/** Where a flow leads: the address of the page to open. */
public final class FlowResult {
    public final String url;

    private FlowResult(String url) {
        this.url = url;
    }

    public static FlowResult of(String url) {
        return new FlowResult(url);
    }
}
