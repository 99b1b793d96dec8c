package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.mobile.client.locator.ServiceLocator
import app.news.mobile.client.util.common.AppContext
import app.reader.mobile.common.publications.adapter.PublicationsCarouselAdapter
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItemView
import io.reactivex.disposables.CompositeDisposable

/**
 * A line of publications in the layout a subclass names, from the adapter it makes for the
 * service's address and the covers' size; subscription is cleared when it leaves the window.
 */
abstract class PublicationsSectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val subscription = CompositeDisposable()
    private val items: RecyclerView

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        items = findViewById(R.id.publications_carousel)
        items.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    abstract fun createAdapter(baseUrl: String, pageSize: Point, mode: NewspaperFilter.Mode): PublicationsCarouselAdapter

    abstract fun getLayoutId(): Int

    fun getItemsRecycler() = items

    val recyclerState: Parcelable?
        get() = items.layoutManager?.onSaveInstanceState()

    /** Shows the items in a new adapter for the profile, at the saved scroll position if there is one. */
    fun showItems(publications: List<HubItemView.Publication>, profileId: String, state: Parcelable?) {
        val service = ServiceLocator.getInstance().serviceManager.currentService
        val adapter = createAdapter(service.baseUrl, Point(AppContext.dpToPx(COVER_WIDTH), AppContext.dpToPx(COVER_HEIGHT)), NewspaperFilter.Mode.Carousel)
        adapter.profileId = profileId
        adapter.updateItems(publications)
        items.adapter = adapter
        state?.let { items.layoutManager?.onRestoreInstanceState(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.clear()
    }

    private companion object {
        const val COVER_WIDTH = 72
        const val COVER_HEIGHT = 96
    }
}
