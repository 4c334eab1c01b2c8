// Stand-in for the Giphy SDK (not served here): what a GiphyGridView shows, trending GIFs or the
// results of a search, taken from the catalogue shipped with the stand-in.
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType

class GPHContent private constructor(
    val mediaType: MediaType,
    val searchQuery: String?,
) {
    /** The GIFs of this content, in the order they are shown. */
    fun load(): List<Media> {
        val results = if (searchQuery == null) GiphyCatalogue.trending() else GiphyCatalogue.search(searchQuery)
        return results.filter { it.type == mediaType }
    }

    companion object {
        @JvmStatic
        val trendingGifs: GPHContent = GPHContent(MediaType.gif, null)

        @JvmStatic
        @JvmOverloads
        fun searchQuery(search: String, mediaType: MediaType = MediaType.gif): GPHContent =
            GPHContent(mediaType, search)
    }
}
