package com.evsanor.pressreader.android.publications.model;

/** An item of the publications hub's list, showing a T. */
public class HubItemView<T> {
    public final T item;

    public HubItemView(T item) {
        this.item = item;
    }

    /** A newspaper of a carousel of publications. */
    public static class Publication extends HubItemView<HubItem.Newspaper> {
        public Publication(HubItem.Newspaper newspaper) {
            super(newspaper);
        }
    }
}
