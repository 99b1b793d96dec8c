package com.evsanor.pressreader.android.publications.model;

/** An item of the publications hub's list, showing a T. */
public class HubItemView<T> {
}
