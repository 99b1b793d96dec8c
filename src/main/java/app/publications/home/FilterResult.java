package app.publications.home;

/** One result list of a filter selection. */
public class FilterResult {
}
