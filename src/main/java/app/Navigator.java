package app;

/** Opens the pages a screen's list leads to. */
public interface Navigator {
}
