/*
 * A value paired with its load state, used as the element type of the repository's flows.
 */
package ch.valneza.unitysdk.data.repository.util

/** A loaded value with its state: loading, success or error. */
data class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {

    /**
     * Separate from the app's other Status enum, so the two are not interchangeable.
     */
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * An error always carries a Throwable and may still carry data; success and loading never
         * carry an error.
         */
        @JvmStatic
        fun <T> error(error: Throwable, data: T?): Resource<T> = Resource(Status.ERROR, data, error)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
