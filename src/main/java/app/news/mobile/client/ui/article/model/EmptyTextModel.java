package app.news.mobile.client.ui.article.model;

/** A row without content of its own: blank text, a blank space, a placeholder, "show more". */
public class EmptyTextModel extends SimpleTextModel {
    public EmptyTextModel(String id, int viewType) {
        super(id, viewType, null);
    }
}
