/*
 * A Glide model loader for UrlModel; its factory builds a new loader on each build call, and
 * teardown has nothing to release.
 */
package app.stream.url

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

/** Loads a UrlModel's bytes through UrlStreamFetcher. */
class UrlModelLoader : ModelLoader<UrlModel, InputStream> {
    override fun buildLoadData(model: UrlModel, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), UrlStreamFetcher(model))

    /**
     * Every UrlModel is accepted.
     */
    override fun handles(model: UrlModel) = true

    class Factory : ModelLoaderFactory<UrlModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = UrlModelLoader()

        override fun teardown() {
        }
    }
}
