package app.reader.images;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/** Stops the picture loads of a view, such as an avatar or an article's image, and frees their pictures. */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void clear(Context context, View view) {
        Glide.with(context).clear(view);
    }
}
