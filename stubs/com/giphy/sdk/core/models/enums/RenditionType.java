// Stand-in for the Giphy SDK (com.giphy.sdk:ui / core), not served here: the renditions a GIF
// comes in.
package com.giphy.sdk.core.models.enums;

public enum RenditionType {
    original,
    originalStill,
    preview,
    looping,
    fixedWidth,
    fixedWidthStill,
    fixedWidthDownsampled,
    fixedWidthSmall,
    fixedWidthSmallStill,
    fixedHeight,
    fixedHeightStill,
    fixedHeightDownsampled,
    fixedHeightSmall,
    fixedHeightSmallStill,
    downsized,
    downsizedStill,
    downsizedMedium,
    downsizedLarge,
    downsizedSmall
}
