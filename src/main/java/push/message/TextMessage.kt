/*
 * Holds one text message; unlike its siblings it is not a data class, so equality is by identity.
 */
package push.message

class TextMessage (
    var sent_date: Map<String, String>? = null,
    var type: String? = null,
    var text: String? = null,
    var sender_id: Long = 0L,
    var seen: Boolean = false,

    var seen_date: Long = 0L,
    var sent: Boolean = false
)
