/*
 * Binds an ArticleCard into a feed list item. bindArticle fills in the title, comment and similar
 * counts, tags, the source or issue status lines, the snippet, the top image and the downloaded
 * marker. bind then builds a social-info strip inside socialInfoBody, showing a section title, a
 * comment or bookmark preview, or a bump notice. Most views are looked up and null-checked, so
 * layouts that lack some of them still bind. The current card and service are kept in fields that
 * click listeners and the deferred image load read later, and onBound is invoked at the end of
 * every bind.
 */
package app.article.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.SocialInfoBookmark;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.view.AvatarView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import adapter.spec.AdapterLayoutSpec;

import app.comments.thread.CommentThreadAdapter.CommentHolder;
import common.util.PreferenceUtils;
import app.config.AppConfig;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.reader.feed.ui.model.Comment;
import app.feed.ui.social.SocialData;
import app.nav.library.LibraryMode;
import app.reader.images.AvatarLoader;
import app.reader.images.transform.ImageTransformation;
import app.reader.images.transform.VideoThumbnailTransformation;
import app.reader.model.issue.IssueAccess;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.data.article.Article;
import app.reader.model.ArticleImage;
import app.reader.model.ArticleIssue;
import app.reader.model.VideoArticleImage;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.reader.ui.SafeClickListener;
import app.news.mobile.client.util.common.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Subclasses can change the layout rules through canShowSnippet, isCompactLayout and hasDivider,
 * which all return true here.
 */
public class ArticleCardHolder extends ArticleViewHolder<ArticleCard> {

    /**
     * Fetched once from the ServiceLocator when the holder is built; its feature flags and reading
     * settings are read again on every bind.
     */
    public final AppConfig appConfiguration;

    public final View divider;
    public final TextView title;
    public final TextView description;
    public final ImageView image;
    public final ImageView downloadedIcon;
    /**
     * Falls back to the image view itself when the layout has no separate container, so hiding the
     * container then hides just the image.
     */
    public final View imageContainer;
    public final TextView status;
    public final TagsPanel tagsPanel;
    public final TextView statusLine2;
    public final TextView statusComments;
    public final TextView statusSimilar;
    public final TextView statusCommentsCaption;
    public final TextView statusSimilarCaption;

    public final ViewGroup socialInfoBody;
    public final ImageView contextMenu;
    public final View socialInfoInfo;

    public final TextView socialInfoText;
    /**
     * Built in code rather than found in the layout; it is added to socialInfoBody only when the
     * card's bookmark data has at least one bookmark.
     */
    public final SocialInfoBookmark bookmarkView;

    public final ImageView socialInfoIcon;
    public final AvatarView avatar;
    public final View statusFrame;
    public final View articleStatusLine;

    /**
     * One preview per holder, reused on every bind; bindCommentPreview attaches it to
     * socialInfoBody whenever a comment is shown.
     */
    public final CommentHolder commentPreview;

    /**
     * Hook invoked with this holder as the last step of bind; the default does nothing.
     */
    public Function1<? super ArticleCardHolder, Unit> onBound = NoopCardAction.instance;
    /**
     * Set by bind; bindCommentPreview uses it for the writer's avatar, and CommentClickListener
     * checks it before allowing a new comment.
     */
    public Service service;
    /**
     * Set in bindArticle; the deferred image load compares against it to drop stale work, and
     * comment clicks read the article from it when tapped.
     */
    public ArticleCard card;

    public ArticleCardHolder(@NonNull View itemView) {
        super(itemView);
        this.appConfiguration = ServiceLocator.getInstance().getAppConfiguration();
        this.divider = itemView.findViewById(R.id.divider);
        this.title = itemView.findViewById(R.id.title);
        this.description = itemView.findViewById(R.id.description);
        this.downloadedIcon = itemView.findViewById(R.id.downloadedIcon);
        this.image = itemView.findViewById(R.id.image);
        View imageContainer = itemView.findViewById(R.id.image_container);
        // Not every layout defines a separate image container.
        if (imageContainer == null) {
            imageContainer = image;
        }
        this.imageContainer = imageContainer;
        this.status = itemView.findViewById(R.id.status);
        this.tagsPanel = itemView.findViewById(R.id.tags_panel);
        this.statusLine2 = itemView.findViewById(R.id.status_line2);
        this.statusComments = itemView.findViewById(R.id.status_comments);
        this.statusSimilar = itemView.findViewById(R.id.status_similar);
        this.statusCommentsCaption = itemView.findViewById(R.id.status_comments_caption);
        this.statusSimilarCaption = itemView.findViewById(R.id.status_similar_caption);
        this.socialInfoBody = itemView.findViewById(R.id.social_info_body);
        this.contextMenu = itemView.findViewById(R.id.image_contextMenu);
        this.socialInfoInfo = itemView.findViewById(R.id.social_info_info);
        this.socialInfoText = itemView.findViewById(R.id.social_info_text);
        this.bookmarkView = new SocialInfoBookmark(itemView.getContext());
        this.socialInfoIcon = itemView.findViewById(R.id.social_info_icon);
        this.avatar = itemView.findViewById(R.id.status_avatar);
        this.statusFrame = itemView.findViewById(R.id.status_frame);
        this.articleStatusLine = itemView.findViewById(R.id.article_status_line);
        // Inflated with socialInfoBody as the parent for layout params but not attached, because
        // bindCommentPreview adds it when needed.
        this.commentPreview = new CommentHolder(LayoutInflater.from(itemView.getContext()).inflate(R.layout.article_comments_comment_preview, socialInfoBody, false));
    }

    @Override
    public void bind(Service service, @NonNull final ArticleCard model,
                     @NonNull final ArticleListener listener,
                     AdapterLayoutSpec layoutSpec,
                     ArticlePreviewLayoutManager articlePreviewLayoutManager,
                     ArticleListMode mode) {
        // Stored before the social section so that bindCommentPreview, called below, sees this
        // bind's service.
        this.service = service;
        // Runs first; it sets card, hides socialInfoBody and clears its tag, so the social strip
        // below always starts from a hidden, empty body.
        bindArticle(model, listener, layoutSpec, articlePreviewLayoutManager, mode);

        SocialData socialData = model.socialData;
        HomeFeedSection section = model.section;
        // Records whether the info line (icon and text) is already claimed. In priority order it
        // goes to a non-default TopNews section, then a comment, bookmarks, a bump, and finally a
        // bumped comment.
        boolean isHandled = false;

        if (socialData != null && socialInfoBody != null) {
            // The body is rebuilt only when the tag holds different SocialData by equals;
            // bindArticle clears the tag, as it hides the body, so each bind rebuilds it.
            if (!socialData.equals(socialInfoBody.getTag())) {
                socialInfoBody.setTag(socialData);
                socialInfoBody.removeAllViews();
                socialInfoBody.setVisibility(View.GONE);

                if (socialInfoInfo != null) {
                    socialInfoInfo.setVisibility(View.GONE);
                }
                if (socialInfoIcon != null) {
                    socialInfoIcon.setVisibility(View.VISIBLE);
                }

                // Only in TopNews mode does a non-default section take the info line, showing its
                // title with the icon hidden; the comment or bookmark preview below still fills
                // the body.
                if (mode == ArticleListMode.TopNews && section != null && !section.isDefault()) {
                    if (socialInfoInfo != null) {
                        socialInfoInfo.setVisibility(View.VISIBLE);
                    }
                    if (socialInfoIcon != null) {
                        socialInfoIcon.setVisibility(View.GONE);
                    }
                    if (socialInfoText != null) {
                        socialInfoText.setText(section.title);
                    }
                    isHandled = true;
                }

                // A comment takes precedence over bookmarks and bumps, because those are reached
                // only through the else branches.
                if (socialData.comment != null) {
                    if (!isHandled) {
                        if (socialInfoInfo != null) {
                            socialInfoInfo.setVisibility(View.VISIBLE);
                        }
                        if (socialInfoIcon != null) {
                            socialInfoIcon.setImageResource(R.drawable.ic_commented_small);
                        }
                        if (socialInfoText != null) {
                            socialInfoText.setText(R.string.commented);
                        }
                        isHandled = true;
                    }
                    bindCommentPreview(socialData.comment, listener);
                } else if (socialData.articleBookmarks != null) {
                    if (!isHandled) {
                        if (socialInfoInfo != null) {
                            socialInfoInfo.setVisibility(View.VISIBLE);
                        }
                        if (socialInfoIcon != null) {
                            socialInfoIcon.setImageResource(R.drawable.ic_bookmark_black_24dp);
                        }
                        if (socialInfoText != null) {
                            socialInfoText.setText(R.string.bookmarked);
                        }
                        isHandled = true;
                    }

                    SocialData.ArticleBookmarks bookmarks = socialData.articleBookmarks;

                    // The body shows only the first bookmark, and only when the list is non-empty;
                    // otherwise it stays hidden and just the info line changes.
                    if (bookmarks.bookmarks != null && bookmarks.bookmarks.size() > 0) {
                        if (socialInfoBody != null) {
                            socialInfoBody.addView(bookmarkView);
                        }
                        if (socialInfoBody != null) {
                            socialInfoBody.setVisibility(View.VISIBLE);
                        }

                        SocialData.ArticleBookmarks.Bookmark firstBookmark = bookmarks.bookmarks != null && bookmarks.bookmarks.size() > 0 ? bookmarks.bookmarks.get(0) : null;

                        String userName = firstBookmark.userName;
                        bookmarkView.txtUsername.setText(userName);
                        // Tapping the name passes that bookmark's userName to
                        // listener.onProfileChanged.
                        bookmarkView.txtUsername.setOnClickListener(view -> listener.onProfileChanged(userName));
                        TextView usernameView = bookmarkView.txtUsername;
                        if (usernameView != null) {
                            usernameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize(
                                    "ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 14));
                            usernameView.setLineSpacing(0, 1.1f);
                        }
                        TextView bookmarkText = bookmarkView.txtText;
                        if (bookmarkText != null) {
                            bookmarkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize(
                                    "ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 16));
                        }
                        bookmarkView.avatar.setAvatar(userName, firstBookmark.avatarUrl);
                        bookmarkView.txtMore.setVisibility(View.GONE);
                        // The "more" link is hidden, and the text is wrapped in double quotes and
                        // cut with an ellipsis after ten lines.
                        bookmarkView.txtText.setEllipsize(TextUtils.TruncateAt.END);
                        bookmarkView.txtText.setMaxLines(10);
                        bookmarkView.txtText.setText(String.format("\"%s\"", firstBookmark.text));
                    }

                    if (card != null) {
                        // Stored on the card so that the next bindArticle of this card shows or
                        // hides socialInfoInfo to match, before this strip is rebuilt.
                        card.showSocialInfo = !bookmarks.collections.isEmpty();
                    }

                    // Collection names replace the "bookmarked" text, joined with commas; for
                    // example, ["Saved", "Sports"] gives "Saved, Sports".
                    if (!bookmarks.collections.isEmpty()) {
                        StringBuilder collectionNames = new StringBuilder();
                        for (String collection : bookmarks.collections) {
                            if (collectionNames.length() > 0) {
                                collectionNames.append(", ");
                            }
                            collectionNames.append(collection);
                        }
                        if (socialInfoText != null) {
                            socialInfoText.setText(collectionNames.toString());
                        }
                    }
                } else if (socialData.bumped && !isHandled) {
                    if (socialInfoInfo != null) {
                        socialInfoInfo.setVisibility(View.VISIBLE);
                    }
                    if (socialInfoIcon != null) {
                        socialInfoIcon.setImageResource(R.drawable.ic_bump_filled_small);
                    }

                    if (socialInfoText != null) {
                        socialInfoText.setText(R.string.bumped);
                    }
                    isHandled = true;
                }

                // This check also runs after the bookmark branch; there bindCommentPreview removes
                // all views, so a bumped comment replaces the bookmark view in the body.
                if (socialData.comment == null && socialData.bumpedComment != null) {
                    if (!isHandled) {
                        if (socialInfoInfo != null) {
                            socialInfoInfo.setVisibility(View.VISIBLE);
                        }
                        if (socialInfoIcon != null) {
                            socialInfoIcon.setImageResource(R.drawable.ic_bump_filled_small);
                        }

                        if (socialInfoText != null) {
                            socialInfoText.setText(R.string.bumped);
                        }
                    }
                    bindCommentPreview(socialData.bumpedComment, listener);
                }
            }
        } else if (model.article.getTopComment() != null) {
            bindCommentPreview(model.article.getTopComment(), listener);
        } else if (section != null && socialInfoBody != null && !section.equals(socialInfoBody.getTag())) {
            socialInfoBody.setTag(section);
            socialInfoBody.removeAllViews();
            socialInfoBody.setVisibility(View.GONE);

            if (!section.isDefault()) {
                if (socialInfoInfo != null) {
                    socialInfoInfo.setVisibility(View.VISIBLE);
                }
                if (socialInfoIcon != null) {
                    socialInfoIcon.setVisibility(View.GONE);
                }
                if (socialInfoText != null) {
                    socialInfoText.setText(section.title);
                }
            }
        }
        onBound.invoke(this);
    }

    @Override
    public void recycle() {
        // Only the image request is cleared; the text views are overwritten by the next bind.
        recycleImage();
    }

    /**
     * Shows the shared comment preview as the only child of socialInfoBody; returns at once when
     * the layout has no body.
     */
    public final void bindCommentPreview(Comment comment, final ArticleListener
            listener) {

        if (socialInfoBody == null) {
            return;
        }

        socialInfoBody.removeAllViews();
        View v = commentPreview.itemView;
        socialInfoBody.addView(v);
        socialInfoBody.setVisibility(View.VISIBLE);

        commentPreview.bindComment(0, comment, true);
        commentPreview.username.setOnClickListener(view -> listener.onProfileChanged(comment.getUsername()));
        // A tap on the whole preview opens the comment (kind 0), and a tap on the write button
        // starts a reply (kind 1).
        v.setOnClickListener(new CommentClickListener(0, this, listener, comment));

        commentPreview.commentLayout.setBackgroundResource(R.drawable.comments_preview_rounded_bg);

        final Service service = this.service;
        if (service != null) {
            // Uses the display name, or the user name when the display name is null or empty; the
            // avatar shows the current service user, not the comment's author.
            final String username = !TextUtils.isEmpty(service.displayName) ?
                    service.displayName :
                    service.userName;

            AvatarView avatar = commentPreview.itemView.findViewById(R.id.write_comment_avatar);
            avatar.setAvatar(username, service.avatarUrl);
        }
        commentPreview.itemView.findViewById(R.id.write_comment).setOnClickListener(new CommentClickListener(1, this, listener, comment));
    }

    /**
     * Hook: returning false always hides the description.
     */
    public boolean canShowSnippet() {
        return true;
    }

    /**
     * Hook: when true, an article with a top image shows no snippet, and loadTopImage hides the
     * description.
     */
    public boolean isCompactLayout() {
        return true;
    }

    /**
     * Hook: when true, loadTopImage hides the divider once an image is shown.
     */
    public boolean hasDivider() {
        return true;
    }

    /**
     * Reapplied on every bind so that a recycled view does not keep sizes or a bold title from an
     * earlier card; the numbers passed are the base sizes in sp.
     */
    public void resetTextSizes() {
        if (title != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize(
                    "ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 20));
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (description != null) {
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize(
                    "ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 16));
        }
    }

    /**
     * Fills every per-article view and sets up the click targets. It must run before the social
     * strip is built, because it resets socialInfoBody and sets card.
     */
    public void bindArticle(ArticleCard articleCard, final ArticleListener
            listener, final AdapterLayoutSpec layoutSpec, final ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {
        // Clears the previous card's image before this view is reused.
        recycleImage();

        final Article article = articleCard.article;
        // A card without flags is bound with a fresh Flags instance, so the flag reads below need
        // no null checks.
        ArticleCard.Flags flags = articleCard.flags != null ? articleCard.flags : new ArticleCard.Flags();

        resetTextSizes();

        this.card = articleCard;

        // Hiding the body and clearing its tag makes bind rebuild the social strip each time.
        if (socialInfoBody != null) {
            socialInfoBody.setVisibility(View.GONE);
            socialInfoBody.setTag(null);
        }

        if (this.socialInfoInfo != null) {
            // showSocialInfo may have been set by the bookmark branch of an earlier bind of this
            // same card.
            this.socialInfoInfo.setVisibility(articleCard.showSocialInfo ? View.VISIBLE : View.GONE);
        }

        final String text = article.getTitle() != null ? article.getTitle().text : "";

        title.setText(ArticleFormatter.INSTANCE.highlight(title.getContext(), text != null ? text : "", article.searchQuery != null ? article.searchQuery : "", article.highlightFlags, 0));

        if (statusComments != null) {
            // The count shows only when it is above zero and comments are enabled in the feature
            // flags.
            boolean commentsVisible = article.commentCount > 0 && appConfiguration.getFeatureFlags().isCommentsEnabled();
            if (commentsVisible) {
                statusComments.setVisibility(View.VISIBLE);
                statusComments.setText(String.valueOf(article.commentCount));
                statusComments.setOnClickListener(new CommentsClickListener(this, article, listener, flags));
            } else {
                statusComments.setVisibility(View.GONE);
            }

            if (statusCommentsCaption != null) {
                String caption = statusCommentsCaption.getResources().getString(R.string.comments);
                // Lowercased with the device's default locale.
                caption = caption.toLowerCase(Locale.getDefault());
                statusCommentsCaption.setText(caption);
                statusCommentsCaption.setVisibility(commentsVisible && !flags.hideCommentsCaption ? View.VISIBLE : View.GONE);

                // The listener is attached even when the caption is hidden, and is told whether
                // comments are visible.
                statusCommentsCaption.setOnClickListener(new CommentsCaptionClickListener(commentsVisible, this, article, listener, flags));
            }
        }

        if (statusSimilar != null) {
            // Shown only when there are similar articles and the reading settings allow it.
            boolean similarVisible = article.similarCount > 0 && appConfiguration.getReadingSettings().getShowSimilarArticle();
            if (similarVisible) {
                statusSimilar.setVisibility(View.VISIBLE);
                statusSimilar.setText(statusSimilar.getResources().getString(R.string.more_articles, article.similarCount));
                statusSimilar.setOnClickListener(new SimilarArticlesClickListener(this, article, listener, flags));
            } else {
                statusSimilar.setVisibility(View.GONE);
            }

            if (statusSimilarCaption != null) {
                statusSimilarCaption.setVisibility(similarVisible && !flags.hideSimilarCaption ? View.VISIBLE : View.GONE);
                statusSimilarCaption.setOnClickListener(new SimilarArticlesCaptionClickListener(similarVisible, this, article, listener, flags));
            }
        }

        // Place the status line next to or below the status view when both share a parent
        if (statusFrame != null) {
            // When both views are missing, both parents are null and compare equal; the null check
            // on articleStatusLine further down then stops any change.
            ViewParent statusParent = status != null ? status.getParent() : null;
            ViewParent statusLineParent = articleStatusLine != null ? articleStatusLine.getParent() : null;
            if (Objects.equals(statusParent, statusLineParent)) {
                // A compact status puts the status line to the right of the status; otherwise it
                // goes below it.
                boolean reverse = article.issue != null && article.issue.hasCompactStatus();

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(reverse ? RelativeLayout.RIGHT_OF : RelativeLayout.BELOW, R.id.status);
                if (reverse && tagsPanel != null) {
                    // With a tags panel, a compact status line also sits below the panel;
                    // alignWithParent lets RelativeLayout fall back to the parent when that anchor
                    // is gone.
                    lp.addRule(RelativeLayout.BELOW, R.id.tags_panel);
                    lp.alignWithParent = true;
                }
                if (articleStatusLine != null) {
                    articleStatusLine.setLayoutParams(lp);
                }
            }
        }

        if (tagsPanel != null) {
            if (!article.tags.isEmpty()) {
                tagsPanel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the panel's space when the article has no tags.
                tagsPanel.setVisibility(View.INVISIBLE);
            }

            float textSize = AppContext.getScaledTextSize(14);
            tagsPanel.setClickable(true);
            tagsPanel.setListener(new TagClickListener(listener));
            tagsPanel.setExplicitTextSize(textSize);
            tagsPanel.setTags(article.tags);
        }

        // The status is made visible again because an issue-card bind can hide it.
        if (status != null && status.getVisibility() != View.VISIBLE) {
            status.setVisibility(View.VISIBLE);
        }

        // The three cases set different status text and different click targets: a source opens
        // the source, an issue opens the issue, and anything else opens the article.
        if (article.source != null) {
            if (status != null) {
                status.setText(article.source.getName());
                status.setCompoundDrawables(null, null, null, null);
            }
            if (statusLine2 != null) {
                statusLine2.setText(ArticleFormatter.INSTANCE.formatDate(itemView.getContext(), article.source.getCreated()));
            }
            if (avatar != null) {
                avatar.setVisibility(View.VISIBLE);
                avatar.setAvatar(article.source.getName(), article.source.getAvatarUrl());
            }

            setCardClickActions(new OpenSourceAction(listener, article));
        } else if (article.issue != null) {
            setCardClickActions(new OpenIssueAction(this, article, listener));

            ArticleIssue issue = article.issue;

            if (avatar != null) {
                avatar.setVisibility(View.GONE);
            }
            if (issue != null) {
                // With showByline, this is the byline text if present, otherwise the issue title,
                // otherwise an empty string; without it, the text is the formatted issue.
                CharSequence statusLine = flags.showByline
                        ? (article.getByline() != null && article.getByline().text != null
                        ? article.getByline().text
                        : (article.issue != null ? article.issue.getTitle() : null)
                ) != null
                        ? article.getByline() != null && article.getByline().text != null
                        ? article.getByline().text
                        : (article.issue != null ? article.issue.getTitle() : null)
                        : ""
                        : ArticleFormatter.INSTANCE.formatIssue(itemView.getContext(), issue);
                if (statusLine2 != null) {
                    statusLine2.setText(statusLine);
                }
            }

            if (status != null) {
                status.setCompoundDrawables(null, null, null, null);
                // Here issue is never null, so outside SmartFlow mode bindIssueStatus always runs
                // unless hideStatus is set; the byline is used only in SmartFlow mode.
                if (flags.hideStatus) {
                    status.setVisibility(View.GONE);
                    status.setText(null);
                } else if (mode != ArticleListMode.SmartFlow && issue != null) {
                    ArticleFormatter.INSTANCE.bindIssueStatus(issue, status, mode == ArticleListMode.Search);
                } else if (article.getByline() != null) {
                    status.setText(article.getByline().text);
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.GONE);
                    status.setText(null);
                }
            }
        } else {
            if (status != null) {
                status.setText(null);
            }
            if (statusLine2 != null) {
                statusLine2.setText(null);
            }
            if (avatar != null) {
                avatar.setVisibility(View.GONE);
            }
            setCardClickActions(new OpenArticleAction(this, article, listener));
        }
        if (contextMenu != null) {
            contextMenu.setOnClickListener(new ArticleClickListener(listener, article));
        }

        // A tap anywhere else on the card opens the article.
        itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openArticle(ArticleCardHolder.this, article, listener);
            }
        });

        // The chosen image is stored on the article, so later binds of the same article skip the
        // selection.
        if (article.topImage == null) {
            article.topImage = articlePreviewLayoutManager.selectTopImage(article);
        }
        boolean hasTopImage = article.topImage != null;

        if (description != null) {
            CharSequence snippet = buildSnippet(article);

            // && binds tighter than ||, so the snippet is hidden when there is a top image in a
            // compact layout, when it is empty, or when the hook forbids it. With the default
            // hooks, any article with a top image shows no snippet.
            boolean hideSnippet = hasTopImage && isCompactLayout()
                    || snippet.length() == 0
                    || !canShowSnippet();
            if (!hideSnippet) {
                if (description != null) {
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceUtils.userTextSize(
                            "ServiceLocator.getInstance()", "ServiceLocator.getInstance().userSettings", 16));
                    // Uses the bundled Merriweather font unless the user settings ask for the
                    // system font; the line spacing is set to 1.3 either way.
                    if (!ServiceLocator.getInstance().getUserSettings().fontSettings.useSystemFont) {
                        description.setTypeface(ResourcesCompat.getFont(description.getContext(), R.font.merriweather));
                    }
                    description.setLineSpacing(0, 1.3f);
                }

                this.description.setText(snippet);
                this.description.setVisibility(View.VISIBLE);
            } else {
                this.description.setVisibility(View.GONE);
            }
        }

        if (image != null) {
            if (hasTopImage) {
                final ArticleImage topImage = article.topImage;

                // A width of 0 means the view is not laid out yet; posting defers loading to a
                // later UI-thread pass, which skips it once the holder is bound to another card.
                if (image.getWidth() > 0) {
                    loadTopImage(layoutSpec, articlePreviewLayoutManager, topImage);
                } else {
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            if (card != articleCard) {
                                return;
                            }
                            loadTopImage(layoutSpec, articlePreviewLayoutManager, topImage);
                        }
                    });
                }
            } else {
                // With no top image, the image area is hidden and the divider is shown in its
                // place.
                if (imageContainer != null) {
                    imageContainer.setVisibility(View.GONE);
                }

                if (divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

        if (downloadedIcon != null) {
            // The marker shows only in MY_LIBRARY mode, when a locally stored issue has the same
            // cid as the article's issue and the flags do not hide it.
            if (ServiceLocator.getInstance().libraryConfig.mode == LibraryMode.MY_LIBRARY) {
                for (IssueAccess issue : ServiceLocator.getInstance().getLocalStore().getIssues()) {
                    if (article.issue != null && issue.getCid().equals(article.issue.getCid())
                            && !(articleCard.flags != null && articleCard.flags.hideDownloadedIcon)
                            ) {
                        downloadedIcon.setVisibility(View.VISIBLE);
                        // This return leaves bindArticle, so this block has to stay last or the
                        // steps after it would be skipped for downloaded issues.
                        return;
                    }
                }
            }
            downloadedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the image view, switches the surrounding views to their with-image state, and starts
     * the Glide load into the image.
     */
    public void loadTopImage(AdapterLayoutSpec layoutSpec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager,
                        @NonNull final ArticleImage topImage) {
        ViewGroup.LayoutParams params = computeImageParams(
                articlePreviewLayoutManager.itemWidth,
                topImage);

        image.setLayoutParams(params);

        if (imageContainer != null) {
            imageContainer.setVisibility(View.VISIBLE);
        }
        if (hasDivider() && divider != null) {
            divider.setVisibility(View.GONE);
        }
        if (isCompactLayout() && description != null) {
            description.setVisibility(View.GONE);
        }

        // Clears the old drawable so the previous card's picture does not show while the new one
        // loads.
        image.setImageDrawable(null);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video opens its URL with ACTION_VIEW in a new task; any other image forwards
                // the tap to the item view, which opens the article.
                if (topImage instanceof VideoArticleImage) {
                    Uri uri = Uri.parse(((VideoArticleImage) topImage).articleVideo.url);
                    image.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, uri)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                } else {
                    itemView.callOnClick();
                }
            }
        });

        // Any exception while starting the load is printed and ignored, leaving the image empty.
        try {
            if (topImage instanceof VideoArticleImage) {
                Glide.with(image)
                        .load(AppContext.getImageUrl(layoutSpec, topImage))
                        .apply(RequestOptions.bitmapTransform(new VideoThumbnailTransformation()))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image);
            } else {
                // Integer division: the result exceeds 1 only when the shown width is at least
                // twice the source width. For example, 1080/500 = 2 loads a resized URL with the
                // original as a thumbnail, while 1080/600 = 1 does not. The resized path also
                // requires layoutSpec to be null.
                if (params.width / topImage.size.width > 1 && layoutSpec == null) {
                    Glide.with(image)
                            .load(AppContext.getResizedImageUrl(layoutSpec, topImage, params.width))
                            .apply(RequestOptions.bitmapTransform(new ImageTransformation()))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .thumbnail(Glide.with(image)
                                    .load(
                                            AppContext.getImageUrl(layoutSpec, topImage)
                                    )
                                    .apply(RequestOptions.bitmapTransform(new ImageTransformation())))
                            .into(image);
                } else {
                    Glide.with(image)
                            .load(AppContext.getImageUrl(layoutSpec, topImage))
                            .apply(RequestOptions.bitmapTransform(new ImageTransformation()))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes and returns the image view's own LayoutParams. The width is the laid-out width, or
     * measuredWidth before layout. The height follows the image's aspect ratio, capped at
     * two-thirds of the width. For example, width 900 and a 1200x1600 image give 1200, capped to
     * 600; a 1200x600 image gives 450.
     */
    public ViewGroup.LayoutParams computeImageParams(int measuredWidth, @NonNull ArticleImage bestImage) {
        int widthSpec = this.image.getWidth() > 0 ? this.image.getWidth() : measuredWidth;
        int height = bestImage.size.height * widthSpec / bestImage.size.width;

        ViewGroup.LayoutParams layoutParams = this.image.getLayoutParams();
        layoutParams.width = widthSpec;
        layoutParams.height = Math.min(height, 2 * widthSpec / 3);

        return layoutParams;
    }

    /**
     * Cancels any Glide request on the image through AvatarLoader, but only while the view is
     * attached to a window; any failure is ignored, and the view's tag is always cleared.
     */
    public final void recycleImage() {
        if (image == null)
            return;

        try {
            if (image.isAttachedToWindow()) {
                AvatarLoader.clear(image.getContext(), image);
            }
        } catch (Exception e) {
        }

        image.setTag(null);
    }

    /**
     * Passes the article and its chosen top image to the listener.
     */
    public static final void openArticle(ArticleCardHolder articleCardHolder, Article article, ArticleListener listener) {
        listener.onArticleClick(article, article.topImage);
    }

    /**
     * With search snippets enabled and a search query set, the snippet starts at the first
     * paragraph that contains the query, ignoring case; otherwise it is the summary, or an empty
     * string when the summary is null.
     */
    public final String buildSnippet(@NonNull Article article) {
        if (!PreferenceUtils.appConfiguration("ServiceLocator.getInstance()").getFeatureFlags().getSearchSnippetsDisabled() && !TextUtils.isEmpty(article.searchQuery)) {
            String query = article.searchQuery;

            List<String> lines = article.getParagraphs(true, true, false);
            for (int j = 0; j < lines.size(); j++) {
                String line = lines.get(j);
                int index = line.toLowerCase().indexOf(query.toLowerCase());
                if (index != -1) {
                    StringBuilder sb = new StringBuilder();
                    // A match past index 20 starts 20 characters before it, after an ellipsis; for
                    // example, a match at 50 keeps the line from 30 onward.
                    if (index > 20) {
                        sb.append(PreferenceUtils.newBuilder("\u2026").append(line.substring(index - 20)).toString());
                    } else {
                        sb.append(line);
                    }
                    if (j + 1 < lines.size()) {
                        sb.append("\n");

                        int j1 = j + 1;
                        // Later non-empty paragraphs are added while the text is under 700
                        // characters; the check runs before each append, so the last paragraph can
                        // take it past 700.
                        while (sb.length() < 700 && j1 < lines.size()) {
                            String next = lines.get(j1);
                            if (!next.isEmpty()) {
                                sb.append(next);
                                sb.append("\n");
                            }
                            j1++;
                        }
                    }
                    return sb.toString();
                }
            }

            String snippet = article.getSummary();
            if (snippet == null) {
                snippet = "";
            }
            return snippet;

        } else {
            String snippet = article.getSummary();
            if (snippet == null)
                snippet = "";
            return snippet;
        }
    }

    /**
     * Gives the avatar and both status lines the same action, replacing the listeners set by an
     * earlier bind.
     */
    public final void setCardClickActions(final Function0<Unit> action) {
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    action.invoke();
                }
            });
        }
        if (this.statusLine2 != null) {
            this.statusLine2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    action.invoke();
                }
            });
        }
        if (this.status != null) {
            this.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    action.invoke();
                }
            });
        }
    }

    /**
     * Highlights the snippet, passing the number of characters that fit in the view's maxLines
     * lines at its current width; when getMaxLines is not positive, the text is set to null.
     */
    public final void setSnippetText(TextView description, Article article) {

        String snippet = buildSnippet(article);

        int visibleLength = 0;
        Spannable spannable = null;

        if (description.getMaxLines() > 0) {
            TextPaint textPaint = description.getPaint();
            int maxLines = description.getMaxLines();
            int len = 0;
            int lineCount = 0;
            // Each pass adds the characters that breakText fits into one line, starting where the
            // previous line ended. For example, with 3 lines and 80 characters per line, a
            // 250-character snippet gives 240. If the width fits nothing, the offset stays put and
            // the loop still ends after maxLines passes.
            while (lineCount < maxLines) {
                int next = len;
                if (next < snippet.length()) {
                    String substring = snippet.subSequence(next, snippet.length()).toString();

                    int breakText = textPaint.breakText(substring, true, description.getWidth(), null);
                    len = next + breakText;
                    lineCount++;
                } else {
                    break;
                }
            }
            visibleLength = len;

            ArticleFormatter formatter = ArticleFormatter.INSTANCE;
            Context context = description.getContext();
            String query = article.searchQuery;
            if (query == null) {
                query = "";
            }
            spannable = formatter.highlight(context, snippet, query, article.highlightFlags, visibleLength);
        }
        description.setText(spannable);
    }

    /**
     * Value object holding a view's new and old bounds; right and oldRight are the only mutable
     * fields.
     */
    public static final class LayoutState {
        public final int left;
        public final int top;
        public int right;
        public final int bottom;
        public final int oldLeft;
        public final int oldTop;
        public int oldRight;
        public final int oldBottom;

        public LayoutState(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                int oldBottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.oldLeft = oldLeft;
            this.oldTop = oldTop;
            this.oldRight = oldRight;
            this.oldBottom = oldBottom;
        }

        // Every value whose bit is set in mask is replaced by 0
        public LayoutState(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                int oldBottom, int mask) {
            // Example: mask 5 sets bits 1 and 4, so left and right become 0 and the other six
            // values are kept.
            this((mask & 1) != 0 ? 0 : left, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : right,
                    (mask & 8) != 0 ? 0 : bottom, (mask & 0x10) != 0 ? 0 : oldLeft, (mask & 0x20) != 0 ? 0 : oldTop,
                    (mask & 0x40) != 0 ? 0 : oldRight, (mask & 0x80) != 0 ? 0 : oldBottom);
        }

        public LayoutState() {
            // Mask 255 sets all eight bits, so every field is 0.
            this(0, 0, 0, 0, 0, 0, 0, 0, 255);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LayoutState) {
                    LayoutState other = (LayoutState) o;
                    if (left == other.left && top == other.top && right == other.right && bottom == other.bottom
                            && oldLeft == other.oldLeft && oldTop == other.oldTop && oldRight == other.oldRight
                            && oldBottom == other.oldBottom) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with the multiplier 31, letting int overflow
            // wrap.
            return ((((((left * 31 + top) * 31 + right) * 31 + bottom) * 31 + oldLeft) * 31 + oldTop) * 31
                    + oldRight) * 31 + oldBottom;
        }

        @Override
        public String toString() {
            // Lists all eight fields by name, in declaration order.
            return PreferenceUtils.appendAndBuild(PreferenceUtils.newBuilder("LayoutState(left=").append(left)
                    .append(", top=").append(top).append(", right=").append(right).append(", bottom=").append(bottom)
                    .append(", oldLeft=").append(oldLeft).append(", oldTop=").append(oldTop).append(", oldRight=")
                    .append(oldRight).append(", oldBottom="), oldBottom, ")");
        }
    }
}
