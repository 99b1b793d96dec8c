/*
 * Starts an email on a tap: an ACTION_SENDTO intent whose mailto: address is the stored email,
 * started from the social networks view's context.
 */
package app.client.mobile.reader.feed.ui.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.views.SocialNetworksView;

/** Starts an email to the channel's address. */
public final class EmailClickListener implements View.OnClickListener {
    public final SocialNetworksView view;
    public final String email;

    public EmailClickListener(SocialNetworksView view, String email) {
        this.view = view;
        this.email = email;
    }

    @Override
    public final void onClick(View button) {
        // Uri.fromParts escapes the address, so characters such as spaces cannot break the URI.
        view.getContext().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }
}
