// Stand-in for the Fresco closeable-image base class of another Fresco version (a class built on an
// ImageInfo; an interface in Fresco 3.2) under the name MetadataCloseableImage extends.
package app.cache.config

import com.facebook.imagepipeline.image.ImageInfo

open class CloseableImage(val imageInfo: ImageInfo)
