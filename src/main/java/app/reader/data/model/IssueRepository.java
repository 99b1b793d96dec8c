package app.reader.data.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.reader.model.issue.IssueAccess;
import app.reader.model.issue.LocalStore;

/** The issues on the device, by newspaper and date: the local store's issues, looked up. */
public class IssueRepository {
    private final LocalStore store;

    public IssueRepository(LocalStore store) {
        this.store = store;
    }

    /** The newspaper's issue of that date; null when the device has none. */
    public IssueAccess findIssue(String cid, Date date) {
        for (IssueAccess issue : store.getIssues()) {
            if (issue.getCid().equals(cid) && issue.getIssue().getDate().equals(date)) {
                return issue;
            }
        }
        return null;
    }

    /** Keeps the issue, in place of one of the same newspaper and date. */
    public void add(IssueAccess issue) {
        store.getIssues().remove(findIssue(issue.getCid(), issue.getIssue().getDate()));
        store.getIssues().add(issue);
    }

    /** The issues whose page images are not all on the device. */
    public List<IssueAccess> incompleteIssues() {
        List<IssueAccess> incomplete = new ArrayList<>();
        for (IssueAccess issue : store.getIssues()) {
            if (!issue.isComplete()) {
                incomplete.add(issue);
            }
        }
        return incomplete;
    }
}
