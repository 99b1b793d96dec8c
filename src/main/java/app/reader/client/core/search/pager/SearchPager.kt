package app.reader.client.core.search.pager

import androidx.lifecycle.LifecycleOwner
import app.news.mobile.client.locator.ServiceLocator
import app.publications.home.HomeScreenModel
import java.lang.ref.WeakReference

/** The search screen's sections. */
class SearchPagerSection {
    enum class Section { Publications, Interests, Articles }
}

/** Told when a search list's "See all" asks for one section's whole results. */
fun interface SearchPagerSeeAllListener {
    fun onSectionRequested(section: SearchPagerSection.Section)
}

/** Told that a search list opened an article: analytics hears whether the search is still on. */
class ArticleOpenCallback(
    private val serviceLocator: ServiceLocator,
    private val owner: WeakReference<LifecycleOwner>,
    private val model: WeakReference<HomeScreenModel>
) {
    fun onArticleOpened() {
        serviceLocator.analytics.trackSearchArticleClick(owner.get() != null && model.get()?.isSearching() == true)
    }
}
