package app.reader.client.core.reading.nativeflow.items;

/** An item of a flow list. */
public interface FlowItemModel {
    /** The kinds of items; the last three are the "See all" links of search results' sections. */
    enum Type {
        Article, Publication, Interest, Section, Comment, PageSet, SeeAllPublications, SeeAllInterests, SeeAllArticles
    }
}
