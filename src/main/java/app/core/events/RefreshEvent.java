package app.core.events;

/** Posted on the event bus when the reader pulls the home feed down to refresh it. */
public final class RefreshEvent {
}
