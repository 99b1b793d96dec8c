package app.core.events;

/** Posted on the event bus when what the app tracks changes; the home feed then refreshes its catalog. */
public final class TrackingEvent {
}
