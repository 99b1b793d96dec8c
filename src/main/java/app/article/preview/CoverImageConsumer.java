package app.article.preview;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.news.mobile.client.locator.ServiceLocator;
import app.article.pages.ImageServiceConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.functions.Consumer;

/**
 * Shows the channel cover image, circle-cropped, once image configuration is available.
 */
public final class CoverImageConsumer implements Consumer<ImageServiceConfig> {
    public final ChannelPresenter presenter;

    public CoverImageConsumer(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    /** Shows the cover at the url in the card's cover view. */
    public CoverImageConsumer(ChannelViewHolder viewHolder, String coverUrl) {
        this(new ChannelPresenter(viewHolder.coverView, coverUrl));
    }

    @Override
    public final void accept(ImageServiceConfig imageConfig) {
        // Relative paths are prefixed with baseUrl from the shared ImageServiceConfig instance, not from
        // the argument. The model URL is rewritten in place. URLs starting with "http", including
        // "https", are kept as they are.
        if (!presenter.model.imageUrl.startsWith("http")) {
            presenter.model.imageUrl = ImageServiceConfig.current().getValue().baseUrl + presenter.model.imageUrl;
        }
        presenter.resolvedImageUrl = presenter.model.imageUrl;
        Glide.with(ServiceLocator.getInstance().appContext).load(presenter.model.imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(presenter.coverView);
    }
}
