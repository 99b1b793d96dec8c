/*
 * Pager adapter for an ArticleGallery. It builds one full-size ImageView per image when the pager
 * asks for a position, loads the picture with Glide, and clears and removes that view when the
 * pager drops the page. The view itself is the page's key object, and isViewFromObject compares it
 * by identity.
 */
package app.reader.feed.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;

import java.util.List;

import app.reader.model.ArticleImage;

/** The pages of an ArticleGallery: one picture each, fitted to the screen. */
public class ArticleGalleryAdapter extends PagerAdapter {
    private final ArticleGallery gallery;
    private final List<ArticleImage> images;
    private final ArticleImages.ImageClickListener listener;

    /** listener: told of a tap on a page's picture; null for none. */
    public ArticleGalleryAdapter(ArticleGallery gallery, List<ArticleImage> images, ArticleImages.ImageClickListener listener) {
        this.gallery = gallery;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ArticleImage image = images.get(position);
        ImageView view = new ImageView(gallery.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (listener != null) {
            // The image is captured for each page, so a tap reports the picture on the page that
            // was tapped.
            view.setOnClickListener(v -> listener.onImageClick(image));
        }
        Glide.with(view).load(image.url).into(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Clearing before removal cancels any pending load for the view and releases its bitmap. A
        // load that finishes late then cannot fill a detached view.
        Glide.with(gallery.getContext()).clear((View) object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
