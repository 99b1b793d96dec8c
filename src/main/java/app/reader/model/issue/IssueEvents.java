package app.reader.model.issue;

/** Events about issues, posted on the app's event bus. */
public final class IssueEvents {
    private IssueEvents() {
    }

    /** The user changed whether issues download over Wi-Fi only. */
    public static final class DataAccessChanged {
    }
}
