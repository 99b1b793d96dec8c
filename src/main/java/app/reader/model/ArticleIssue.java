package app.reader.model;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import java.util.Date;

/** The newspaper issue an article appeared in. */
public class ArticleIssue {
    private final String cid;
    private final String title;
    private final Date date;
    private final boolean compactStatus;

    /** compactStatus: the issue's status line is short enough to sit beside the status view. */
    public ArticleIssue(String cid, String title, Date date, boolean compactStatus) {
        this.cid = cid;
        this.title = title;
        this.date = date;
        this.compactStatus = compactStatus;
    }

    /** The id of the issue's newspaper. */
    public String getCid() {
        return cid;
    }

    /** The newspaper's title. */
    public CharSequence getTitle() {
        return title;
    }

    /** The issue's date; null when unknown. */
    public Date getDate() {
        return date;
    }

    public boolean hasCompactStatus() {
        return compactStatus;
    }

    /** The issue itself, by its date; null when the date is unknown. */
    public IssueDateInfo getIssue() {
        return date != null ? new IssueDateInfo(date) : null;
    }
}
