package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json

/**
 * Body of api/update_blurred_photos: whether the user's photos are shown blurred.
 */
data class UpdateBlurPhotosBody(
    @Json(name = "blurred") val blurred: Boolean
)
