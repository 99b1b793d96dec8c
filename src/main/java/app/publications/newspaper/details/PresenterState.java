package app.publications.newspaper.details;

/** The state a newspaper page's presenter is in. */
public class PresenterState {
}
