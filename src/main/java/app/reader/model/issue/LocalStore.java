package app.reader.model.issue;

import java.util.ArrayList;
import java.util.List;

/** The issues downloaded to this device. */
public class LocalStore {
    private final List<IssueAccess> issues = new ArrayList<>();

    public List<IssueAccess> getIssues() {
        return issues;
    }
}
