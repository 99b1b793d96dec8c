package app.nav.library;

/** What the library shows. */
public enum LibraryMode {
    /** The issues the user has downloaded to this device. */
    MY_LIBRARY
}
