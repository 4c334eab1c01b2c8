// Stand-in for the Giphy SDK (not served here): the renditions of a GIF.
package com.giphy.sdk.core.models

class Images(
    val original: Image?,
    val fixedWidth: Image?,
)
