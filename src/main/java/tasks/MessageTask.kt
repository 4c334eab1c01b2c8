package tasks

/**
 * A sent message queued under server/messages_task/ for the server to deliver (notify the
 * receiver, update both conversation entries). hash identifies the pair of users, key is the
 * message's key under server/messages/.
 */
class MessageTask(
    var type: String? = null,
    var text: String? = null,
    var hash: String? = null,
    var key: String? = null,
    var sender_id: Long = 0L,
    var receiver_id: Long = 0L,
    var giphy_url: String? = null,
    var giphy_id: String? = null,
    var giphy_width: Int = 0,
    var giphy_height: Int = 0,
    var photo_name: String? = null,
)
