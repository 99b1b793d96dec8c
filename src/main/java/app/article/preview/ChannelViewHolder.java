/*
 * Fills a channel profile card: name, title, address, social and contact links, cover image,
 * avatar, follow controls, one count row per section and up to three collection entries. The
 * constructor inflates one count row per ChannelSection in enum order into countItems, so a
 * section's ordinal is also the index of its row. bind stores the service and the item, fills the
 * fields, then calls updateFollowState, which decides visibility from whether the channel is the
 * user's own and whether it is private. Clicks go to separate listener classes that receive this
 * holder and the ArticleListener. showCollectionsDialog lists every collection in a dialog, and
 * selectCollection reports a chosen collection to the listener and the event bus.
 */
package app.article.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.spec.AdapterLayoutSpec;
import app.reader.widget.ListAdapterBase;
import app.client.mobile.reader.bus.EventBus;
import app.core.social.ChannelData;
import app.client.mobile.reader.data.channels.info.ChannelDetails;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.mobile.reader.feed.ui.events.ChannelEvent;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.mobile.reader.feed.ui.model.ChannelItem;
import app.client.mobile.reader.feed.ui.repository.ChannelRepository;
import app.feed.dialogs.UserViewHolder;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.mobile.reader.feed.ui.views.EmailClickListener;
import app.client.mobile.reader.feed.ui.views.PhoneClickListener;
import app.client.mobile.reader.feed.ui.views.TextLinkStyler;
import app.client.mobile.reader.util.ViewUtils;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.views.SocialNetworksView;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.ButtonEx;
import com.evsanor.hawgsillustrated.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ChannelViewHolder extends ArticleViewHolder {
    /**
     * Equals 0, because following is the first ChannelSection constant.
     */
    public static final int INITIAL_POSITION = ChannelSection.following.ordinal();
    /**
     * Kept so the next bind can remove the listener this bind added, which stops a reused holder
     * from gathering one attach listener per bind.
     */
    public View.OnAttachStateChangeListener attachListener;
    public Service service;
    public ChannelItem channelItem;
    /**
     * The cover subscription of the latest bind, disposed at the start of the next bind's cover
     * step.
     */
    public Disposable disposable;
    /**
     * Holds one holder per ChannelSection, added in enum order, so get(section.ordinal()) returns
     * that section's row.
     */
    public List<CountItemHolder> countItems = new ArrayList<>();
    public final View privateView;
    public final TextView titleView;
    public final TextView nameView;
    public final AvatarView avatarView;
    public final ImageView coverView;
    public final TextView addressView;
    public final View postsHeader;
    public final SocialNetworksView socialNetworksView;
    public final ButtonEx followButton;
    public final View followDivider;
    public final TextView collectionsCountView;
    public final View collectionsSeeAllView;
    public final ViewGroup collectionsListView;

    /**
     * The order of the constants matters: rows are inflated in this order and looked up by
     * ordinal, so reordering them moves the rows on screen and changes INITIAL_POSITION.
     */
    public enum ChannelSection {
        following,
        followers,
        collections,
        isPrivate
    }

    public ChannelViewHolder(View view) {
        super(view);

        titleView = view.findViewById(R.id.channel_title);
        nameView = view.findViewById(R.id.channel_name);
        avatarView = view.findViewById(R.id.avatar);
        coverView = view.findViewById(R.id.channel_cover);
        addressView = view.findViewById(R.id.channel_address);
        privateView = view.findViewById(R.id.channel_private);
        postsHeader = view.findViewById(R.id.posts_header);
        socialNetworksView = view.findViewById(R.id.socialNetworks);
        followButton = view.findViewById(R.id.follow);
        followButton.setTextAllCaps(true);
        followDivider = view.findViewById(R.id.followDivider);

        ViewGroup channelInfoList = view.findViewById(R.id.channelInfoList);

        collectionsCountView = view.findViewById(R.id.collections_count);
        collectionsSeeAllView = view.findViewById(R.id.collections_see_all);
        collectionsListView = view.findViewById(R.id.collections_list);

        // Each section gets its own row in channelInfoList, in enum order. The private section
        // uses a separate layout and keeps that layout's title.
        for (ChannelSection item : ChannelSection.values()) {
            View countItem;
            if (item == ChannelSection.isPrivate) {
                countItem = LayoutInflater
                        .from(itemView.getContext())
                        .inflate(R.layout.channel_items_private, channelInfoList, false);
            } else {
                countItem = LayoutInflater
                        .from(itemView.getContext())
                        .inflate(R.layout.channel_items_count, channelInfoList, false);
            }
            channelInfoList.addView(countItem);

            CountItemHolder countItemHolder = new CountItemHolder(countItem);
            countItems.add(countItemHolder);
            if (item.equals(ChannelSection.following)) {
                countItemHolder.titleText.setText(R.string.following);
            } else if (item.equals(ChannelSection.followers)) {
                countItemHolder.titleText.setText(R.string.followers);
            } else if (item.equals(ChannelSection.collections)) {
                countItemHolder.titleText.setText(R.string.collections);
            } else if (item.equals(ChannelSection.isPrivate)) {
                // the private item keeps the title of its own layout
            }

            // Every row starts hidden; setCount and updateFollowState show a row only when the
            // bound item calls for it.
            countItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener listener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager layoutManager, ArticleListMode mode) {


        // The cast only works for ChannelItem models; any other ArticleModel passed here throws
        // ClassCastException.
        ChannelItem item = (ChannelItem) articleModel;
        this.service = service;
        channelItem = item;

        itemView.removeOnAttachStateChangeListener(attachListener);
        itemView.addOnAttachStateChangeListener(attachListener = new ChannelAttachListener(this, listener));

        TextLinkStyler textStyler = TextLinkStyler.INSTANCE;
        textStyler.styleName(nameView);
        textStyler.styleText(titleView);
        textStyler.styleText(addressView);

        nameView.setText(channelItem.profile.channel.name);
        ChannelDetails details = channelItem.profile.channel.details;
        String title = details.title;
        String company = details.company;

        // Visibility is reset first because a reused holder may still be hidden from an earlier
        // item. An empty title hides the row even when a company is set; when both are present
        // they are joined through channel_full_title.
        titleView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(company)) {
            titleView.setText(title);
        } else {
            titleView.setText(itemView.getContext().getString(R.string.channel_full_title, title, company));
        }

        String address = channelItem.profile.channel.address;
        // Like the title, it is shown again first so that an address hidden for an earlier item
        // can appear for this one.
        addressView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(address))
            addressView.setText(address);
        else
            addressView.setVisibility(View.GONE);

        socialNetworksView.setLink(socialNetworksView.facebookButton, TextUtils.isEmpty(channelItem.profile.channel.details.facebook) ?
                null : Uri.parse(String.format("https://www.facebook.com/%s", channelItem.profile.channel.details.facebook)));
        socialNetworksView.setLink(socialNetworksView.googleButton, TextUtils.isEmpty(channelItem.profile.channel.details.google) ?
                null : Uri.parse(String.format("https://plus.google.com/%s", channelItem.profile.channel.details.google)));

        // The stored Twitter value is sent as the user_id query parameter, not as a screen name in
        // the path.
        socialNetworksView.setLink(socialNetworksView.twitterButton, TextUtils.isEmpty(channelItem.profile.channel.details.twitter) ?
                null : Uri.parse(String.format("https://twitter.com/intent/user?user_id=%s", channelItem.profile.channel.details.twitter)));

        String website = channelItem.profile.channel.details.website;
        if (TextUtils.isEmpty(website)) {
            socialNetworksView.setLink(socialNetworksView.websiteButton, null);
        } else {
            // add a scheme when the address has none
            String websiteUrl = !website.toLowerCase().startsWith("http") ? "http://" + website : website;
            socialNetworksView.setLink(socialNetworksView.websiteButton, Uri.parse(websiteUrl));
        }

        String tel = channelItem.profile.channel.details.tel;
        // The listener is replaced on each bind so the button holds the current item's number and
        // not one from an earlier item.
        if (TextUtils.isEmpty(tel)) {
            socialNetworksView.phoneButton.setVisibility(View.GONE);
        } else {
            socialNetworksView.phoneButton.setVisibility(View.VISIBLE);
            socialNetworksView.phoneButton.setOnClickListener(new PhoneClickListener(socialNetworksView, tel));
        }

        String email = channelItem.profile.channel.details.email;
        // Follows the same pattern as the phone button, using the current item's email address.
        if (!TextUtils.isEmpty(email)) {
            socialNetworksView.emailButton.setVisibility(View.VISIBLE);
            socialNetworksView.emailButton.setOnClickListener(new EmailClickListener(socialNetworksView, email));
        } else {
            socialNetworksView.emailButton.setVisibility(View.GONE);
        }

        String coverUrl = channelItem.profile.channel.coverImage;
        // The cover is requested only when a URL is present. The consumer receives this holder and
        // the URL. The request of an earlier bind is dropped.
        coverView.setVisibility(View.GONE);
        // This runs even when the new item has no URL, so a late result of the earlier
        // subscription cannot reach the consumer built for the previous item's URL.
        if (disposable != null) {
            disposable.dispose();
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            // Results are delivered on the main thread, so the consumer can change views.
            disposable = ChannelRepository.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CoverImageConsumer(this, coverUrl));
            // The cover view is shown as soon as the request starts, before any image arrives.
            coverView.setVisibility(View.VISIBLE);
        }

        ChannelData channel = channelItem.profile.channel;
        String channelName = channel.name;
        avatarView.setAvatar(channelName, channel.avatar);

        // This must come after channelItem is assigned, since it reads the item's flags and
        // counts.
        updateFollowState(listener);

        // Cleared on every bind so that entries from an item bound earlier do not stay in the
        // list.
        collectionsListView.removeAllViews();
        // When no collections are loaded, the whole block (the parent of the see-all view) is
        // hidden, whatever the total says.
        if (channelItem.profile.collections.isEmpty()) {
            View collectionsContainer = (View) collectionsSeeAllView.getParent();
            collectionsContainer.setVisibility(View.GONE);
        } else {
            ((View) collectionsSeeAllView.getParent()).setVisibility(View.VISIBLE);
            collectionsSeeAllView.setVisibility(View.VISIBLE);
            // Shows the server total, not the number of loaded entries; for example, a total of 12
            // shows "(12)".
            collectionsCountView.setText(String.format("(%s)", channelItem.profile.collections.total));
            // The list below shows at most three entries, so see all appears only when there are
            // more: three loaded entries hide it, five show it.
            if (channelItem.profile.collections.size() < 4)
                collectionsSeeAllView.setVisibility(View.GONE);

            Context context = itemView.getContext();

            collectionsSeeAllView.setOnClickListener(new SeeAllClickListener(this, context, listener));

            // The loop stops after index 2, so at most three entries are added. A divider goes
            // before every entry except the first, so three entries get two dividers.
            for (int i = 0; i < channelItem.profile.collections.size(); i++) {
                if (i > 2)
                    break;
                if (i > 0) {
                    collectionsListView.addView(ViewUtils.createDivider(context));
                }
                Collection collection = channelItem.profile.collections.get(i);
                ViewGroup collectionItemView = (ViewGroup) LayoutInflater
                        .from(context)
                        .inflate(R.layout.collections_listview_item, collectionsListView, false);

                ((TextView) collectionItemView.findViewById(com.facebook.core.R.id.title)).setText(collection.title);
                ((TextView) collectionItemView.findViewById(R.id.count)).setText(collection.count);
                // Each entry's listener holds its own Collection, so a click reports the entry
                // that was clicked.
                collectionItemView.setOnClickListener(new CollectionClickListener(this, listener, collection));

                collectionsListView.addView(collectionItemView);
            }
            collectionsListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the row for one section only when count is positive; for example, 5 shows "5" in the
     * default locale. Active rows get green text and the click listener. Inactive rows get grey
     * text, and the listener of an earlier bind is taken off.
     */
    public final void setCount(ChannelSection what, int count, boolean active, View.OnClickListener clickListener) {
        // Depends on the constructor having added the rows in enum order.
        CountItemHolder holder = countItems.get(what.ordinal());
        if (count > 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.countText.setText(String.format(Locale.getDefault(), "%d", count));
            // Inside this branch the count is always positive, so the colour depends only on
            // active.
            int textColorId = count > 0 && active ? R.color.pressreader_main_green : R.color.grey_15;
            holder.countText.setTextColor(holder.countText.getContext().getResources().getColor(textColorId));
            if (active) {
                holder.itemView.setOnClickListener(clickListener);
            } else {
                holder.itemView.setOnClickListener(null);
                // The row can still be clickable from an earlier active bind, so clickable is
                // cleared together with the listener.
                holder.itemView.setClickable(false);
            }
        } else {
            // A zero or negative count hides the row; its earlier listener stays attached but
            // cannot be reached.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Two flags decide the layout. On your own channel the follow button is hidden, the divider
     * and posts header are shown, and the private row appears if the channel is private. On
     * another user's private channel, privateView is shown and the follow button and posts header
     * are hidden. On another user's public channel, the follow button and posts header are shown.
     */
    public final void updateFollowState(ArticleListener listener) {
        boolean mine = channelItem.isMine;

        followButton.setVisibility(!mine && !channelItem.profile.channel.isPrivate ? View.VISIBLE : View.GONE);

        followDivider.setVisibility(mine ? View.VISIBLE : View.GONE);

        privateView.setVisibility(!mine && channelItem.profile.channel.isPrivate ? View.VISIBLE : View.GONE);
        postsHeader.setVisibility(!mine && channelItem.profile.channel.isPrivate ? View.GONE : View.VISIBLE);

        // The following and followers rows can be clicked only on your own channel. The
        // collections row below is always active.
        setCount(ChannelSection.following, channelItem.profile.follows.following.total, mine,
                new FollowClickListener(this, mine, listener));

        setCount(ChannelSection.followers, channelItem.profile.follows.followers.total, mine,
                new FollowersClickListener(this, mine, listener));

        setCount(ChannelSection.collections, channelItem.profile.collections.total, true,
                new CollectionsClickListener(this, listener));

        boolean isPrivate = mine && channelItem.profile.channel.isPrivate;
        CountItemHolder holder = countItems.get(ChannelSection.isPrivate.ordinal());
        if (isPrivate) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }

        // On your own channel the follow button is hidden, so its content and listener are not
        // updated.
        if (mine) return;

        // The followed state shows a green icon; the unfollowed state shows a white icon.
        if (channelItem.profile.channel.isFollowed) {
            followButton.setContent(R.string.following, R.drawable.ic_following_boxed, true);
            followButton.icon.setColorFilter(itemView.getResources().getColor(R.color.pressreader_main_green), PorterDuff.Mode.SRC_ATOP);
        } else {
            followButton.setContent(R.string.follow, R.drawable.ic_follow_boxed, false);
            followButton.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        // A new listener is set on each call and replaces the one from the previous bind.
        FollowButtonClickListener clickListener = new FollowButtonClickListener(this);
        followButton.setOnClickListener(clickListener);
    }

    /**
     * Wraps one inflated count row. Here it is created directly by the constructor, not by an
     * adapter.
     */
    public static class CountItemHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final TextView titleText;

        public CountItemHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.count);
            titleText = view.findViewById(com.facebook.core.R.id.title);
        }
    }

    /**
     * The dialog is shown before the adapter is attached, because each row's click listener needs
     * the dialog instance.
     */
    public final void showCollectionsDialog(final Context context, final ArticleListener listener) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,
                R.style.Theme_Pressreader_Info_Dialog_Alert);

        String title = context.getString(R.string.collections);
        dialogBuilder.setTitle(title);

        RecyclerView collectionsList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        collectionsList.setLayoutManager(layoutManager);

        // A null listener still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        dialogBuilder.setPositiveButton(R.string.btn_ok, null);
        dialogBuilder.setView(collectionsList);

        final AlertDialog dialog = dialogBuilder.show();

        ListAdapterBase adapter = new ListAdapterBase() {
            @Override
            public int getItemCount() {
                // The adapter reads channelItem when the list is laid out, so if this holder is
                // bound to another item while the dialog is open, the dialog shows that item's
                // collections.
                return channelItem.profile.collections.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new UserViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.simple_user_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Collection collection = channelItem.profile.collections.get(position);
                ((UserViewHolder) holder).nameText.setText(collection.title);
                holder.itemView.setOnClickListener(new DialogCollectionClickListener(ChannelViewHolder.this, listener, collection, dialog));
            }
        };

        collectionsList.setAdapter(adapter);
    }

    /**
     * The listener is notified even when selectedCollection is null. The bus event is sent only
     * for a non-null choice.
     */
    public final void selectCollection(ArticleListener listener, Collection selectedCollection) {
        listener.onCollectionSelected(channelItem.reference, channelItem.profile.collections, selectedCollection);

        if (selectedCollection != null) {
            EventBus.instance.events.onNext(new ChannelEvent(ChannelEvent.COLLECTION, selectedCollection, null));
        }
    }

    @Override
    public void recycle() {
        avatarView.reset();
    }
}
