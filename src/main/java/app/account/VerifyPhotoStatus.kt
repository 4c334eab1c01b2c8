package app.account

/**
 * The steps of a verification photo upload, held by VerifyPhotoState. Screens branch on the
 * ordinal, so the order is part of the contract: RUNNING, SUCCESS, ERROR_GENERAL,
 * ERROR_NO_INTERNET, ERROR_NO_FACE, NOT_STARTED.
 */
enum class VerifyPhotoStatus {
    RUNNING,
    SUCCESS,
    ERROR_GENERAL,
    ERROR_NO_INTERNET,
    ERROR_NO_FACE,
    NOT_STARTED,
}
