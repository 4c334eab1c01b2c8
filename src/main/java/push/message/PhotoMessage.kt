/*
 * Holds one photo message: the shared chat fields plus photo_name. All fields are mutable with
 * defaults, so a no-argument instance can be built.
 */
package push.message

data class PhotoMessage (
        var sent_date: Map<String, String>? = null,
        var type: String? = null,
        var text: String? = null,
        var sender_id: Long = 0L,
        var seen: Boolean = false,

        var seen_date: Long = 0L,
        var sent: Boolean = false,

        var photo_name: String? = null
) {
    /**
     * Overrides the generated text to print every field under its own label.
     */
    override fun toString(): String {
        return "FirebasePushPhotoMessage(sent_date=$sent_date, type=$type, text=$text, sender_id=$sender_id, " +
                "seen=$seen, seen_date=$seen_date, sent=$sent, photo_name=$photo_name)"
    }
}
