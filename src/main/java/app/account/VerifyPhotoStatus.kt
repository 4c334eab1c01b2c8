package app.account

/**
 * The steps of a verification photo upload, held by VerifyPhotoState: the same steps, in the same
 * order, as a profile photo upload's, and screens branch on the ordinal.
 */
typealias VerifyPhotoStatus = ResultState
