package app.article.pages;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** A page of a newspaper issue: the paper, the issue's date, its number (1 the first) and its picture. */
public class PageInfo {
    /** The form of issueDate. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final String cid;
    public final String issueDate;
    public final int pageNumber;
    /** The picture's path on the picture server (ImageServiceConfig). */
    public final String imageUrl;

    public PageInfo(String cid, String issueDate, int pageNumber, String imageUrl) {
        this.cid = cid;
        this.issueDate = issueDate;
        this.pageNumber = pageNumber;
        this.imageUrl = imageUrl;
    }

    /** The issue's date as the reader's locale writes it. */
    public String getDateLabel() {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(newspaperInfo().issueDate);
    }

    /** The issue to open in the reader at this page. */
    public NewspaperInfo newspaperInfo() {
        NewspaperInfo info = new NewspaperInfo();
        info.newspaperId = cid;
        info.pageNumber = pageNumber;
        try {
            info.issueDate = DATE_FORMAT.parse(issueDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + issueDate, e);
        }
        return info;
    }
}
