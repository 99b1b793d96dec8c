package app.reader.opinion;

/** An opinion readers take part in: its id and title. */
public class OpinionEvent {
    public final long id;
    public final String title;

    public OpinionEvent(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
