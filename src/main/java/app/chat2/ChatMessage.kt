/*
 * Holds one chat message as mutable properties with defaults. It covers plain text, sent and seen
 * flags with their timestamps, a GIPHY item's URL, id and size, and a photo's name, temporary
 * path, status and Uri, plus a nullable premium_days count. Numeric ids and dates default to -1,
 * and flags default to false.
 */
package app.chat2

import android.net.Uri

class ChatMessage(
    var type: String? = null,
    var key: String? = null,
    var sender_id: Long = -1,
    var text: String? = null,
    var sent: Boolean = false,
    var sent_date: Long= -1,
    var seen: Boolean = false,
    var seen_date: Long = -1,
    var giphy_url: String? = null,
    var giphy_id: String? = null,
    var giphy_width: Int = 0,
    var giphy_height: Int = 0,
    var photo_name: String? = null,
    var photo_temporary_path: String? = null,
    var photo_status: String? = null,
    var photo_uri: Uri? = null,
    var premium_days: Int? = null,
) {

    /**
     * Copies every property from the given message one by one. The new object shares the same Uri
     * reference rather than a duplicate.
     */
    constructor(firebaseMessage: ChatMessage) : this(
        type = firebaseMessage.type,
        key = firebaseMessage.key,
        sender_id = firebaseMessage.sender_id,
        text = firebaseMessage.text,
        sent = firebaseMessage.sent,
        sent_date = firebaseMessage.sent_date,
        seen = firebaseMessage.seen,
        seen_date = firebaseMessage.seen_date,
        giphy_url = firebaseMessage.giphy_url,
        giphy_id = firebaseMessage.giphy_id,
        giphy_width = firebaseMessage.giphy_width,
        giphy_height = firebaseMessage.giphy_height,
        photo_name = firebaseMessage.photo_name,
        photo_temporary_path = firebaseMessage.photo_temporary_path,
        photo_status = firebaseMessage.photo_status,
        photo_uri = firebaseMessage.photo_uri,
        premium_days = firebaseMessage.premium_days,
    )

}
