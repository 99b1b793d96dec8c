package com.evsanor.pressreader.android.publications.model;

/** Whether a newspaper is among the reader's favourites. */
public final class FavoriteStatus {
    public final boolean favorite;
    public final String title;
    /** A change of it is on its way to the server. */
    public final boolean pending;

    public FavoriteStatus(boolean favorite, String title, boolean pending) {
        this.favorite = favorite;
        this.title = title;
        this.pending = pending;
    }
}
