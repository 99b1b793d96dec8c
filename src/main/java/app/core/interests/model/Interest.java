package app.core.interests.model;

import java.util.Objects;

/** A topic the reader can follow; the feed has a section for each. */
public class Interest {
    public final String id;
    public final String name;

    public Interest(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Interest && Objects.equals(id, ((Interest) other).id)
                && Objects.equals(name, ((Interest) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
