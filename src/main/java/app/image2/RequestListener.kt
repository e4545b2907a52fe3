/*
 * Request observer; only onRequest has a default, doing nothing.
 */
package app.image2

interface RequestListener<R> {
    fun onRequest(options: ImageRequest<R>) {}
    fun onResourceReady(resource: R, width: Int, height: Int): Boolean
    fun onException(e: Exception?): Boolean
}
