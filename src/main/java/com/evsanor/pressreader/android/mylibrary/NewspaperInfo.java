package com.evsanor.pressreader.android.mylibrary;

import java.util.Date;

/** A newspaper to open: its id, the issue's date and the page to open it at (1 the first). */
public class NewspaperInfo {
    public String newspaperId;
    public Date issueDate;
    public int pageNumber;
}
