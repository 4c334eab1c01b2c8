/*
 * Translates MuslimType to and from a one-letter code, a 0 to 2 index and a localized label whose
 * wording can vary with gender.
 */
package app.country

import android.content.Context
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.MuslimType

object MuslimTypeCodes {
    @JvmStatic
    fun toLabel(muslimType: MuslimType, context: Context, gender: String?) =
        if (gender.equals("f", ignoreCase = true)) {
            when (muslimType) {
                // Only SUNNI has a feminine resource; SHIA and OTHER read the same strings in both
                // branches.
                MuslimType.SUNNI -> context.getString(R.string.muslim_school_sunni_f)
                MuslimType.SHIA -> context.getString(R.string.muslim_school_shia)
                MuslimType.OTHER -> context.getString(R.string.muslim_school_other)
            }
        } else when (muslimType) {
            MuslimType.SUNNI -> context.getString(R.string.muslim_school_sunni)
            MuslimType.SHIA -> context.getString(R.string.muslim_school_shia)
            MuslimType.OTHER -> context.getString(R.string.muslim_school_other)
        }

    /**
     * Any key besides "u", "h" and "o", null included, returns null; toCode below produces exactly
     * these three letters, so the two stay inverses.
     */
    @JvmStatic
    fun fromCode(key: String?) =
        when (key) {
            "u" -> MuslimType.SUNNI
            "h" -> MuslimType.SHIA
            "o" -> MuslimType.OTHER
            else -> null
        }

    @JvmStatic
    fun toCode(muslimType: MuslimType) =
        when (muslimType) {
            MuslimType.SUNNI -> "u"
            MuslimType.SHIA -> "h"
            MuslimType.OTHER -> "o"
        }

    @JvmStatic
    fun toIndex(muslimType: MuslimType) =
        when (muslimType) {
            MuslimType.SUNNI -> 0
            MuslimType.SHIA -> 1
            MuslimType.OTHER -> 2
        }
}
