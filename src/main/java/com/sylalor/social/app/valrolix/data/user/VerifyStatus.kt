package com.sylalor.social.app.valrolix.data.user

import app.country.VerifyStatusCodes

/**
 * Where a user's photo verification stands. The one-letter codes the backend sends are decoded
 * by app.country.VerifyStatusCodes.
 */
enum class VerifyStatus {
    VERIFIED,
    WAITING,
    REJECTED,
    UNVERIFIED;

    /**
     * Named a, so Java reaches it as VerifyStatus.a.
     */
    companion object a {
        fun fromCode(key: String?): VerifyStatus? = VerifyStatusCodes.fromCode(key)
    }
}
