package app.reader.mobile.core.content.settings.view

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.news.mobile.client.locator.ServiceLocator
import app.publications.home.HomeScreenViewModel
import app.reader.HostContext
import app.reader.client.core.search.pager.SearchPagerSection
import app.reader.client.core.search.pager.SearchPagerSeeAllListener
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView

/**
 * The search screen of the host's home view model: the query box and two tabs of results, all
 * results (publications, interests and stories) and the stories alone with their sort order. A
 * "See all" of the stories shows the second tab.
 */
fun searchScreen(host: HostContext): View {
    val model = HomeScreenViewModel.of(host)
    val analytics = ServiceLocator.getInstance().analytics
    val screen = View.inflate(host, R.layout.search_screen, null)
    val box = screen.findViewById<EditText>(R.id.search_query)
    box.hint = ServiceLocator.getInstance().screenFactory.searchTitle
    val tabs = listOf<TextView>(screen.findViewById(R.id.search_tab_all), screen.findViewById(R.id.search_tab_articles))
    val lists = listOf(true, false).map { all -> SearchResultsArticlesView(host).apply { setShowingAllResults(all) } }
    val select = { index: Int ->
        lists.forEachIndexed { i, list -> list.visibility = if (i == index) View.VISIBLE else View.GONE }
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }
    val seeAll = SearchPagerSeeAllListener { section ->
        if (section == SearchPagerSection.Section.Articles) {
            analytics.trackSearchArticleSeeAllClick()
            select(1)
        }
    }
    // A list lets go of its model when it leaves the window, so it is bound each time it shows.
    lists.forEach { list ->
        screen.findViewById<FrameLayout>(R.id.search_results).addView(list)
        list.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = list.bind(host, model, seeAll)

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
    tabs[0].setOnClickListener { analytics.trackSearchPublicationTabClick(); select(0) }
    tabs[1].setOnClickListener { analytics.trackSearchArticleTabClick(); select(1) }
    select(0)
    box.setOnEditorActionListener { view, actionId, _ ->
        (actionId == EditorInfo.IME_ACTION_SEARCH).also {
            if (it) {
                analytics.trackSearchActivated(host, view.text.toString())
                model.setSearchQuery(view.text.toString())
            }
        }
    }
    return screen
}
