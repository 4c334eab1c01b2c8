// Stand-in for the Giphy SDK (not served here): the renditions of a GIF.
package com.giphy.sdk.core.models

import com.giphy.sdk.core.models.enums.RenditionType

class Images(
    val original: Image?,
    val fixedWidth: Image?,
    val fixedHeight: Image?,
    val fixedWidthSmall: Image?,
) {
    fun getImage(type: RenditionType): Image? = when (type) {
        RenditionType.fixedWidth, RenditionType.fixedWidthStill, RenditionType.fixedWidthDownsampled -> fixedWidth
        RenditionType.fixedWidthSmall, RenditionType.fixedWidthSmallStill -> fixedWidthSmall
        RenditionType.fixedHeight, RenditionType.fixedHeightStill, RenditionType.fixedHeightDownsampled,
        RenditionType.fixedHeightSmall, RenditionType.fixedHeightSmallStill -> fixedHeight
        else -> original
    }
}
