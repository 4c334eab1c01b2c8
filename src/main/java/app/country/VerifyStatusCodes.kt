/*
 * Parses a one-letter verification code into a VerifyStatus, returning null for null or
 * unrecognized keys; no reverse mapping exists here.
 */
package app.country

import com.sylalor.social.app.valrolix.data.user.VerifyStatus

object VerifyStatusCodes {
    @JvmStatic
    fun fromCode(key: String?) =
        when (key) {
            "w" -> VerifyStatus.WAITING
            "v" -> VerifyStatus.VERIFIED
            "r" -> VerifyStatus.REJECTED
            "u" -> VerifyStatus.UNVERIFIED
            else -> null
        }
}
