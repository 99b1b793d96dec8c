package app.core.events;

/** Posted on the event bus when the reader adds a newspaper to the favourites or removes it. */
public final class FavoriteChangedEvent {
}
