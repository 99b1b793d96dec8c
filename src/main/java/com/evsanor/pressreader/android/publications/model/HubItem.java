package com.evsanor.pressreader.android.publications.model;

import app.core.catalog.NewspaperItem;

/** An entry of the publications hub. */
public class HubItem {
    /** A newspaper entry of the hub; a selectable one opens when tapped. */
    public static class Newspaper extends HubItem {
        public final NewspaperItem newspaper;
        public final boolean selectable;

        public Newspaper(NewspaperItem newspaper, boolean selectable) {
            this.newspaper = newspaper;
            this.selectable = selectable;
        }
    }
}
