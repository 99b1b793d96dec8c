package app.article.preview;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.google.gson.JsonObject;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.mobile.reader.feed.ui.repository.ChannelRepository;
import app.reader.HostContext;
import app.reader.data.ProgressDialogFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The campaign screen's presenter: the campaign's cover, title and offer, and its action. A
 * campaign with a newspaper offers a subscription to it, then opens it; one without leads to its
 * web page. A channel card uses it to show its cover alone.
 */
public class ChannelPresenter {
    /** The screen's argument: the campaign's id. */
    public static final String CAMPAIGN_ID = "campaign_id";

    public final Model model = new Model();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public View view;
    /** The offer's text, hidden once the offer is taken. */
    public View actionView;
    public TextView actionLabel;
    public ImageView coverView;
    public TextView giftText;
    /** The progress shown while a request runs; null when none shows. */
    public ProgressDialog dialog;
    public ArticleListener listener;
    public String resolvedImageUrl;
    private TextView titleView;
    private View failedView;

    /** Shows the cover at the address in the view, once CoverImageConsumer has it. */
    public ChannelPresenter(ImageView coverView, String imageUrl) {
        view = this.coverView = coverView;
        model.imageUrl = imageUrl;
    }

    /** Presents the campaign in the screen's view, loading it now. */
    public ChannelPresenter(View view, String campaignId, ArticleListener listener) {
        this.view = view;
        this.listener = listener;
        model.campaignId = campaignId;
        coverView = view.findViewById(R.id.campaign_cover);
        titleView = view.findViewById(R.id.campaign_title);
        actionView = view.findViewById(R.id.campaign_offer);
        actionLabel = view.findViewById(R.id.campaign_action);
        giftText = view.findViewById(R.id.campaign_gift);
        failedView = view.findViewById(R.id.campaign_retry);
        actionLabel.setOnClickListener(new ActionClickListener(this));
        failedView.setOnClickListener(new RetryClickListener(this));
        retry();
    }

    /** Loads the campaign; a failure offers to try again. */
    public void retry() {
        failedView.setVisibility(View.GONE);
        showProgress();
        disposables.add(ChannelRepository.campaign(model.campaignId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, this::fail));
    }

    private void show(JsonObject campaign) {
        hideProgress();
        titleView.setText(campaign.get("title").getAsString());
        ((TextView) actionView).setText(campaign.get("offer").getAsString());
        model.imageUrl = campaign.get("cover").getAsString();
        model.subscribed = campaign.get("subscribed").getAsBoolean();
        if (campaign.has("newspaper")) {
            JsonObject newspaper = campaign.getAsJsonObject("newspaper");
            model.newspaper = new NewspaperInfo();
            model.newspaper.newspaperId = newspaper.get("cid").getAsString();
            model.newspaper.issueDate = IssueDateInfo.parse(newspaper.get("date").getAsString());
        }
        actionView.setVisibility(model.subscribed ? View.GONE : View.VISIBLE);
        actionLabel.setText(model.subscribed ? R.string.menu_issue_open
                : model.newspaper != null ? R.string.campaign_subscribe : R.string.campaign_more);
        disposables.add(ChannelRepository.observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverImageConsumer(this)));
    }

    /** Opens the newspaper once subscribed; before, takes the offer: subscribes, or gets the campaign's link. */
    public void performAction() {
        if (model.subscribed) {
            if (model.newspaper != null) {
                listener.openNewspaper(model.newspaper, true);
            }
            return;
        }
        showProgress();
        if (model.newspaper != null) {
            disposables.add(ChannelRepository.subscribe(model.campaignId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribedAction(this), this::fail));
        } else {
            disposables.add(ChannelRepository.campaignAction(model.campaignId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionResultConsumer(this), this::fail));
        }
    }

    private void fail(Throwable error) {
        hideProgress();
        failedView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        dialog = new ProgressDialogFactory().createCancelableProgress((HostContext) view.getContext(),
                view.getContext().getText(R.string.campaign_loading), new DialogCancelListener(this));
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static class Model {
        public String campaignId;
        /** The user has taken the offer. */
        public boolean subscribed;
        /** The newspaper offered; null for a campaign without one. */
        public NewspaperInfo newspaper;
        public String imageUrl;
        public String giftMessage;
    }
}
