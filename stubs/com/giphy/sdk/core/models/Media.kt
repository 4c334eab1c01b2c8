// Stand-in for the Giphy SDK (not served here): a GIF as search results give it.
package com.giphy.sdk.core.models

class Media(
    val id: String,
    val title: String?,
    val url: String?,
    val images: Images,
    val tags: List<String> = emptyList(),
)
