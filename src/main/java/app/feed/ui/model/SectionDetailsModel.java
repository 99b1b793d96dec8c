package app.feed.ui.model;

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.article.models.SectionModel;

/** A section title row that also knows the home feed section it stands for. */
public class SectionDetailsModel extends SectionModel {
    public final HomeFeedSection homeFeedSection;

    public SectionDetailsModel(int viewType, HomeFeedSection homeFeedSection) {
        super(viewType, homeFeedSection.id, Type.ONLINE, homeFeedSection.title);
        this.homeFeedSection = homeFeedSection;
    }
}
