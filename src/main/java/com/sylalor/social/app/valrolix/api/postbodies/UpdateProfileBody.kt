/*
 * Request body for a combined profile update whose ten fields are all nullable, so a caller may
 * leave any of them null.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's adapter; several JSON names differ from the property
 * names, such as education_s for education.
 */
@JsonClass(generateAdapter = true)
data class UpdateProfileBody (
        @param:Json(name = "about")
        val about: String?,
        @param:Json(name = "ethnic")
        val ethnic: String?,
        @param:Json(name = "education_s")
        val education: String?,
        @param:Json(name = "profession")
        val profession: String?,
        @param:Json(name = "muslim_school")
        val muslimSchool: String?,
        @param:Json(name = "alcohol")
        val alcohol: Boolean?,
        @param:Json(name = "halal")
        val halal: Boolean?,
        @param:Json(name = "has_children")
        val hasChildren: Boolean?,
        @param:Json(name = "marital_s")
        val maritalStatus: String?,
        @param:Json(name = "religious_s")
        val religiousStatus: String?
)
