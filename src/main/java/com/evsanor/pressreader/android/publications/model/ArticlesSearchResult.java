package com.evsanor.pressreader.android.publications.model;

/** The articles a search found. */
public class ArticlesSearchResult {
}
