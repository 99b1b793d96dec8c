package app.reader.mobile.core.features.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.NetworkReachability
import app.network.ReadArticleReporter
import app.network.ReadArticlesSender
import app.feed.ui.ArticleDetailsClickListener
import app.reader.model.VideoArticleImage
import app.reader.page.ReaderPage
import com.bumptech.glide.Glide
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter

/* The main menu's screens. Each keeps the arguments it is built with. */

/** The details of one item: for an article, its title, source and text, and its video's picture. */
class DetailsViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.details_view, null)
        view.findViewById<TextView>(R.id.details_title).text = arguments?.getString(NativeFlowPresenter.ARTICLE_TITLE)
        view.findViewById<TextView>(R.id.details_source).text = arguments?.getString(NativeFlowPresenter.ARTICLE_SOURCE)
        view.findViewById<TextView>(R.id.details_text).text = arguments?.getString(NativeFlowPresenter.ARTICLE_TEXT)
        arguments?.getString(NativeFlowPresenter.ARTICLE_VIDEO)?.let {
            val image = VideoArticleImage(arguments!!.getString(NativeFlowPresenter.ARTICLE_IMAGE), 0, 0, it)
            val picture = view.findViewById<ImageView>(R.id.details_video)
            picture.visibility = View.VISIBLE
            Glide.with(picture).load(image.url).into(picture)
            picture.setOnClickListener(ArticleDetailsClickListener(view as ArticleDetailsView, image))
        }
        arguments?.getString(NativeFlowPresenter.ARTICLE_ID)?.let {
            view.addOnAttachStateChangeListener(ReadArticleReporter(it, ReadArticlesSender(NetworkReachability(context))))
        }
        return view
    }
}

class HistoryViewController(arguments: Bundle?) : ReaderPage(arguments)

class OfferViewController(arguments: Bundle?) : ReaderPage(arguments)

class ProfileViewController(arguments: Bundle?) : ReaderPage(arguments)

class PromoViewController(arguments: Bundle?) : ReaderPage(arguments)
