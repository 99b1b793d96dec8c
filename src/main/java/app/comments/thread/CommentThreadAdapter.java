/*
 * Feeds a RecyclerView with a comment thread. Position 0 is a header showing the thread title and
 * its vote totals, and each later position is a comment taken from the CommentThread.
 * CommentHolder.bind renders a row through bindComment and then wires the vote, reply,
 * context-menu and opinion clicks, which post messages to the shared Handler. bindComment can also
 * be called alone with isReadOnly set, which leaves out link handling, text truncation and media
 * clicks. bindVoteState tints the vote icons and sets the counters for both the header and the
 * rows.
 */
package app.comments.thread;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;
import com.evsanor.pressreader.android.reading.simple.CommentsImages;
import com.evsanor.pressreader.android.view.AvatarView;

import app.reader.model.ArticleImage;
import app.reader.images.AvatarLoader;
import app.reader.feed.gallery.ArticleGalleryAdapter;
import app.client.mobile.reader.feed.ui.views.TextLinkStyler;
import app.reader.feed.ui.model.Comment;
import app.reader.feed.ui.model.CommentImageItem;
import app.reader.feed.ui.model.CommentMedia;
import app.reader.feed.ui.model.CommentThread;
import app.reader.feed.ui.model.CommentVideoItem;
import app.reader.opinion.OpinionEvent;
import app.reader.opinion.OpinionHelper;
import app.opinions.OpinionView;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.text.links.LinkMovement;
import app.news.mobile.client.util.common.AppContext;
import app.reader.widget.ListAdapterBase;
import app.reader.widget.ViewHolderBase;

import java.util.ArrayList;

public class CommentThreadAdapter extends ListAdapterBase {

	/**
	 * getItemViewType returns only HEADER or COMMENT. BUTTON and SPACER are still handled by
	 * onCreateViewHolder.
	 */
	public static final int		ITEM_TYPE_COMMENT		= 0;
	private static final int		ITEM_TYPE_HEADER		= 1;
	public static final int		ITEM_TYPE_BUTTON		= 2;
	public static final int		ITEM_TYPE_SPACER		= 3;
	public CommentThread       	comments;
	/**
	 * Both formats are created once, when the class loads, from the app context's settings at that
	 * moment. bindComment uses them for posts older than 23 hours.
	 */
	public static final java.text.DateFormat dateFormat 		= DateFormat.getMediumDateFormat(ServiceLocator.getInstance().appContext);
	public static final java.text.DateFormat timeFormat 		= DateFormat.getTimeFormat(ServiceLocator.getInstance().appContext);
	public Handler handler;
	public Service service;

	public CommentThreadAdapter(CommentThread comments, Handler handler, Service service) {
		super();
		this.comments = comments;
        this.handler = handler;
		this.service = service;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return ITEM_TYPE_HEADER;
		return ITEM_TYPE_COMMENT;
	}

	@Override
	public int getItemCount() {
		// One extra slot holds the header, so an empty thread still has a count of 1 and shows
		// only the header.
		return comments.getCount() + 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
		// The show-more layout gets a SpacerHolder, whose bind does nothing.
		case ITEM_TYPE_BUTTON:
			holder = new SpacerHolder(inflater.inflate(R.layout.article_comment_show_more, parent, false));
			break;
		case ITEM_TYPE_HEADER:
			holder = new HeaderHolder(inflater.inflate(R.layout.article_comments_header, parent, false));
			break;
		case ITEM_TYPE_SPACER:
			// The spacer is a full-width view of zero height built in code, with no layout file.
			View v = new View(parent.getContext());
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
			holder = new SpacerHolder(v);
			break;
		default:
			holder = new CommentHolder(inflater.inflate(R.layout.article_comments_comment, parent, false));
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A switch matches case labels no matter their order, so placing default first still sends
		// header holders to the HEADER case.
		switch (holder.getItemViewType()) {
		default:
			CommentHolder commentHolder = (CommentHolder) holder;
			// Subtracting 1 skips the header. For example, adapter position 3 binds thread comment
			// 2.
			commentHolder.bind(position - 1, comments.getComment(position - 1), handler, service);
			break;
		case ITEM_TYPE_HEADER:
			final HeaderHolder header = (HeaderHolder) holder;
			header.title.setText(comments.title);
			// Black is the neutral tint for the header icons, used when the thread's vote state is
			// neither 1 nor -1.
			bindVoteState(comments.voteState, comments.voteUpCount, comments.voteDownCount, header.voteUpImage, header.voteDownImage,
					header.voteUpCount, header.voteDownCount, R.color.black);
			// The two bars split the row by weight in proportion to the counts. For example, 30 up
			// and 10 down give 3:1, so the up bar takes 75%.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.voteBarUp.getLayoutParams();
			params.weight = comments.voteUpCount;
			header.voteBarUp.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) header.voteBarDown.getLayoutParams();
			params.weight = comments.voteDownCount;
			header.voteBarDown.setLayoutParams(params);

			((ViewGroup) header.voteUpImage.getParent()).setOnClickListener(new HeaderUpClickListener(header));
			((ViewGroup) header.voteDownImage.getParent()).setOnClickListener(new HeaderDownClickListener(header));
			break;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(" Adapter ");
		builder.append(CommentThreadAdapter.class.getName());
		builder.append(" CommentThreadAdapter");
		builder.append(" Count ");
		builder.append(getItemCount());
		return builder.toString();
	}

	/**
	 * Writes the formatted up and down counts, then tints the down icon red when voteState is -1
	 * and the up icon green when it is 1. Otherwise each icon gets defaultColor.
	 */
	public static void bindVoteState(int voteState, int voteUpCount, int voteDownCount, ImageView voteUpImage, ImageView voteDownImage,
			TextView voteUpCountText, TextView voteDownCountText, int defaultColor) {
		Resources res = ServiceLocator.getInstance().appContext.getResources();
		voteUpCountText.setText(res.getString(R.string.bump_it_counter, voteUpCount));
		voteDownCountText.setText(res.getString(R.string.dump_it_counter, voteDownCount));
		// mutate() gives this view its own drawable state, so the colour filter does not reach
		// other views that share the same drawable resource.
		voteDownImage.getDrawable().mutate().setColorFilter(voteState == -1 ? res.getColor(R.color.red) : res.getColor(defaultColor), PorterDuff.Mode.SRC_IN);
		voteUpImage.getDrawable().mutate().setColorFilter(voteState == 1 ? res.getColor(R.color.green) : res.getColor(defaultColor), PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Bundles a comment with a kind and an index for Handler messages. CommentMenuClickListener
	 * builds one for delete with kind 0.
	 */
	public static class CommentRef {
		public Comment comment;
		public int kind;
		public int index;

		public CommentRef(Comment comment, int kind, int index) {
			super();
			this.comment = comment;
			this.kind = kind;
			this.index = index;
		}
	}


	/**
	 * Base for rows that are filled from a single comment together with the Handler and Service.
	 */
	public abstract static class ThreadHolder extends ViewHolderBase {

		public ThreadHolder(View itemView) {
			super(itemView);
		}

		public abstract void bind(int index, Comment comment, Handler handler, Service service);
	}

	public static class CommentHolder extends ThreadHolder {

		public CommentHolder(View itemView) {
			super(itemView);
		}

		/**
		 * The flag is read once, when the holder is created, so a holder that already exists does
		 * not see later changes.
		 */
		public final boolean opinionEnabled = ServiceLocator.getInstance().getAppConfiguration().getFeatureFlags().isOpinionEnabled();

		public View divider;
		public final View headerLayout;
		public View commentLayout;
		public CommentsImages imagesView;
		public CommentsImages videosView;
		public AvatarView avatar;
		public TextView username;
		public TextView postDate;
		public final View contextMenu;
		public TextView text;
		public final TextView moreText;
		public final ViewGroup opinionContainer;
		public OpinionView opinion;
		public final View actionFrame;
		public View replyParent;
		public ImageView voteUpButton;
		public ImageView voteDownButton;
		public TextView voteUpCountView;
		public TextView voteDownCountView;

		{
			// Instance initializers run after super(itemView), so itemView is already set here.
			// Each view is looked up once and reused on every later bind.
			divider = itemView.findViewById(R.id.divider);
			headerLayout = itemView.findViewById(R.id.comment_layout_header);
			commentLayout = itemView.findViewById(R.id.comment_layout);
			imagesView = itemView.findViewById(R.id.comment_images);
			videosView = itemView.findViewById(R.id.comment_videos);
			avatar = itemView.findViewById(R.id.avatar);
			username = itemView.findViewById(R.id.username);
			postDate = itemView.findViewById(R.id.post_date);
			contextMenu = itemView.findViewById(R.id.context_menu);
			text = itemView.findViewById(com.facebook.core.R.id.text);
			moreText = itemView.findViewById(R.id.text_more);
			opinionContainer = itemView.findViewById(R.id.opinion_root_container);

			//the action views are only looked up when the layout has an action frame
			actionFrame = itemView.findViewById(R.id.comment_action_frame);
			// bind() uses the reply and vote fields, so it needs a layout with an action frame.
			// bindComment checks actionFrame for null, so it works either way.
			if (actionFrame != null) {
				replyParent = (View) itemView.findViewById(R.id.reply).getParent();
				voteUpButton = itemView.findViewById(R.id.vote_up);
				voteDownButton = itemView.findViewById(R.id.vote_down);
				voteUpCountView = itemView.findViewById(R.id.vote_up_count);
				voteDownCountView = itemView.findViewById(R.id.vote_down_count);
			}
		}

		/**
		 * Must fully reset every view on each call, because holders are recycled across comments.
		 * isReadOnly leaves out link clicks, truncation with "more", and media click handlers.
		 */
		public void bindComment(final int index, final Comment comment, boolean isReadOnly) {
			final CommentHolder holder = this;
			if (divider != null) {
				// Only the first comment (index 0) shows the divider. INVISIBLE keeps the
				// divider's space on the other rows.
				final boolean isFirst = index == 0;
				divider.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
			}

			TextLinkStyler linkStyler = TextLinkStyler.INSTANCE;
			linkStyler.plain(username);
			linkStyler.plain(postDate);
			linkStyler.links(text);
			linkStyler.links(moreText);
			final String commentUsername = comment.getUsername();
			username.setText(commentUsername);

			final long time = comment.postTime;
			String date;
			// Age buckets, for example: 40 minutes gives 0 hours and shows minutes_ago(40). 90
			// minutes is 5,400,000 ms, which gives 1 hour and shows hours_ago(1). 30 hours is
			// above 23, so the row shows the full date and time.
			if(time != -1) {
				long millisSincePost = System.currentTimeMillis() - time;
				int hoursSincePost = (int)(millisSincePost / (3600 * 1000)); //millis to hour
				if (hoursSincePost > 23)
					date = String.format("\u2022 %s\u00a0%s", dateFormat.format(time), timeFormat.format(time));
				else
					if(hoursSincePost > 0)
						date = ServiceLocator.getInstance().appContext.getResources().getString(R.string.hours_ago, hoursSincePost);
					else
						date = ServiceLocator.getInstance().appContext.getResources()
								.getString(R.string.minutes_ago, (int)((System.currentTimeMillis() - time) / (60 * 1000)));//millis to minutes
			} else {
				// A postTime of -1 marks a comment that has not been posted yet.
				date = postDate.getResources().getString(R.string.not_posted_yet);
			}
			postDate.setText(date);
			// A deleted comment hides its avatar, header and action frame, leaving only the
			// placeholder text.
			avatar.setVisibility(comment.deleted ? View.GONE : View.VISIBLE);
			// When the comment has no author, an empty avatar URL is passed.
			avatar.setAvatar(commentUsername, comment.author != null ? comment.author.avatarUrl : "");
			headerLayout.setVisibility(comment.deleted ? View.GONE : View.VISIBLE);
			if (actionFrame != null)
				actionFrame.setVisibility(comment.deleted ? View.GONE : View.VISIBLE);
			// The more link is hidden by default here. It is shown again only when the text below
			// is truncated.
			moreText.setVisibility(View.GONE);
			text.setEllipsize(TextUtils.TruncateAt.END);
			if (!isReadOnly) {
				// Web URLs are detected, but setLinksClickable(false) stops them from opening
				// directly. A tap goes through LinkMovement to a yes/no dialog before anything is
				// launched.
				text.setAutoLinkMask(Linkify.WEB_URLS);
				text.setLinksClickable(false);
				text.setMovementMethod(LinkMovement.create(new LinkMovement.LinkClickListener(){
					@Override
					public void onLinkClick(final String url) {
						AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext(), R.style.Theme_Pressreader_Info_Dialog_Alert);
						builder.setTitle(R.string.app_name);
						builder.setMessage(holder.itemView.getContext().getString(R.string.navigate_external_link, url));
						builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}});
						builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// startActivity throws when no app can handle the URL. The
								// exception is only printed, and the dialog is already dismissed.
								try {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(url));
									holder.itemView.getContext().startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}});
						builder.show();
					}
				}));
			}

			// Builds HTML markup. A deleted comment shows an italic placeholder. A reply to a
			// parent that is not deleted gets a bold @username prefix, with the username
			// HTML-escaped. Any other comment uses its text as is.
			String commentText = comment.deleted
					? String.format("<i>%s</i>", itemView.getResources().getString(R.string.deleted_comment))
					: comment.parent != null && !comment.parent.deleted ? String.format("<b>@%s</b> %s", TextUtils.htmlEncode(String.valueOf(comment.parent.getUsername())),
					comment.text) : comment.text;
			if (!isReadOnly) {
				// On the first bind the TextView may not be laid out yet (width 0). The loop then
				// walks up the parents, using each one's width minus its horizontal padding, until
				// one is positive.
				int maxWidth = text.getWidth();
				View p = (View) text.getParent();
				while (maxWidth <= 0 && p != null) {
					maxWidth = p.getWidth() - p.getPaddingLeft() - p.getPaddingRight();
					p = (View) p.getParent();
				}
				// If no ancestor has a width either, the screen width minus commentLayout's
				// horizontal padding is used instead.
				if (maxWidth <= 0) {
					Point sz = AppContext.getScreenSize(ServiceLocator.getInstance().appContext);
					maxWidth = sz.x - commentLayout.getPaddingLeft() - commentLayout.getPaddingRight() + maxWidth;
				}

				// The text is measured with the TextView's paint and the width found above, so the
				// line count is known before the text is set.
				final StaticLayout layout = new StaticLayout(commentText, text.getPaint(), maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.f, 1.f,
						true);
				if (layout.getLineCount() > 10) {
					moreText.setVisibility(View.VISIBLE);
					// cut at the last space before the end of the eighth line
					int limitIndex = commentText.lastIndexOf(" ", layout.getLineEnd(7) - 1);
					if (limitIndex < 0)
						limitIndex = layout.getLineEnd(7) - 1;
					String shortText = commentText.substring(0, limitIndex) + "\u2026";

					text.setText(Html.fromHtml(shortText));
				}
				else {
					text.setText(Html.fromHtml(commentText));
				}
				// The listener keeps the full commentText. It is also set on rows that were not
				// cut, where moreText stays hidden.
				MoreClickListener listener = new MoreClickListener(this, commentText);
				moreText.setOnClickListener(listener);
			} else {
				text.setText(Html.fromHtml(commentText));
			}

			// Background choice: a deleted comment uses grey_9. A tie uses the comment's own
			// colorRes. Otherwise the larger count wins; for example, 3 up and 5 down give
			// comment_hate.
			commentLayout.setBackgroundResource(comment.deleted ? R.color.grey_9 :
					comment.voteUpCount == comment.voteDownCount ? comment.colorRes :
							comment.voteUpCount > comment.voteDownCount ? R.color.comment_like : R.color.comment_hate);

			// Replies are indented twice as far as top-level comments. At density 2 that is 80 px
			// against 40 px.
			commentLayout.setPadding((int) (AppContext.density * 20 * (comment.parent != null ? 2 : 1)), commentLayout.getPaddingTop(), commentLayout.getPaddingRight(), commentLayout.getPaddingBottom());

			Point sz = AppContext.getScreenSize(ServiceLocator.getInstance().appContext);
			// Uses the left padding just set, so replies get narrower media.
			int width = sz.x - commentLayout.getPaddingLeft() - commentLayout.getPaddingRight();
			// Media views left over from the comment this holder showed before are removed before
			// the new ones are added.
			imagesView.removeAllViews();
			videosView.removeAllViews();
			// Images and videos are looked at only when the comment's media list is not empty.
			if (comment.media != null && comment.media.size() > 0) {
				if (comment.images != null && comment.images.size() > 0) {
					final ArrayList<ArticleImage> gallery = new ArrayList<ArticleImage>(comment.images.size());
					for (CommentMedia media : comment.images)
						gallery.add(new CommentImageItem(media));

					if (!isReadOnly) {
						// Tapping an image opens a full-screen dialog gallery over the same list,
						// starting at the tapped image. GalleryDismissListener is handed the
						// holder and the gallery view.
						imagesView.setListener(new ArticleImages.ImageClickListener() {

							@Override
							public void onImageClick(ArticleImage image) {
								if (image != null) {
									Dialog dialog = new Dialog(holder.itemView.getContext(), android.R.style.Theme_Black_NoTitleBar);
									ArticleGallery galleryView = new ArticleGallery(holder.itemView.getContext(), null);
									dialog.setContentView(galleryView);
									dialog.setOnDismissListener(new GalleryDismissListener(holder, galleryView));
									galleryView.setAdapter(new ArticleGalleryAdapter(galleryView, gallery, null));
									galleryView.setCurrentItem(gallery.indexOf(image));
									dialog.show();
								}
							}

						});
					}
					imagesView.setImages(gallery, null, null, width);
				}
				if (comment.videos != null && comment.videos.size() > 0) {
					// Videos are wrapped as CommentImageItem too. The click handler casts back
					// through CommentImageItem to reach the CommentVideoItem and its url.
					final ArrayList<ArticleImage> gallery = new ArrayList<ArticleImage>();
					for (CommentMedia media : comment.videos)
						gallery.add(new CommentImageItem(media));

					if (!isReadOnly) {
						videosView.setListener(new ArticleImages.ImageClickListener() {

							@Override
							public void onImageClick(ArticleImage image) {
								CommentVideoItem video = (CommentVideoItem)((CommentImageItem)image).media;
								try {
									// Starting an activity from the application context rather
									// than an activity requires FLAG_ACTIVITY_NEW_TASK.
									ServiceLocator.getInstance().appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						});
					}
					videosView.setImages(gallery, null, null, width);
				}
			}

			// The opinion block is used only when the layout has a container and the feature flag
			// was on when the holder was built.
			if (opinionContainer != null && opinionEnabled) {
				if (comment.opinion != null) {
					opinionContainer.setVisibility(View.VISIBLE);
					// A new OpinionView is made on every bind. The listener here turns opinion
					// events into a click on the row, and bind() then attaches OpinionCallback to
					// the same view.
					opinion = new OpinionView(opinionContainer);
					opinion.bind(comment.opinion);
					OpinionHelper.attach(opinion, new OpinionHelper.OpinionListener() {

						@Override
						public void onOpinionEvent(OpinionEvent event) {
							itemView.performClick();
						}

						@Override
						public void onOpinionEmpty() {}
					});
				}
				else {
					// Hiding is posted to the container's queue instead of done now. opinion is
					// set to null straight after, so the posted check sees null unless a later
					// bind has set a new view.
					opinionContainer.post(new Runnable() {

						@Override
						public void run() {
							// A later bind with an opinion keeps it shown.
							if (opinion == null)
								opinionContainer.setVisibility(View.GONE);
						}
					});
					opinion = null;
				}
			}
		}

		@Override
		public void clearAvatar() {
			// Clears the avatar image load tied to this holder's avatar view.
			AvatarLoader.clear(itemView.getContext(), avatar);
		}

		@Override
		public void bind(int index, Comment comment, Handler handler, Service service) {
			// bindComment must run first, because it creates the opinion view that the
			// OpinionCallback attach below depends on.
			bindComment(index, comment, false);
			((View) voteUpButton.getParent()).setOnClickListener(new VoteUpClickListener(this, comment, handler, index));
			((View) voteDownButton.getParent()).setOnClickListener(new VoteDownClickListener(this, comment, handler, index));
			// The reply target is the parent of the reply view, found in the initializer.
			replyParent.setOnClickListener(new ReplyClickListener(this, handler, comment));
			// A new menu listener is made on each bind, so the menu always acts on the comment
			// currently bound.
			contextMenu.setOnClickListener(new CommentMenuClickListener(this, handler, comment, service));
			if (opinion != null)
				OpinionHelper.attach(opinion, new OpinionCallback(this, handler));

			// grey_1 is the neutral colour for row icons. The count texts below are coloured to
			// match, green for state 1 and red for -1.
			bindVoteState(comment.voteState, comment.voteUpCount, comment.voteDownCount, voteUpButton, voteDownButton, voteUpCountView,
					voteDownCountView, R.color.grey_1);

			voteUpCountView.setTextColor(comment.voteState == 1 ? itemView.getResources().getColor(R.color.green) : itemView
					.getResources().getColor(R.color.grey_1));
			voteDownCountView.setTextColor(comment.voteState == -1 ? itemView.getResources().getColor(R.color.red) : itemView
					.getResources().getColor(R.color.grey_1));

			// Users cannot vote on their own comments, so both vote containers are disabled when
			// the ids match.
			boolean isMyComment = service.userId == comment.userId;
			((View) voteUpButton.getParent()).setEnabled(!isMyComment);
			((View) voteDownButton.getParent()).setEnabled(!isMyComment);

		}
	}

	/**
	 * Does nothing on bind or clearAvatar. It is used for the spacer and show-more rows.
	 */
	public static class SpacerHolder extends ThreadHolder {

		public SpacerHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(int index, Comment comment, Handler handler, Service service) {

		}

		@Override
		public void clearAvatar() {
		}
	}

	/**
	 * An inner class, so each header holder keeps a reference to its adapter. All header views are
	 * looked up once, in the constructor.
	 */
	public class HeaderHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public TextView voteUpCount;
		public TextView voteDownCount;
		public ImageView voteUpImage;
		public ImageView voteDownImage;
		public ImageView voteBarUp;
		public ImageView voteBarDown;

		public HeaderHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.article_title);
			voteUpCount = itemView.findViewById(R.id.vote_up_count);
			voteDownCount = itemView.findViewById(R.id.vote_down_count);
			voteUpImage = itemView.findViewById(R.id.vote_up_image);
			voteDownImage = itemView.findViewById(R.id.vote_down_image);
			voteBarUp = itemView.findViewById(R.id.vote_bar_up);
			voteBarDown = itemView.findViewById(R.id.vote_bar_down);
		}

	}
}
