package app.account

class ScreenState (
    _state: ResultStatus,
    val label: String? = null,
) {
    /**
     * state is read-only once built; label defaults to null.
     */
    val state: ResultStatus = _state
}
