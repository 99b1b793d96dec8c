package com.evsanor.pressreader.android.reading.nativeflow.model;

/** A named collection of the user's bookmarked articles. */
public class Collection {
    public final String name;
    /** The collection's name in addresses, such as "latest-news" ("all" holds every bookmark); null where unknown. */
    public final String id;
    /** The title a channel's card shows, and how many articles it holds, as text. */
    public String title;
    public String count;

    public Collection(String name) {
        this(name, null);
    }

    public Collection(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /** The collection holds every bookmark. */
    public boolean isAll() {
        return "all".equals(id);
    }
}
