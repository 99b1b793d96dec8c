/*
 * Adapter for an interests carousel. submit swaps in a new list and then either redraws every cell
 * or dispatches DiffUtil updates computed with the caller's item callback. Each bound cell shows
 * the interest's name. When pictures is set, it also asks the listener's callback for a bitmap at
 * a URL built from the current service and the interest id. A tap passes the cell's interest to
 * the listener.
 */
package app.reader.mobile.common.publications.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.reader.util.ViewUtils
import app.core.interests.model.Interest
import app.news.mobile.client.locator.ServiceLocator
import app.news.mobile.client.util.common.AppContext
import app.reader.mobile.common.publications.interests.InterestsCarouselListener
import com.evsanor.hawgsillustrated.android.R

/**
 * The cells of an interests carousel: each interest's name, and with pictures its picture from the
 * server; a tap goes to the listener.
 */
class InterestsAdapter(private val listener: InterestsCarouselListener, private val pictures: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Interest> = emptyList()

    /** Shows the interests: changed cells only, by the callback's comparison, unless reset redraws them all. */
    fun submit(interests: List<Interest>, detectMoves: Boolean, reset: Boolean, callback: DiffUtil.ItemCallback<Interest>) {
        // The old list is kept for the diff, and items is replaced first so that any rebind caused
        // by the updates reads the new list.
        val old = items
        items = interests
        if (reset) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = interests.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o], interests[n])
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o], interests[n])
        }, detectMoves).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ViewUtils.getLayoutInflater(parent).inflate(R.layout.search_interest_cell, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val interest = items[position]
        holder.itemView.findViewById<TextView>(R.id.interest_name).text = interest.name
        val picture = holder.itemView.findViewById<ImageView>(R.id.interest_picture)
        // Drops the picture a recycled holder still shows from its previous interest.
        picture.setImageDrawable(null)
        if (pictures) {
            val url = ServiceLocator.getInstance().serviceManager.currentService.baseUrl + "search/pictures/" + interest.id + ".png"
            // When the listener has no callback, no load is made and the picture stays empty.
            listener.callback?.loadImage(url, AppContext.dpToPx(PICTURE_SIZE)) {
                // The load can finish after the holder is rebound to another row. The position
                // check discards a bitmap meant for the earlier row.
                if (holder.bindingAdapterPosition == position) picture.setImageBitmap(it)
            }
        }
        holder.itemView.setOnClickListener { listener.onInterestClick(interest) }
    }

    private companion object {
        const val PICTURE_SIZE = 48
    }
}
