package app.article.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.article.data.DataSource;
import app.core.social.ChannelData;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Loads a list of channels, then offers them in a dialog; the name of the one picked goes to the callback. */
public final class FollowRequest {
    public FollowRequest(Context context, String name, int titleRes, DataSource<ChannelData> channels, SelectionDialog.Callback callback) {
        channels.load().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            List<String> names = new ArrayList<>();
            for (ChannelData channel : list) {
                names.add(channel.name);
            }
            SelectionDialog.show(context, context.getString(titleRes) + " · " + name, names, names, callback);
        }, Throwable::printStackTrace);
    }
}
