package tasks

/**
 * A conversation marked read, queued under server/read_task/ for the server: hash identifies the
 * pair of users, sender_id is the reader and receiver_id the other user.
 */
class ReadTask(
    var hash: String? = null,
    var sender_id: Long = 0L,
    var receiver_id: Long = 0L,
    var key: String? = null,
)
