package app.account

/**
 * The steps of a profile photo upload. Screens branch on the ordinal, so the order is part of the
 * contract: RUNNING, SUCCESS, ERROR_GENERAL, ERROR_NO_INTERNET, ERROR_NO_FACE, NOT_STARTED.
 */
enum class ResultState {
    RUNNING,
    SUCCESS,
    ERROR_GENERAL,
    ERROR_NO_INTERNET,
    ERROR_NO_FACE,
    NOT_STARTED,
}
