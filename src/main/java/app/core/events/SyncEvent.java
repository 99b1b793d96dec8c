package app.core.events;

/** Posted on the event bus when the reader's data was synchronised with the server. */
public final class SyncEvent {
}
