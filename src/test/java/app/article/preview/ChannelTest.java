/*
 * Robolectric tests of the channel card, ChannelViewHolder, and of the campaign screen, run
 * against the stub feed server with a signed-in host. Some tests drive the host's list, opening
 * channels by tapping a name or through NativeFlowPresenter, and wait for position 0 to hold the
 * card; others bind a detached card to channel JSON fetched straight from the server. The campaign
 * tests open the promo screen for a campaign id, or build a ChannelPresenter directly, and check
 * labels, started activities, the analytics log and the retry path. Listener callbacks are
 * collected in heard.
 */
package app.article.preview;

import static app.reader.FeedServerRule.await;
import static app.reader.FeedServerRule.setServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.mobile.reader.bus.EventBus;
import app.client.mobile.reader.feed.ui.events.ChannelEvent;
import app.client.mobile.reader.feed.ui.model.ChannelItem;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import io.reactivex.subscribers.TestSubscriber;
import stubs.Account;

/** A user's channel, headed by its card, and the campaign screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * One stub server is shared by every test in the class.
     */
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    private HostContext host;
    /** What the listener of a card bound here heard. */
    private final List<Object> heard = new ArrayList<>();
    private final ArticleListener listener = new ArticleListener() {
        @Override
        public void onCollectionSelected(String profile, List<Collection> collections, Collection collection) {
            heard.add(profile);
            heard.add(collection);
        }

        @Override
        public void openNewspaper(NewspaperInfo newspaper, boolean openOnReady) {
            heard.add(newspaper);
        }
    };

    @Before
    public void startHost() {
        // Each test gets a fresh host signed in as the stub account.
        host = server.startSignedIn();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The card heading the channel feed the host shows. */
    private ChannelViewHolder shownCard() throws InterruptedException {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The feed loads asynchronously, so the test waits until position 0 is laid out as a
        // channel card.
        await(() -> list.findViewHolderForAdapterPosition(0) instanceof ChannelViewHolder);
        return (ChannelViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** The stub's channel of the user, as the signed-in user sees it. */
    private static ChannelItem channel(String name) throws Exception {
        // Asks the stub server for the channel's home feed with the account's token and wraps the
        // channel object of the first row in a ChannelItem, using the same 15 that newCard passes
        // as the view type.
        URL feed = new URL(server.baseUrl() + "homefeed?channel=" + name + "&accessToken=" + Account.TOKEN);
        return new ChannelItem(15, JsonParser.parseReader(new InputStreamReader(feed.openStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject().getAsJsonObject("channel"));
    }

    private void bind(ChannelViewHolder holder, String name) throws Exception {
        holder.bind(null, channel(name), listener, null, null, null);
    }

    private ChannelViewHolder newCard() {
        // A card outside the host's list, so a test can bind it by hand and reuse it.
        return (ChannelViewHolder) new BaseViewHolderFactory().createViewHolder(new FrameLayout(host), 15);
    }

    @Test
    public void aBookmarkersNameOpensTheirChannelHeadedByItsCard() throws Exception {
        RecyclerView home = host.findViewById(R.id.recycler_view);
        // Picks the first row whose bookmark name is actually shown, not merely present in the
        // layout.
        TextView name = FeedServerRule.firstRow(home, row -> row.itemView.findViewById(R.id.bookmark_username) != null
                && row.itemView.findViewById(R.id.bookmark_username).isShown()).itemView.findViewById(R.id.bookmark_username);
        assertEquals("harbourfan", name.getText().toString());

        name.performClick();

        ChannelViewHolder card = shownCard();
        assertEquals("harbourfan", card.nameView.getText().toString());
        assertEquals("Harbour pilot, Ridgeline Port Authority", card.titleView.getText().toString());
        assertEquals("Quayside 4, Ridgeline", card.addressView.getText().toString());
        assertEquals(View.GONE, card.socialNetworksView.googleButton.getVisibility());
        assertEquals("Follow", card.followButton.label.getText().toString());
        assertEquals(View.GONE, card.privateView.getVisibility());
        // The first two counters read 2 here; the follow test shows the second one rising to 3
        // when the user follows.
        assertEquals("2", card.countItems.get(0).countText.getText().toString());
        assertEquals("2", card.countItems.get(1).countText.getText().toString());
        // Four collections but three rows shown, so the see-all link is visible.
        assertEquals("(4)", card.collectionsCountView.getText().toString());
        assertEquals(5, card.collectionsListView.getChildCount()); // three rows, two dividers
        assertEquals("2", text(card.collectionsListView.getChildAt(0), R.id.count));
        assertEquals(View.VISIBLE, card.collectionsSeeAllView.getVisibility());
        // Then the articles harbourfan commented on or collected.
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The articles arrive after the card, so the test waits for the list to reach eight items.
        await(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void theFollowButtonTogglesTheFollowStateOnTheServer() throws Exception {
        new NativeFlowPresenter(host).onProfileChanged("harbourfan");
        ChannelViewHolder card = shownCard();

        // Each tap goes to the server, so the test waits for the selected state before checking
        // the label, the counter and, through a fresh fetch, the server's own followed flag.
        card.followButton.performClick();
        await(() -> card.followButton.isSelected());
        assertEquals("Following", card.followButton.label.getText().toString());
        assertEquals("3", card.countItems.get(1).countText.getText().toString());
        assertTrue(channel("harbourfan").profile.channel.isFollowed);

        // A second tap undoes the follow and puts the counter back to 2.
        card.followButton.performClick();
        await(() -> !card.followButton.isSelected());
        assertEquals("Follow", card.followButton.label.getText().toString());
        assertEquals("2", card.countItems.get(1).countText.getText().toString());
    }

    @Test
    public void theOwnChannelsFollowingRowListsTheFollowedChannelsToOpen() throws Exception {
        new NativeFlowPresenter(host).onProfileChanged(Account.USER_NAME);
        ChannelViewHolder own = shownCard();
        // On the user's own channel there is no follow button.
        assertEquals(View.GONE, own.followButton.getVisibility());
        assertEquals(View.VISIBLE, own.countItems.get(3).itemView.getVisibility()); // private, to its owner only

        // The first counter opens a dialog of followed channels; picking its single entry must
        // make the list show that channel's card.
        own.countItems.get(0).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog following = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, following.getListView().getAdapter().getCount());
        shadowOf(following.getListView()).performItemClick(0);

        await(() -> {
            RecyclerView.ViewHolder card = ((RecyclerView) host.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0);
            return card instanceof ChannelViewHolder && ((ChannelViewHolder) card).nameView.getText().toString().equals("eastmarketregular");
        });
    }

    @Test
    public void theCollectionsDialogListsEveryCollectionAndAPickReachesTheListenerAndTheBus() throws Exception {
        ChannelViewHolder card = newCard();
        bind(card, "harbourfan");
        // Subscribes to the bus before the tap so the ChannelEvent it posts is captured.
        TestSubscriber<ChannelEvent> events = EventBus.instance.listen(ChannelEvent.class).test();

        card.collectionsSeeAllView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the collections RecyclerView as its first child, and its
        // rows fill in asynchronously.
        RecyclerView collections = (RecyclerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        await(() -> collections.getChildCount() == 4);
        assertEquals("Weekend", text(collections.getChildAt(3), R.id.user_name));
        collections.getChildAt(3).performClick();

        // The fourth collection is Weekend; the listener hears the profile name and then that same
        // instance, the bus event carries it too, and the dialog closes after the pick.
        Collection weekend = card.channelItem.profile.collections.get(3);
        assertEquals("harbourfan", heard.get(0));
        assertSame(weekend, heard.get(1));
        assertSame(weekend, events.values().get(0).collection);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aReusedCardShowsWhatTheNextChannelHasAndHidesWhatItLacks() throws Exception {
        ChannelViewHolder card = newCard();
        // The parent of the see-all link stands for the whole collections block.
        View collections = (View) card.collectionsSeeAllView.getParent();
        // Binding three channels in turn checks that a reused card hides each part the next
        // channel lacks and shows it again when a later one has it.
        bind(card, "harbourfan"); // with all three
        bind(card, "eastmarketregular"); // no address, cover or collections
        assertEquals(View.GONE, card.addressView.getVisibility());
        assertEquals(View.GONE, card.coverView.getVisibility());
        assertEquals(View.GONE, collections.getVisibility());

        bind(card, "quaysidewalker"); // someone else's private channel, with an address and a collection
        assertEquals(View.VISIBLE, card.addressView.getVisibility());
        assertEquals(View.VISIBLE, collections.getVisibility());
        // A private channel of another user with one collection: no see-all link, no follow
        // button, the private label shown and no posts header.
        assertEquals(View.GONE, card.collectionsSeeAllView.getVisibility());
        assertEquals(View.GONE, card.followButton.getVisibility());
        assertEquals(View.VISIBLE, card.privateView.getVisibility());
        assertEquals(View.GONE, card.postsHeader.getVisibility());
    }

    private View showCampaign(String id) throws InterruptedException {
        Bundle arguments = new Bundle();
        // The campaign id reaches the promo screen under ChannelPresenter.CAMPAIGN_ID.
        arguments.putString(ChannelPresenter.CAMPAIGN_ID, id);
        host.show(ServiceLocator.getInstance().getScreenFactory().createPromoScreen(arguments));
        View screen = host.findViewById(R.id.campaign_title).getRootView();
        // Waits until the load either fills the title or shows the retry button, so callers can
        // check both success and failure.
        await(() -> text(screen, R.id.campaign_title).length() > 0 || host.findViewById(R.id.campaign_retry).isShown());
        return screen;
    }

    @Test
    public void subscribingShowsTheGiftRelabelsTheActionAndOpensTheNewspaper() throws Exception {
        View screen = showCampaign("winter-gift");
        assertEquals("Subscribe", text(screen, R.id.campaign_action));

        // Subscribing shows the gift message, relabels the action Open, hides the offer and starts
        // NewspaperView.
        screen.findViewById(R.id.campaign_action).performClick();

        await(() -> text(screen, R.id.campaign_gift).length() > 0);
        assertEquals("Congratulations! The Tessaly Dispatch is yours to read.", text(screen, R.id.campaign_gift));
        assertEquals("Open", text(screen, R.id.campaign_action));
        assertFalse(screen.findViewById(R.id.campaign_offer).isShown());
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(NewspaperView.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCampaignsActionOpensItsAddressAndIsTracked() throws Exception {
        View screen = showCampaign("quayside-walks");

        screen.findViewById(R.id.campaign_action).performClick();

        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://quayside-walks.example/sundays", opened.getDataString());
        // The tap also logs a shared-campaign event naming the campaign under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("PR_Shared Campaign quayside-walks")));
    }

    @Test
    public void retryAfterAFailedLoadLoadsAgain() throws Exception {
        // Points the app at an address where the load is expected to fail, so the retry button
        // shows.
        setServer("http://127.0.0.1:9/");
        View screen = showCampaign("winter-gift");
        assertTrue(screen.findViewById(R.id.campaign_retry).isShown());

        // Restoring the stub server before the tap lets the retry succeed and hide the retry
        // button.
        setServer(server.baseUrl());
        screen.findViewById(R.id.campaign_retry).performClick();

        await(() -> text(screen, R.id.campaign_title).equals("A winter of The Tessaly Dispatch"));
        assertFalse(screen.findViewById(R.id.campaign_retry).isShown());
    }

    @Test
    public void completingWithoutANewspaperUpdatesTheScreenAndOpensNothing() throws Exception {
        // A presenter built directly on an inflated campaign view with this test's listener; a
        // non-null image url in its model marks the load as done.
        ChannelPresenter presenter = new ChannelPresenter(LayoutInflater.from(host).inflate(R.layout.campaign_view, null),
                "quayside-walks", listener);
        await(() -> presenter.model.imageUrl != null);

        // Running SubscribedAction for a campaign without a newspaper marks the model subscribed
        // and relabels the action, but hides it and calls no listener method.
        new SubscribedAction(presenter).run();

        assertTrue(presenter.model.subscribed);
        assertEquals("Open", presenter.actionLabel.getText().toString());
        assertEquals(View.GONE, presenter.actionView.getVisibility());
        assertTrue(heard.isEmpty());
    }
}
