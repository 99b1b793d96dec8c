package app.core.social;

/** A user's channel: the page of what the user writes. */
public class ChannelData {
    /** Where the channel's page is. */
    public String url;
}
