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

    /** A name and a text beside it, each styled as such unless a link colour is given for it. */
    fun applyStyles(name: TextView, nameLinkColor: Int?, text: TextView, textLinkColor: Int?) {
        styleName(name)
        styleText(text)
        nameLinkColor?.let(name::setLinkTextColor)
        textLinkColor?.let(text::setLinkTextColor)
    }
}
