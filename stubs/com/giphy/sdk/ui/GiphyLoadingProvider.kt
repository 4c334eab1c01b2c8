// Stand-in for the Giphy SDK (not served here): the placeholder a grid cell shows while its GIF
// loads.
package com.giphy.sdk.ui

import android.graphics.drawable.Drawable

interface GiphyLoadingProvider {
    fun getLoadingDrawable(position: Int): Drawable
}
