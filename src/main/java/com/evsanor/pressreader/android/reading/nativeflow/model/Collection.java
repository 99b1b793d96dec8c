package com.evsanor.pressreader.android.reading.nativeflow.model;

/** A named collection of the user's bookmarked articles. */
public class Collection {
    public final String name;
    /** The collection's name in addresses, such as "latest-news"; null where unknown. */
    public final String slug;
    /** The title a channel's card shows, and how many articles it holds, as text. */
    public String title;
    public String count;

    public Collection(String name) {
        this(name, null);
    }

    public Collection(String name, String slug) {
        this.name = name;
        this.slug = slug;
    }
}
