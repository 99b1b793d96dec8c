package app.publications.search.tabs;

/** The state of the search screen's tabs. */
public class TabState {
}
