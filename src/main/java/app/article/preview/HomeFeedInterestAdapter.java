/*
 * Lists interests as text cells inside a home-feed row. ListAdapter holds the items and diffs
 * updates with the given DiffUtil callback, onCreateViewHolder inflates each cell, and
 * onBindViewHolder sets its text and tap handling. Only the owning row holder is kept, and its
 * listener is looked up when a tap happens.
 */
package app.article.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.core.interests.model.Interest;
import core.section.SectionInfo;

/**
 * Shows one tappable text cell per Interest. Taps go through the listener of the owning
 * HomeFeedInterestsHolder.
 */
public final class HomeFeedInterestAdapter extends ListAdapter<Interest, RecyclerView.ViewHolder> {

    public final HomeFeedInterestsHolder row;

    public HomeFeedInterestAdapter(HomeFeedInterestsHolder row, DiffUtil.ItemCallback<Interest> diffCallback, HomeFeedInterestsHolder.SectionConfig sectionConfig, ViewGroup view) {
        super(diffCallback);
        this.row = row;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Interest item = getItem(position);
        // The SectionInfo is built once per bind from the interest's id and name, with 0.0 as the
        // third value, and the tap handler below captures it.
        final SectionInfo sectionInfo = new SectionInfo(item.id, item.name, 0.0d);
        TextView interestView = holder.itemView.findViewById(R.id.homefeed_interest_cell_text);
        interestView.setText(item.name);
        // Setting a new listener on every bind replaces the one left on a recycled cell, so a tap
        // opens the interest that the cell shows now.
        interestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleListener articleListener = row.listener;
                // The row's listener may be null at tap time; the tap is then ignored.
                if (articleListener != null) {
                    articleListener.openHomeFeedSection(new HomeFeedSection(sectionInfo));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section_interest_cell, parent, false);
        return new InterestViewHolder(itemView, itemView);
    }
}
