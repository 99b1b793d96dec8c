package app.reader.model.issue;

import android.os.Bundle;

import app.reader.model.ArticleIssue;

/**
 * A newspaper issue the user holds on this device: its pages, the page being read, and how its
 * data may be fetched.
 */
public class IssueAccess {
    public static final String CID = "cid";
    public static final String DATE = "date";
    public static final String PAGE = "page";
    /** How often a failed download may be retried. */
    public static final int MAX_RETRIES = 3;

    private final String cid;
    private final String serviceName;
    public final PageCache pageCache;
    public int currentPageIndex;
    /** The user confirmed that the issue's data may be fetched over the network in use. */
    public boolean accessConfirmed;
    /** Its pages download in the background, so finishing the download shows no progress. */
    public boolean silent;
    /** What retry runs again: the download that failed. */
    public Runnable retryAction;
    private int retries;

    public IssueAccess(ArticleIssue issue, String serviceName, PageCache pageCache) {
        this.cid = issue.getCid();
        this.issue = issue;
        this.serviceName = serviceName;
        this.pageCache = pageCache;
    }

    /** The id of the issue's newspaper. */
    public String getCid() {
        return cid;
    }

    /** The issue itself: its newspaper, title and date; null until it is known. */
    public ArticleIssue issue;

    public ArticleIssue getIssue() {
        return issue;
    }

    /** The name of the service the issue comes from. */
    public String getServiceName() {
        return serviceName;
    }

    public void setCurrentPage(int index) {
        currentPageIndex = Math.max(0, Math.min(index, pageCache.size() - 1));
    }

    /** Which issue is read and at which page: the reader's arguments. */
    public Bundle getCurrentState() {
        Bundle state = new Bundle();
        state.putString(CID, cid);
        state.putLong(DATE, issue.getDate().getTime());
        state.putInt(PAGE, currentPageIndex);
        return state;
    }

    /** All its page images are on the device. */
    public boolean isComplete() {
        return pageCache.isComplete();
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean canRetry() {
        return retries < MAX_RETRIES;
    }

    public void retry() {
        retries++;
        retryAction.run();
    }
}
