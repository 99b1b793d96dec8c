package app.core.catalog;

/** A newspaper's masthead: the colour of its title band. */
public final class Masthead {
    public final int color;

    public Masthead(int color) {
        this.color = color;
    }
}
