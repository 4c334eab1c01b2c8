package app.image.meta

import app.cache.config.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo

/** Closeable image that also holds a map of extras. */
class MetadataCloseableImage private constructor(
    imageInfo: ImageInfo,
    val extras: Map<String, Any?>
) : CloseableImage(imageInfo) {

    /**
     * With a private constructor, only this class and its companion can create instances.
     */
    companion object
}
