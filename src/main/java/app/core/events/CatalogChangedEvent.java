package app.core.events;

/** Posted on the event bus when a fetched catalog differs from the one the app had. */
public final class CatalogChangedEvent {
}
