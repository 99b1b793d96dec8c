package app.core

/** A value as a screen observes it: still loading, loaded, or failed with a message. */
sealed class Resource<T>(open val data: T?) {
    fun getOrNull(): T? = data

    /** hasMore: a list that more pages follow. */
    class Success<T> @JvmOverloads constructor(override val data: T, val hasMore: Boolean = false) : Resource<T>(data)

    class Loading<T> : Resource<T>(null)

    /** A failure; data keeps what was loaded before it, if anything. */
    class Error<T>(val message: String, data: T? = null) : Resource<T>(data)
}
