package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json

/**
 * Body of api/update_firebase_country: the country code the device reports.
 */
data class UpdateFirebaseCountryBody(
    @Json(name = "country") val country: String?
)
