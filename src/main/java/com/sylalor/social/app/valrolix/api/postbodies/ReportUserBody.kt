/*
 * JSON body reporting a user by ID, with a reason code, optional text and an unmatch flag.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only report_reason_text may be missing or null when decoding; the other three keys are required.
 */
@JsonClass(generateAdapter = true)
data class ReportUserBody(
    @Json(name = "reported_user") val reportedUser: Long,
    @Json(name = "report_reason") val reportReason: Int,
    @Json(name = "report_reason_text") val reportReasonText: String?,
    @Json(name = "unmatch_user") val unmatch: Boolean)
