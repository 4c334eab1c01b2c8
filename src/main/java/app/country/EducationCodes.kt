/*
 * Converts each Education value to a localized label, a one-letter code and a fixed index, and
 * converts a code back to a value. fromCode and toCode are inverses over the seven letters, so a
 * value written with toCode reads back unchanged.
 */
package app.country

import android.content.Context
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Education

object EducationCodes {
    @JvmStatic
    fun toLabel(education: Education, context: Context) =
        when (education) {
            // Each branch reads a string resource through the given context, so the label follows
            // that context's current locale.
            Education.BACHELORS_DEGREE -> context.getString(R.string.education_bachelors)
            Education.MASTER -> context.getString(R.string.education_master)
            Education.NON_DEGREE_QUALIFICATION -> context.getString(R.string.education_non_degree)
            Education.COLLEGE -> context.getString(R.string.education_collage)
            Education.DOCTORATE -> context.getString(R.string.education_doctorate)
            Education.SECONDARY_SCHOOL -> context.getString(R.string.education_secondary_school)
            Education.OTHER -> context.getString(R.string.education_other)
        }

    /**
     * Matching is exact and case-sensitive: null, an empty string, "B" or any unlisted key yields
     * null rather than throwing, so callers must handle a missing value.
     */
    @JvmStatic
    fun fromCode(key: String?) =
        when (key) {
            "b" -> Education.BACHELORS_DEGREE
            "m" -> Education.MASTER
            "n" -> Education.NON_DEGREE_QUALIFICATION
            "c" -> Education.COLLEGE
            "d" -> Education.DOCTORATE
            "s" -> Education.SECONDARY_SCHOOL
            "o" -> Education.OTHER
            else -> null
        }

    @JvmStatic
    fun toCode(education: Education) =
        when (education) {
            Education.BACHELORS_DEGREE -> "b"
            Education.MASTER -> "m"
            Education.NON_DEGREE_QUALIFICATION -> "n"
            Education.COLLEGE -> "c"
            Education.DOCTORATE -> "d"
            Education.SECONDARY_SCHOOL -> "s"
            Education.OTHER -> "o"
        }

    @JvmStatic
    fun toIndex(education: Education) =
        when (education) {
            // Positions are written out rather than taken from ordinal, so reordering the enum
            // does not shift them; DOCTORATE is always 4.
            Education.BACHELORS_DEGREE -> 0
            Education.MASTER -> 1
            Education.NON_DEGREE_QUALIFICATION -> 2
            Education.COLLEGE -> 3
            Education.DOCTORATE -> 4
            Education.SECONDARY_SCHOOL -> 5
            Education.OTHER -> 6
        }
}
