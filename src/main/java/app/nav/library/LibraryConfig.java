package app.nav.library;

/** How the app's library is set up. */
public class LibraryConfig {
    public LibraryMode mode = LibraryMode.MY_LIBRARY;
}
