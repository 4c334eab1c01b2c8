/*
 * JSON body listing photo IDs in their requested order.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list is written as a JSON array of numbers, in list order.
 */
@JsonClass(generateAdapter = true)
data class ReorderPhotosBody(
    @Json(name = "photos_order") val photosOrder: List<Long>
)
