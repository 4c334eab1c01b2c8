// Stand-in for the Giphy SDK (not served here): what a GiphyGridView shows, trending GIFs or the
// results of a search, taken from the catalogue shipped with the stand-in.
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.Media

class GPHContent private constructor(private val searchQuery: String?) {
    /** The GIFs of this content, in the order they are shown. */
    fun load(): List<Media> =
        if (searchQuery == null) GiphyCatalogue.trending() else GiphyCatalogue.search(searchQuery)

    companion object {
        @JvmStatic
        val trendingGifs: GPHContent = GPHContent(null)

        @JvmStatic
        fun searchQuery(search: String): GPHContent = GPHContent(search)
    }
}
