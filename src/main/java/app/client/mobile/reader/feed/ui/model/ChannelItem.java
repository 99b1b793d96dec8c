package app.client.mobile.reader.feed.ui.model;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.article.data.DataSource;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.mobile.reader.feed.ui.repository.ChannelRepository;
import app.core.social.ChannelData;
import app.news.mobile.client.locator.ServiceLocator;

/** The card that heads a user's channel: the profile, its collections and its follow counts. */
public class ChannelItem implements ArticleModel {
    public final int viewType;
    public final Profile profile;
    /** The channel's key: its user's name. */
    public final String reference;
    /** The channel is the signed-in user's own. */
    public final boolean isMine;
    public final ListModel listModel;

    /** The item the server's channel row describes. */
    public ChannelItem(int viewType, JsonObject json) {
        this.viewType = viewType;
        profile = new Gson().fromJson(json, Profile.class);
        profile.collections.total = json.get("collectionsTotal").getAsInt();
        reference = profile.channel.name;
        isMine = reference.equals(ServiceLocator.getInstance().getServiceManager().getCurrentService().userName);
        listModel = new ListModel(new Source(ChannelRepository.channels(reference, "following"),
                ChannelRepository.channels(reference, "followers")));
    }

    @Override
    public long getItemId() {
        return reference.hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return reference;
    }

    public static class Profile {
        public ChannelData channel;
        public Collections collections = new Collections();
        public Follows follows;
    }

    /** The collections loaded, in order; total counts all the channel has. */
    public static class Collections extends ArrayList<Collection> {
        public int total;
    }

    public static class Follows {
        public Count following;
        public Count followers;
    }

    public static class Count {
        public int total;
    }

    public static class ListModel {
        public final Source source;

        public ListModel(Source source) {
            this.source = source;
        }
    }

    /** The channels this one follows, and those that follow it. */
    public static class Source {
        public final DataSource<ChannelData> channels;
        public final DataSource<ChannelData> followers;

        public Source(DataSource<ChannelData> channels, DataSource<ChannelData> followers) {
            this.channels = channels;
            this.followers = followers;
        }
    }
}
