/*
 * Holds one Giphy message: the shared chat fields plus the image's URL, id and size. Every field
 * is mutable and has a default, so an empty instance can be built and then filled.
 */
package push.message

data class GiphyMessage (
        var sent_date: Map<String, String>? = null,
        var type: String? = null,
        var text: String? = null,
        var sender_id: Long = 0L,
        var seen: Boolean = false,

        var seen_date: Long = 0L,
        var sent: Boolean = false,

        var giphy_url: String? = null,
        var giphy_id: String? = null,
        var giphy_width: Int? = null,
        var giphy_height: Int? = null
) {
    /**
     * Prints every field under a label that differs from the class name.
     */
    override fun toString(): String {
        return "FirebasePushGiphyMessage(sent_date=$sent_date, type=$type, text=$text, sender_id=$sender_id, " +
                "seen=$seen, seen_date=$seen_date, sent=$sent, giphy_url=$giphy_url, giphy_id=$giphy_id, " +
                "giphy_width=$giphy_width, giphy_height=$giphy_height)"
    }
}
