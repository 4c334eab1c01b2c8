package app.account

/**
 * The steps of a selfie verification, held by ScreenState. Screens branch on the ordinal, so the
 * order is part of the contract: RUNNING, SUCCESS, ERROR_GENERAL, ERROR_NO_INTERNET, NOT_STARTED.
 */
enum class SelfieStatus {
    RUNNING,
    SUCCESS,
    ERROR_GENERAL,
    ERROR_NO_INTERNET,
    NOT_STARTED,
}
