package app.account

/**
 * Where a verification photo upload stands; label is the uploaded photo's URL, set only with
 * SUCCESS.
 */
class VerifyPhotoState(status: VerifyPhotoStatus, photoUrl: String? = null) {
    val state: VerifyPhotoStatus = status
    val label: String? = photoUrl
}
