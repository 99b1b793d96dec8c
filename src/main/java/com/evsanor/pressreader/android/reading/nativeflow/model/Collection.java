package com.evsanor.pressreader.android.reading.nativeflow.model;

/** A named collection of the user's bookmarked articles. */
public class Collection {
    public final String name;
    /** The title a channel's card shows, and how many articles it holds, as text. */
    public String title;
    public String count;

    public Collection(String name) {
        this.name = name;
    }
}
