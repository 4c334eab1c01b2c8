// Stand-in for the Giphy SDK's search and trending endpoints (not served here): a small catalogue
// of GIFs shipped with the stand-in, searched by the words of a query against each GIF's title
// and tags. The renditions' URLs point at Giphy's media host, the system property "giphy.media.url"
// where it is set (the backend replacement serves placeholders there).
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import java.util.Locale

internal object GiphyCatalogue {
    private val MEDIA_HOST = System.getProperty("giphy.media.url", "https://media.giphy.example/") + "media/"

    /** id, title, tags, original width and height; listed in trending order. */
    private val entries = listOf(
        entry("hello-wave-cat", "Cat waving hello", "hello hi wave cat greeting", 480, 360),
        entry("thumbs-up-kid", "Kid giving a thumbs up", "thumbs up ok yes good great kid", 400, 300),
        entry("happy-dance-dog", "Dog doing a happy dance", "happy dance dog excited yay party", 480, 270),
        entry("laughing-friends", "Friends laughing together", "laugh lol funny haha friends", 500, 281),
        entry("heart-hands", "Heart hands", "love heart hands cute sweet", 360, 360),
        entry("good-morning-sun", "Good morning sunrise", "good morning sun coffee wake", 480, 320),
        entry("good-night-moon", "Good night moon and stars", "good night sleep moon stars bed", 480, 320),
        entry("thank-you-bow", "Thank you bow", "thank you thanks grateful bow", 400, 400),
        entry("sorry-puppy-eyes", "Sorry puppy eyes", "sorry apology sad puppy eyes", 360, 270),
        entry("mind-blown", "Mind blown", "wow mind blown amazing shocked", 480, 270),
        entry("coffee-time", "Coffee time", "coffee tea cafe date morning", 400, 300),
        entry("eye-roll", "Eye roll", "eye roll whatever annoyed bored", 320, 240),
        entry("celebrate-confetti", "Celebration with confetti", "celebrate party confetti congrats yay", 480, 360),
        entry("shy-blush", "Shy blush", "shy blush cute smile", 360, 360),
        entry("see-you-soon", "See you soon", "bye goodbye see you soon wave", 480, 300),
        entry("hungry-food", "Hungry for food", "hungry food dinner lunch pizza eat", 480, 270),
    )

    private fun scaled(id: String, name: String, width: Int, height: Int) =
        Image("$MEDIA_HOST$id/$name.gif", width, height)

    private fun entry(id: String, title: String, tags: String, width: Int, height: Int): Media {
        val images = Images(
            original = scaled(id, "giphy", width, height),
            fixedWidth = scaled(id, "200w", 200, Math.round(height * 200f / width)),
        )
        return Media(id, title, "https://giphy.example/gifs/$id", images, tags = tags.split(' '))
    }

    fun trending(): List<Media> = entries

    /** GIFs with at least one query word in their title or tags, the best matches first. */
    fun search(query: String): List<Media> {
        val words = query.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return entries
            .map { media ->
                val terms = media.tags + (media.title ?: "").lowercase(Locale.ROOT).split(' ')
                media to words.count { word -> terms.any { it.startsWith(word) } }
            }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .map { it.first }
    }
}
