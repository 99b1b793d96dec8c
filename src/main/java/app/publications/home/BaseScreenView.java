package app.publications.home;

/** Base of the screen-model contracts of the publications screens. */
public interface BaseScreenView {
}
