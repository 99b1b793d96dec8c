package app.reader.mobile.common.publications.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.article.preview.ArticleViewHolder
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter.SortingOption
import kotlin.jvm.internal.Ref

/**
 * The sort orders of a search list's sorting row; the drop-down marks the selected one (selection,
 * which the row's listener updates) as activated.
 */
class SortingSpinnerAdapter(
    private val selection: Ref.IntRef, val options: List<SortingOption>, context: Context, resource: Int,
    objects: List<SortingOption>, holder: ArticleViewHolder<*>
) : ArrayAdapter<SortingOption>(context, resource, objects) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).apply { isActivated = position == selection.element }
}

/** A sort order picked in the sorting row becomes the search's. */
class SortingItemSelectedListener(
    private val adapter: SortingSpinnerAdapter, private val selection: Ref.IntRef, private val holder: ArticleViewHolder<*>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == selection.element) return
        selection.element = position
        (holder.bindingAdapter as? SearchResultsArticlesAdapter)?.viewModelReference?.get()?.setSortOrder(adapter.options[position].sorting)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
