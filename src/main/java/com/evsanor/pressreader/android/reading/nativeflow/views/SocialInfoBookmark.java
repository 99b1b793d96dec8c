package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.view.AvatarView;

/** A bookmark someone made of an article: their avatar and name, and the text they noted. */
public class SocialInfoBookmark extends LinearLayout {
    public final AvatarView avatar;
    public final TextView txtUsername;
    public final TextView txtText;
    /** A "more" link under the text. */
    public final View txtMore;

    public SocialInfoBookmark(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.social_info_bookmark, this, true);
        avatar = findViewById(R.id.bookmark_avatar);
        txtUsername = findViewById(R.id.bookmark_username);
        txtText = findViewById(R.id.bookmark_text);
        txtMore = findViewById(R.id.bookmark_more);
    }
}
