package com.evsanor.pressreader.android.reading.nativeflow.model;

/** A named collection of the user's bookmarked articles. */
public class Collection {
    public final String name;

    public Collection(String name) {
        this.name = name;
    }
}
