package app.article.preview;

import app.news.mobile.client.data.image.loading.transform.CircleCropTransform;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.ui.article.issue.ImageConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.functions.Consumer;

/**
 * Shows the channel cover image, circle-cropped, once image configuration is available.
 */
public final class CoverImageConsumer implements Consumer<ImageConfig> {
    public final ChannelPresenter fragment;

    public CoverImageConsumer(ChannelPresenter channelPresenter) {
        this.fragment = channelPresenter;
    }

    @Override
    public final void accept(ImageConfig imageConfig) {
        ChannelPresenter channelPresenter = this.fragment;
        // Relative paths are prefixed with baseUrl from the shared ImageConfig instance, not from
        // the argument. The model URL is rewritten in place. URLs starting with "http", including
        // "https", are kept as they are.
        if (!channelPresenter.model.imageUrl.startsWith("http")) {
            channelPresenter.model.imageUrl = ((ImageConfig) ImageConfig.getInstance().getValue()).baseUrl + channelPresenter.model.imageUrl;
        }
        channelPresenter.resolvedImageUrl = channelPresenter.model.imageUrl;
        Glide.with(ServiceLocator.getInstance().context).load(channelPresenter.model.imageUrl).apply(RequestOptions.bitmapTransform(new CircleCropTransform())).into(channelPresenter.coverView);
    }
}
