/*
 * Opens the dialer on a tap with the stored number filled in. ACTION_DIAL does not place the call
 * itself.
 */
package app.client.mobile.reader.feed.ui.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.views.SocialNetworksView;

/** Offers to call the channel's phone number. */
public final class PhoneClickListener implements View.OnClickListener {
    public final SocialNetworksView view;
    public final String tel;

    public PhoneClickListener(SocialNetworksView view, String tel) {
        this.view = view;
        this.tel = tel;
    }

    @Override
    public final void onClick(View button) {
        // Uri.fromParts escapes the number, so a character such as # is not read as a URI
        // fragment.
        view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel, null)));
    }
}
