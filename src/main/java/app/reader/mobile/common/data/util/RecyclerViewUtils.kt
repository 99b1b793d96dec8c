package app.reader.mobile.common.data.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    /** How many rows follow the last one shown; -1 when the list is not laid out in a line. */
    fun remainingItemCount(recyclerView: RecyclerView): Int {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return -1
        return manager.itemCount - manager.findLastVisibleItemPosition() - 1
    }
}
