package app.news.mobile.client.ui.article.event;

/** Posted on the event bus when an issue's details change. Nothing in the app posts it yet. */
public class IssueChangedEvent {
}
