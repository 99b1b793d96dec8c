package app.article.preview;

import app.news.mobile.client.ui.article.event.IssueChangedEvent;
import io.reactivex.functions.Consumer;

/**
 * What an issue card does when an issue changes while it is bound: nothing of its own, since it
 * holds no card; the card's subscription ends when the card is recycled.
 */
public final class IssueChangedConsumer implements Consumer<IssueChangedEvent> {
    public static final IssueChangedConsumer INSTANCE = new IssueChangedConsumer();

    private IssueChangedConsumer() {
    }

    @Override
    public void accept(IssueChangedEvent event) {
    }
}
