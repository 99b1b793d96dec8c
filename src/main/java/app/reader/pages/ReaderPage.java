package app.reader.pages;

/** The page of the issue the reader is at. */
public class ReaderPage {
    /** The page, 0 the first. */
    public final int index;

    public ReaderPage(int index) {
        this.index = index;
    }
}
