package com.evsanor.pressreader.android.publications.model;

/** An entry of the publications hub. */
public class HubItem {
    /** A newspaper entry of the hub. */
    public static class Newspaper extends HubItem {
    }
}
