package app.client.mobile.reader.feed.ui.views

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evsanor.hawgsillustrated.android.R

/** Sets how the links in a text view look. */
object TextLinkStyler {
    /** Links look like the rest of the text. */
    fun plain(view: TextView) {
        view.setLinkTextColor(view.currentTextColor)
    }

    /** Links stand out in the link colour. */
    fun links(view: TextView) {
        view.setLinkTextColor(ContextCompat.getColor(view.context, R.color.accent))
    }

    /** A name's links look like the name. */
    fun styleName(view: TextView) = plain(view)

    /** The links in a text stand out. */
    fun styleText(view: TextView) = links(view)
}
