package app.core.events;

/** Posted on the event bus when the reader's saved items change. */
public final class SaveEvent {
}
