/*
 * Builds a row of six accent-colored text buttons, one per contact channel, which setLink shows
 * with a link or hides. Field initializers create and add them in declaration order, after the
 * superclass constructor has run, so getContext() already works inside button().
 */
package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.hawgsillustrated.android.R;

/** A channel's ways to reach its owner: social networks, web site, phone and email, one button each. */
public class SocialNetworksView extends LinearLayout {
    public final TextView facebookButton = button(R.string.social_facebook);
    public final TextView googleButton = button(R.string.social_google);
    public final TextView twitterButton = button(R.string.social_twitter);
    public final TextView websiteButton = button(R.string.social_website);
    public final TextView phoneButton = button(R.string.social_phone);
    public final TextView emailButton = button(R.string.social_email);

    public SocialNetworksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button, which opens the link; a null link hides it. */
    public void setLink(View button, Uri link) {
        // A null link hides the button and clears its listener, so a button reused after a real
        // link cannot still open it; any other link opens through an ACTION_VIEW intent.
        button.setVisibility(link == null ? GONE : VISIBLE);
        button.setOnClickListener(link == null ? null : view -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, link)));
    }

    private TextView button(int label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
        // Right-side padding of twice the tag padding spaces each button from the next one in the
        // row.
        button.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.tag_padding) * 2, 0);
        addView(button);
        return button;
    }
}
