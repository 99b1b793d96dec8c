package com.evsanor.pressreader.android.publications.model;

/** The publications a search found. */
public class PublicationsSearchResult {
}
