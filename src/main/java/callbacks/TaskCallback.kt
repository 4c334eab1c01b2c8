package callbacks

/**
 * A screen's two follow-up tasks, run by whoever holds the callback: [runPrimary] first and
 * [runSecondary] second.
 */
interface TaskCallback {
    fun runPrimary()

    fun runSecondary()
}
