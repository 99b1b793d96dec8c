package app.android.base.reader.common.events;

/** Posted on the app's event bus when a page of a list's content has arrived, even an empty one. */
public final class ContentAvailable {
}
