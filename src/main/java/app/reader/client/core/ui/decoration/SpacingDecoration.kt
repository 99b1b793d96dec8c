/*
 * Pads every list row equally on all four sides, with the dp space turned into pixels.
 */
package app.reader.client.core.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.mobile.client.util.common.AppContext

/** Leaves space dp around every row of a list. */
class SpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = AppContext.dpToPx(space)
        // Each neighbour adds its own px, so two rows stand two px apart.
        outRect.set(px, px, px, px)
    }
}
