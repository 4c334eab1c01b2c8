// Stand-in for the Giphy SDK (not served here): one rendition of a GIF.
package com.giphy.sdk.core.models

class Image(
    val gifUrl: String?,
    val width: Int,
    val height: Int,
)
