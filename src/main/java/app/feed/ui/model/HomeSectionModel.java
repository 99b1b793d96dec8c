/*
 * Wraps a HomeFeedSection as a list row whose view type is chosen by the caller.
 */
package app.feed.ui.model;

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** A row that leads to a home feed section. */
public class HomeSectionModel implements ArticleModel {
    public final int viewType;
    public final HomeFeedSection homeFeedSection;

    public HomeSectionModel(int viewType, HomeFeedSection homeFeedSection) {
        this.viewType = viewType;
        this.homeFeedSection = homeFeedSection;
    }

    @Override
    public long getItemId() {
        // The row's numeric id comes from the section's hashCode, while key below uses the
        // section's id field; both depend only on the wrapped section.
        return homeFeedSection.hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return homeFeedSection.id;
    }
}
