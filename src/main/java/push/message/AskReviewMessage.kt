/*
 * Holds one ask-review message as mutable fields that all have defaults, so an instance can be
 * created empty and filled in afterward.
 */
package push.message

data class AskReviewMessage (
    var sent_date: Map<String, String>? = null,
    var type: String? = null,
    var sender_id: Long = 0L,
    var seen: Boolean = false,

    var seen_date: Long = 0L,
    var sent: Boolean = false
) {
    override fun toString(): String {
        return "FirebasePushAskReviewMessage(sent_date=$sent_date, type=$type, sender_id=$sender_id, " +
                "seen=$seen, seen_date=$seen_date, sent=$sent)"
    }
}
