package app.article.preview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.reader.model.ArticleIssue
import com.evsanor.hawgsillustrated.android.R
import java.util.Date
import java.util.regex.Pattern

/** Formats the texts of an article card: the search highlight, the date and the issue lines. */
object ArticleFormatter {
    /**
     * The text with every match of the query in bold on the highlight colour, matched with
     * [highlightFlags] (java.util.regex.Pattern flags). With a positive [visibleLength] only
     * matches that start before it are styled, the rest of the text not being shown; 0 styles all.
     */
    fun highlight(context: Context, text: String, query: String, highlightFlags: Int, visibleLength: Int): Spannable {
        val spannable = SpannableString(text)
        if (query.isBlank()) {
            return spannable
        }
        val color = ContextCompat.getColor(context, R.color.search_highlight)
        val matcher = Pattern.compile(Pattern.quote(query.trim()), highlightFlags).matcher(text)
        while (matcher.find() && (visibleLength <= 0 || matcher.start() < visibleLength)) {
            spannable.setSpan(BackgroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** How long ago the date was, as "5 minutes ago"; empty for no date. */
    fun formatDate(context: Context, date: Date?): CharSequence =
        if (date == null) "" else DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)

    /** The newspaper's title and the issue's date, as "The Daily · March 5, 2026". */
    fun formatIssue(context: Context, issue: ArticleIssue): CharSequence {
        val date = issue.date ?: return issue.title
        return "${issue.title} · ${DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)}"
    }

    /**
     * Shows the issue in the status view: the newspaper's title, with the issue's date in search
     * results, which mix issues of many days.
     */
    fun bindIssueStatus(issue: ArticleIssue, status: TextView, isSearch: Boolean) {
        status.text = if (isSearch) formatIssue(status.context, issue) else issue.title
        status.visibility = View.VISIBLE
    }
}
