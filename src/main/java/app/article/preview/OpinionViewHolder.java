/*
 * Binds an opinion card in the article feed. The card shows a title, a server-rendered map image,
 * tags, an optional featured comment, the support count and button, and previews of leaders,
 * recent supporters, related opinions and popular articles. Each section reads one field of the
 * item's details JSON and is hidden when empty, and its child views are cleared and rebuilt so a
 * recycled holder shows only the current item. Clicks go to small listener objects that receive
 * this holder and the ArticleListener. showUsersDialog opens a paged list of leaders or followers,
 * loaded 50 at a time through OpinionPageParser.
 */
package app.article.preview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.ButtonEx;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import adapter.spec.AdapterLayoutSpec;
import app.comments.thread.CommentThreadAdapter.CommentHolder;
import app.news.mobile.client.data.article.Article;
import app.core.articles.ArticleByline;
import app.reader.images.AvatarLoader;
import app.core.network.ServiceRequest;
import app.core.services.ServiceUrls;
import app.core.social.ChannelData;
import app.feed.data.ListObserver;
import app.feed.dialogs.UserViewHolder;
import app.feed.dialogs.UsersListDialog;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.mobile.reader.feed.ui.views.TextLinkStyler;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.feed.model.ChannelItemInfo;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.helpers.CommonUtils;
import app.reader.opinion.OpinionEvent;
import app.reader.opinion.OpinionHelper;
import app.opinions.OpinionView;
import app.news.mobile.client.locator.ServiceLocator;
import app.ui.paging.PagedAdapter;
import app.ui.paging.PagedLoader;
import app.news.mobile.client.util.common.AppContext;
import common.util.PreferenceUtils;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Locale;

public class OpinionViewHolder extends ArticleViewHolder {
    public static final int VIEW_TYPE;
    public final ImageView mapView;
    public final ViewGroup featuredCommentContainer;
    public final TextView followersView;
    public final ButtonEx supportButton;
    public final TextView titleView;
    /**
     * Holds the item from the latest bind; updateSupportState reads it, so bind must run before
     * that method.
     */
    public ChannelItemInfo data;
    public final ViewGroup tagsContainer;

    static {
        VIEW_TYPE = 0;
    }

    public OpinionViewHolder(View view) {
        super(view);
        this.mapView = view.findViewById(R.id.opinion_map);
        this.titleView = view.findViewById(R.id.opinion_title);
        this.followersView = view.findViewById(R.id.opinion_count);
        this.supportButton = view.findViewById(R.id.opinion_btn_support);
        this.tagsContainer = view.findViewById(R.id.opinion_tags);
        this.featuredCommentContainer = view.findViewById(R.id.opinion_featured_comment_container);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode articleListMode) {
        // The model must be a ChannelItemInfo, or this cast throws.
        this.data = (ChannelItemInfo)articleModel;
        if(this.titleView != null) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize("ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 28));
        }

        this.titleView.setText(this.data.opinion.title);
        RequestManager requestManager = Glide.with(this.itemView.getContext());
        OpinionEvent opinion = this.data.opinion;
        // The map is requested at the card's item width and at 180 dp of height. With an item
        // width of 1080 at a density of 3, the query after the API base URL and opinions/<id>/map
        // is width=1080&height=540&visibleWidth=1080.
        int width = articlePreviewLayoutManager.itemWidth;
        int mapHeight = AppContext.dpToPx(180);
        requestManager.load(String.format(Locale.US, "%sopinions/%d/map?width=%d&height=%d&visibleWidth=%d", ServiceUrls.INSTANCE.getApiUrl(ServiceLocator.getInstance().getServiceManager().getCurrentService()), opinion.id, width, mapHeight, width)).into(this.mapView);
        // An empty tag list hides the container, with any tags of an earlier bind.
        if(this.data.tags.size() > 0) {
            this.tagsContainer.setVisibility(View.VISIBLE);
            // Old tag views are removed before new ones are added, so a rebind does not duplicate
            // tags.
            this.tagsContainer.removeAllViews();
            for(JsonElement tag: this.data.tags) {
                View tagView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.opinion_trend_label, this.tagsContainer, false);
                this.tagsContainer.addView(tagView);
                TextView tagTitle = tagView.findViewById(com.facebook.core.R.id.title);
                tagTitle.setText(tag.getAsString());
                tagTitle.setSingleLine();
                // Each tag view gets its own listener, which carries its tag element.
                tagView.setOnClickListener(new OpinionTagClickListener(this, articleListener, tag));
            }
        } else {
            this.tagsContainer.setVisibility(View.GONE);
        }

        // A null featuredComment hides the container; otherwise a single comment preview is
        // rebuilt inside it.
        if(this.data.featuredComment != null) {
            this.featuredCommentContainer.setVisibility(View.VISIBLE);
            // Child 0 of the container is kept. A comment view added by an earlier bind sits at
            // index 1 and is dropped, so previews do not pile up.
            if(this.featuredCommentContainer.getChildCount() > 1) {
                this.featuredCommentContainer.removeViewAt(1);
            }

            View commentView = LayoutInflater.from(this.featuredCommentContainer.getContext()).inflate(R.layout.article_comments_comment_preview, this.featuredCommentContainer, false);
            CommentHolder commentHolder = new CommentHolder(commentView);
            this.featuredCommentContainer.addView(commentView);
            commentHolder.bindComment(0, this.data.featuredComment, true);
            // The transparent background is set after bindComment, so it overrides whatever
            // background the binding applied.
            commentHolder.commentLayout.setBackgroundResource(R.color.transparent);
            // The triangle and the reply entry take no space in this embedded preview.
            commentHolder.itemView.findViewById(R.id.comment_triangle).setVisibility(View.GONE);
            commentHolder.itemView.findViewById(R.id.write_comment).setVisibility(View.GONE);
        } else {
            this.featuredCommentContainer.setVisibility(View.GONE);
        }

        // Sets the follower count and the button label from data.opinion before the click listener
        // is attached.
        this.updateSupportState();
        this.supportButton.setOnClickListener(new SupportClickListener(this));
        ViewGroup leaderList = this.itemView.findViewById(R.id.leader_list);
        View leaderSection = (View)leaderList.getParent();
        // The leader section is hidden first and shown only for a non-empty Leaders array, so a
        // section left over from an earlier item never stays visible.
        leaderSection.setVisibility(View.GONE);
        JsonElement leadersElement = this.data.details.get("Leaders");
        // A Leaders value that is not an array, such as JSON null, keeps the section hidden; a
        // missing key makes isJsonArray throw.
        if(leadersElement.isJsonArray()) {
            JsonArray leaders = leadersElement.getAsJsonArray();
            if(leaders.size() > 0) {
                leaderSection.setVisibility(View.VISIBLE);
                View leaderSeeAll = this.itemView.findViewById(R.id.leader_see_all);
                // At most three leaders are listed, and "see all" appears only when there are
                // more. With 5 leaders the count reads (5), three rows with two dividers are
                // built, and see-all is visible.
                leaderSeeAll.setVisibility((leaders.size() > 3 ? View.VISIBLE : View.GONE));
                leaderSeeAll.setOnClickListener(new OpinionLeadersClickListener(this, articleListener, leaders));
                ((TextView)this.itemView.findViewById(R.id.leader_count)).setText(String.format("(%d)", leaders.size()));
                leaderList.removeAllViews();
                int index = 0;
                while(index < leaders.size() && index < 3) {
                    // A divider goes before every row except the first, so n rows get n-1
                    // dividers.
                    if(index > 0) {
                        leaderList.addView(CommonUtils.createDivider(this.itemView.getContext()));
                    }

                    View leaderView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.opinion_header_leader_item, leaderList, false);
                    leaderList.addView(leaderView);
                    JsonObject leader = leaders.get(index).getAsJsonObject();
                    String nickname = leader.get("Nickname").getAsString();
                    String profileName = leader.get("ProfileName").getAsString();
                    ((AvatarView)leaderView.findViewById(R.id.avatar)).setAvatar(nickname, leader.get("PhotoUrl").getAsString());
                    ((TextView)leaderView.findViewById(com.facebook.core.R.id.title)).setText(nickname);
                    JsonElement locationElement = leader.get("UserLocation");
                    TextView locationView = leaderView.findViewById(R.id.location);
                    // Only a primitive UserLocation is shown; a null or structured value hides the
                    // location text of this newly inflated row.
                    if(locationElement.isJsonPrimitive()) {
                        locationView.setText(locationElement.getAsString());
                    }
                    else {
                        locationView.setVisibility(View.GONE);
                    }

                    ((TextView)leaderView.findViewById(R.id.count)).setText(String.format("+%d", leader.get("NumberOfRecruitedPeople").getAsLong()));
                    // A row click passes the leader's ProfileName, not the nickname shown in the
                    // row.
                    leaderView.setOnClickListener(new LeaderClickListener(this, articleListener, profileName));
                    ++index;
                }
            }
        }

        // NumberOfFollowers drives the header count and the see-all link, while the avatars come
        // from RecentlyJoined, which can hold fewer entries.
        int followerCount = this.data.details.get("NumberOfFollowers").getAsInt();
        if(followerCount > 0) {
            View supporterSeeAll = this.itemView.findViewById(R.id.supporter_see_all);
            // See-all appears for more than five followers, which matches the five avatars shown
            // at most. For example, 8 followers give (8), up to five avatars and a visible link.
            supporterSeeAll.setVisibility((followerCount > 5 ? View.VISIBLE : View.GONE));
            supporterSeeAll.setOnClickListener(new SupportersSeeAllClickListener(this, articleListener, followerCount));
            ((TextView)this.itemView.findViewById(R.id.supporter_count)).setText(String.format("(%d)", followerCount));
            ViewGroup supporterList = this.itemView.findViewById(R.id.supporter_list);
            supporterList.setVisibility(View.VISIBLE);
            supporterList.removeAllViews();
            // RecentlyJoined must be present as an array whenever the count is positive, or the
            // size call below fails.
            JsonArray recentlyJoined = this.data.details.getAsJsonArray("RecentlyJoined");
            for(int index = 0; index < recentlyJoined.size() && index < 5; ++index) {
                if(index > 0) {
                    // A zero-width Space with weight 1 goes between avatars, so the free width is
                    // shared evenly among the gaps.
                    Space space = new Space(this.itemView.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, AppContext.dpToPx(1));
                    layoutParams.weight = 1.0f;
                    space.setLayoutParams(layoutParams);
                    supporterList.addView(space);
                }

                View supporterView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.opinion_header_supporter_item, supporterList, false);
                supporterList.addView(supporterView);
                JsonObject supporter = recentlyJoined.get(index).getAsJsonObject();
                String nickname = supporter.get("Nickname").getAsString();
                String profileName = supporter.get("ProfileName").getAsString();
                ((AvatarView)supporterView.findViewById(R.id.avatar)).setAvatar(nickname, supporter.get("PhotoUrl").getAsString());
                supporterView.setOnClickListener(new SupporterClickListener(this, articleListener, profileName));
            }
        }

        ViewGroup relatedList = this.itemView.findViewById(R.id.related_list);
        View relatedSection = (View)relatedList.getParent();
        // Like the leaders, the related section starts hidden and is shown only when Total is
        // positive.
        relatedSection.setVisibility(View.GONE);
        JsonObject relatedOpinions = this.data.details.getAsJsonObject("RelatedOpinions");
        int relatedTotal = relatedOpinions.get("Total").getAsInt();
        if(relatedTotal > 0) {
            ((TextView)this.itemView.findViewById(R.id.related_count)).setText(String.format("(%d)", relatedTotal));
            relatedSection.setVisibility(View.VISIBLE);
            relatedList.removeAllViews();
            JsonArray relatedItems = relatedOpinions.getAsJsonArray("Items");
            for(int index = 0; index < relatedItems.size() && index < 3; ++index) {
                if(index > 0) {
                    relatedList.addView(CommonUtils.createDivider(this.itemView.getContext()));
                }

                OpinionEvent relatedOpinion = new OpinionEvent(relatedItems.get(index).getAsJsonObject());
                // The view is inflated without a parent, so the root layout attributes from the
                // item XML are not applied; relatedList supplies default params when the view is
                // added at the end of the loop.
                OpinionView opinionView = new OpinionView(LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.opinion_listview_item, null));
                opinionView.bind(relatedOpinion);
                OpinionHelper.setClickListener(opinionView, new RelatedOpinionClickListener(this, articleListener, opinionView, relatedOpinion));
                TextView opinionTitle = opinionView.titleView;
                if(opinionTitle != null) {
                    // Related titles use a base size of 18, against 28 for the card title.
                    opinionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize("ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 18));
                    opinionTitle.setLineSpacing(0.0f, 1.2f);
                }

                relatedList.addView(opinionView.itemView);
            }
        }

        ViewGroup featuredList = this.itemView.findViewById(R.id.featured_list);
        View featuredSection = (View)featuredList.getParent();
        featuredSection.setVisibility(View.GONE);
        // Both arrays must be present. MostPopularArticles supplies the rows, while Articles only
        // sets how many are shown.
        JsonArray popularArticles = this.data.details.getAsJsonArray("MostPopularArticles");
        JsonArray articles = this.data.details.getAsJsonArray("Articles");
        int featuredCount = 0;
        // The featured count comes from the size of Articles: fewer than 3 give 0, 3 to 5 give 1,
        // and more than 5 give 2. For example, 6 Articles and 4 popular ones show two featured
        // rows.
        if(articles.size() >= 3) {
            featuredCount = (articles.size() > 5 ? 2 : 1);
        }

        if(featuredCount > 0) {
            featuredSection.setVisibility(View.VISIBLE);
            featuredList.removeAllViews();
            // The loop is also bounded by MostPopularArticles, so a shorter popular list shows
            // fewer rows.
            for(int index = 0; index < featuredCount && index < popularArticles.size(); ++index) {
                if(index > 0) {
                    featuredList.addView(CommonUtils.createDivider(this.itemView.getContext()));
                }

                JsonObject articleJson = popularArticles.get(index).getAsJsonObject();
                Article article = new Article();
                article.articleId = articleJson.get("ArticleId").getAsString();
                JsonElement titleElement = articleJson.get("Title");
                // A JSON null Title leaves article.title unset, and the title text then falls back
                // to an empty string.
                if(!titleElement.isJsonNull()) {
                    article.title = new ArticleByline(titleElement);
                }

                // Only the id and title are filled from the summary JSON, and the article is
                // flagged partial before it goes to the click listener.
                article.isPartial = true;
                View articleView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.opinion_featured_article_item, featuredList, false);
                TextView titleText = articleView.findViewById(com.facebook.core.R.id.title);
                TextView statusText = articleView.findViewById(R.id.status);
                TextView countText = articleView.findViewById(R.id.count);
                TextLinkStyler.INSTANCE.applyStyles(titleText, null, statusText, null);
                titleText.setText((article.getTitle() == null ? "" : article.getTitle().text));
                // The status shows two lines: the newspaper name, then the issue date string as
                // sent.
                statusText.setText(String.format("%s\n%s", articleJson.get("NewspaperName").getAsString(), articleJson.get("IssueDate").getAsString()));
                countText.setText(String.format("+%d", articleJson.get("NumberOfRecruitedPeople").getAsInt()));
                articleView.setOnClickListener(new FeaturedArticleClickListener(this, articleListener, article));
                featuredList.addView(articleView);
            }
        }
    }

    @Override
    public void recycle() {
        // Clears the map image through AvatarLoader when the holder is recycled.
        AvatarLoader.clear(this.itemView.getContext(), this.mapView);
    }

    /**
     * Shows data.opinion.count and picks the supporting or support-now label, also passing the
     * supporting flag to the button. It reads only data.opinion, so it can run again after that
     * changes, without a full bind.
     */
    public final void updateSupportState() {
        this.followersView.setText(String.valueOf(this.data.opinion.count));
        boolean supporting = this.data.opinion.supporting;
        this.supportButton.setContent((supporting ? R.string.supporting : R.string.support_now), 0, supporting);
    }

    /**
     * Opens a dialog that lists the leaders or followers of an opinion, one page at a time. type
     * must be "leaders" or "followers". pageSize and observer go to the PagedLoader, and each row
     * is bound to a UserViewHolder, with one UserClickListener shared by the whole dialog.
     */
    public final void showUsersDialog(Context context, int titleRes, long opinionId, ArticleListener articleListener, ListObserver<ChannelData> observer, int pageSize, String type) {
        UsersListDialog dialog = new UsersListDialog(context);
        dialog.builder.setTitle(titleRes);
        PagedLoader loader = new PagedLoader<ChannelData>(pageSize, observer) {
            // Requests the next page of the opinion's leaders or followers
            @Override
            public Completable loadMore() {
                Single request;
                if (!type.equals("leaders")) {
                    if (!type.equals("followers")) {
                        request = null;
                    } else {
                        ServiceRequest serviceRequest = new ServiceRequest(ServiceLocator.getInstance().getServiceManager().getCurrentService(), "Opinions/" + opinionId + "/followers");
                        serviceRequest.uriBuilder.appendQueryParameter("useContentProxy", "true");
                        // skip is the number of items already loaded, which OpinionPageParser
                        // increases with each page. After two pages of 50, the third request uses
                        // skip=100&take=50.
                        serviceRequest.uriBuilder.appendQueryParameter("skip", String.valueOf(items.size()));
                        serviceRequest.uriBuilder.appendQueryParameter("take", String.valueOf(50));
                        serviceRequest.uriBuilder.appendQueryParameter("opinionId", String.valueOf(opinionId));
                        serviceRequest.uriBuilder.appendQueryParameter("orderBy", "2");
                        request = serviceRequest.execute();
                    }
                } else {
                    ServiceRequest serviceRequest = new ServiceRequest(ServiceLocator.getInstance().getServiceManager().getCurrentService(), "Opinions/" + opinionId + "/leaders");
                    serviceRequest.uriBuilder.appendQueryParameter("useContentProxy", "true");
                    serviceRequest.uriBuilder.appendQueryParameter("skip", String.valueOf(items.size()));
                    serviceRequest.uriBuilder.appendQueryParameter("take", String.valueOf(50));
                    serviceRequest.uriBuilder.appendQueryParameter("opinionId", String.valueOf(opinionId));
                    serviceRequest.uriBuilder.appendQueryParameter("orderBy", "2");
                    request = serviceRequest.execute();
                }
                // The parser writes the total and appends items into this loader. ignoreElement
                // drops the returned list, so only completion or an error reaches the caller.
                return request.map(new OpinionPageParser(this)).ignoreElement();
            }
        };
        // One listener instance serves every row and holds the dialog.
        UserViewHolder.Listener userClickListener = new UserClickListener(dialog, articleListener);
        dialog.adapter = new PagedAdapter(loader) {
            @Override
            public void onBindItem(Object item, RecyclerView.ViewHolder viewHolder, int position) {
                ChannelData user = (ChannelData) item;
                ((UserViewHolder) viewHolder).bind(user, userClickListener);
            }

            @Override
            public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup group, int viewType) {
                return new UserViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.simple_user_layout, group, false));
            }
        };
        dialog.show();
    }
}
