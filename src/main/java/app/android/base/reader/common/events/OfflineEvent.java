package app.android.base.reader.common.events;

/** Posted on the app's event bus when a list failed to load its content while the device is offline. */
public final class OfflineEvent {
}
