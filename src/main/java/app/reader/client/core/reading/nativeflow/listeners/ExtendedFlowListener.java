package app.reader.client.core.reading.nativeflow.listeners;

import android.view.View;

import app.article.models.SectionModel;
import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** An article listener that also hears about a feed's section headers. */
public interface ExtendedFlowListener extends ArticleListener {
    /** A tap on a section header's menu icon. */
    default void onSectionMenuClicked(SectionModel.Type type, View anchor) {
    }

    /** A tap on a section's "See all"; the ids and titles are null for a section of the whole feed. */
    default void onSeeAllClicked(SectionModel.Type type, View anchor, String sectionId, String title, String subtitle) {
    }
}
