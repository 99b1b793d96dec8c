package app.core.events;

/** Posted on the event bus when the reader asks to retry a load that failed. */
public final class RetryEvent {
}
