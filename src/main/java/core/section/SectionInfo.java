package core.section;

/** A section of the feed as a list names it: its id, its name and its weight in the list. */
public class SectionInfo {
    public final String id;
    public final String name;
    public final double weight;

    public SectionInfo(String id, String name, double weight) {
        this.id = id;
        this.name = name;
        this.weight = weight;
    }
}
