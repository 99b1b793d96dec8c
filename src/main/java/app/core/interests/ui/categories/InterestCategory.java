package app.core.interests.ui.categories;

/** A category of interests the reader can filter by. */
public class InterestCategory {
}
