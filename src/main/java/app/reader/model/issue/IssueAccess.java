package app.reader.model.issue;

/** A newspaper issue the user holds on this device. */
public class IssueAccess {
    private final String cid;

    public IssueAccess(String cid) {
        this.cid = cid;
    }

    /** The id of the issue's newspaper. */
    public String getCid() {
        return cid;
    }
}
