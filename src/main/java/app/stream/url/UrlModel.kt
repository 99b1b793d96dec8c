package app.stream.url

import io.reactivex.Single

/**
 * An image address for Glide, loaded through UrlStreamFetcher. Models with the same url are equal,
 * so Glide caches the image by it.
 */
data class UrlModel(val url: String) {
    val urlSource: Single<String>
        get() = Single.just(url)
}
