package com.evsanor.pressreader.android.reading.nativeflow.model;

import java.util.Objects;

import core.section.SectionInfo;

/**
 * A section of the home feed: its id, titles, type and category. The default section is the
 * feed's own top stories, which needs no header of its own.
 */
public class HomeFeedSection {
    public static final String DEFAULT_ID = "top";
    /** Section type of the topics a reader can follow. */
    public static final int TOPIC = 7;

    public final String id;
    public final String title;
    public final String subtitle;
    /** The section's type as the server numbers it (0 top stories, 4 readers' choice, 6 category, 7 topic). */
    public final int type;
    public final String category;

    public HomeFeedSection(String id, String title, String subtitle, int type, String category) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.category = category;
    }

    /** A section picked from a list of interests: a topic with that name. */
    public HomeFeedSection(SectionInfo info) {
        this(info.id, info.name, null, TOPIC, null);
    }

    public boolean isDefault() {
        return DEFAULT_ID.equals(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HomeFeedSection && Objects.equals(id, ((HomeFeedSection) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
