package app.reader.mobile.common.reading.nativeflow.flow;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** One row of a flow list: its model, and the number of columns its list lays it out in. */
public class FlowBlock {
    public final ArticleModel model;
    private int columns = 1;

    public FlowBlock(ArticleModel model) {
        this.model = model;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }
}
