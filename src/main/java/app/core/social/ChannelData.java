package app.core.social;

import com.google.gson.JsonElement;

import app.client.mobile.reader.data.channels.info.ChannelDetails;

/** A user's channel: the profile others see, the page of what the user writes, and whether the signed-in user follows it. */
public class ChannelData {
    /** The user's name, which is also the channel's key. */
    public String name;
    /** Where the channel's page is. */
    public String url;
    public String address;
    /** The cover picture's address, relative to the picture server unless it starts with http. */
    public String coverImage;
    public String avatar;
    public ChannelDetails details = new ChannelDetails();
    /** Only the owner sees a private channel's posts. */
    public boolean isPrivate;
    public boolean isFollowed;

    public ChannelData() {
    }

    /** A user of an opinion's lists, as the server's JSON names them. */
    public ChannelData(JsonElement json) {
        name = json.getAsJsonObject().get("ProfileName").getAsString();
    }
}
