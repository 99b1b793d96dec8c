/*
 * Pairs the text searched for with the newspapers found for it, wrapped in a Resource; both fields
 * are final and set once in the constructor.
 */
package com.evsanor.pressreader.android.publications.model;

import java.util.List;

import app.core.Resource;
import app.core.catalog.NewspaperItem;

/** The publications a search found. */
public class PublicationsSearchResult {
    public final String query;
    public final Resource<List<NewspaperItem>> newspapers;

    public PublicationsSearchResult(String query, Resource<List<NewspaperItem>> newspapers) {
        this.query = query;
        this.newspapers = newspapers;
    }
}
