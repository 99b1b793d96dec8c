package app.reader.opinion;

import com.google.gson.JsonObject;

/** An opinion readers take part in: its id and title, how many support it and whether the user does. */
public class OpinionEvent {
    public final long id;
    public final String title;
    public int count;
    public boolean supporting;

    public OpinionEvent(long id, String title) {
        this.id = id;
        this.title = title;
    }

    /** The opinion of the server's JSON. */
    public OpinionEvent(JsonObject json) {
        this(json.get("Id").getAsLong(), json.get("Title").getAsString());
        count = json.get("NumberOfFollowers").getAsInt();
        supporting = json.get("IsSupporting").getAsBoolean();
    }
}
