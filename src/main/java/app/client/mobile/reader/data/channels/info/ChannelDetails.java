package app.client.mobile.reader.data.channels.info;

/** What a channel's owner tells about themselves: job, company and where to reach them; each may be empty. */
public class ChannelDetails {
    public String title;
    public String company;
    public String facebook;
    public String google;
    /** A Twitter user id. */
    public String twitter;
    public String website;
    public String tel;
    public String email;
}
