package app.android.base.reader.feed.ui.events;

/** Posted on the app's event bus when what the feed's previews show has changed: lists bind them again. */
public final class FeedPreviewStateUpdate {
}
