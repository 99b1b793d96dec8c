package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.evsanor.hawgsillustrated.android.R;

/** The round picture of a person or a source; a plain placeholder while there is none. */
public class AvatarView extends AppCompatImageView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at url, described by the name; a null or empty url shows the placeholder. */
    public void setAvatar(String name, String url) {
        setContentDescription(name);
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageResource(R.drawable.avatar_placeholder);
        } else {
            Glide.with(this).load(url).placeholder(R.drawable.avatar_placeholder).circleCrop().into(this);
        }
    }

    /** Back to the placeholder. */
    public void reset() {
        setAvatar(null, null);
    }
}
