package app.image2

class ImageLoader : ImageFetcher {
    private var imageFetcher: ImageFetcher? = null

    private object SingletonHolder {
        val loader = ImageLoader()
    }

    companion object {
        @JvmStatic
        val instance: ImageLoader
            get() = SingletonHolder.loader
    }

    override fun <T> fetch(options: ImageRequest<T>) {
        // Does nothing until a fetcher has been set.
        imageFetcher?.fetch(options)
    }

    fun setImageFetcher(imageFetcher: ImageFetcher) {
        // Writes to the shared instance, whichever object receives the call.
        instance.imageFetcher = imageFetcher
    }
}
