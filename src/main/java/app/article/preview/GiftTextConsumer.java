/*
 * Receives a newspaper lookup result. When the result holds a newspaper, it builds the gift
 * congratulation string with that newspaper's title, stores the string on the presenter's model
 * and shows it in the gift text view.
 */
package app.article.preview;

import com.evsanor.hawgsillustrated.android.R;
import app.news.mobile.client.data.NewspaperResult;
import app.news.mobile.client.data.library.Newspaper;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.functions.Consumer;

public final class GiftTextConsumer implements Consumer<NewspaperResult> {
    public final ChannelPresenter presenter;

    public GiftTextConsumer(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(NewspaperResult newspaperResult) {
        Newspaper newspaper = newspaperResult.newspaper;
        // A result without a newspaper leaves both the model and the view unchanged.
        if (newspaper != null) {
            String message = ServiceLocator.getInstance().appContext.getString(R.string.gift_congratulation, newspaper.title);
            presenter.model.giftMessage = message;
            presenter.giftText.setText(message);
        }
    }
}
