/*
 * Maps ReligiousStatus values to localized labels, one-letter codes and indices 0 to 3, and parses
 * codes back into values. Unlike the marital and Muslim tables, nothing here depends on gender.
 */
package app.country

import android.content.Context
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus

object ReligiousStatusCodes {

    @JvmStatic
    fun toLabel(value: ReligiousStatus, context: Context) =
        when (value) {
            ReligiousStatus.VERY_PRACTICING -> context.getString(R.string.religious_status_very_practicing)
            ReligiousStatus.PRACTICING -> context.getString(R.string.religious_status_practicing)
            ReligiousStatus.MODERATELY_PRACTICING -> context.getString(R.string.religious_status_moderately_practicing)
            ReligiousStatus.NOT_PRACTICING -> context.getString(R.string.religious_status_not_practicing)
        }

    /**
     * Returns null for null or unrecognized keys; "m" and "n" here mean ReligiousStatus values,
     * not the education or marital values those letters stand for in the other tables.
     */
    @JvmStatic
    fun fromCode(key: String?) =
        when (key) {
            "v" -> ReligiousStatus.VERY_PRACTICING
            "p" -> ReligiousStatus.PRACTICING
            "m" -> ReligiousStatus.MODERATELY_PRACTICING
            "n" -> ReligiousStatus.NOT_PRACTICING
            else -> null
        }

    @JvmStatic
    fun toCode(value: ReligiousStatus) =
        when (value) {
            ReligiousStatus.VERY_PRACTICING -> "v"
            ReligiousStatus.PRACTICING -> "p"
            ReligiousStatus.MODERATELY_PRACTICING -> "m"
            ReligiousStatus.NOT_PRACTICING -> "n"
        }

    @JvmStatic
    fun toIndex(value: ReligiousStatus) =
        when (value) {
            // Index order matches the order of this when, from 0 for VERY_PRACTICING to 3 for
            // NOT_PRACTICING.
            ReligiousStatus.VERY_PRACTICING -> 0
            ReligiousStatus.PRACTICING -> 1
            ReligiousStatus.MODERATELY_PRACTICING -> 2
            ReligiousStatus.NOT_PRACTICING -> 3
        }
}
