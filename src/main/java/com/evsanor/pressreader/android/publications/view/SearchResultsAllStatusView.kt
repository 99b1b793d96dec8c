package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.hawgsillustrated.android.R

/** The search's status line: what the search is doing or what went wrong, and a button to try again. */
class SearchResultsAllStatusView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val text = TextView(context)
    val button = Button(context).apply { setText(R.string.search_retry) }

    init {
        gravity = Gravity.CENTER
        addView(text)
        addView(button)
    }
}
