/*
 * Contract for any component that carries out a built ImageRequest.
 */
package app.image2

interface ImageFetcher {
    fun <T> fetch(options: ImageRequest<T>)
}
