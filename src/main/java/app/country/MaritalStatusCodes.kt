/*
 * Maps MaritalStatus values to localized labels and one-letter codes and fixed indices, and parses
 * codes back into values. Only the labels depend on gender: a feminine resource set is chosen when
 * the gender code is "f", and codes and indices stay the same for every gender.
 */
package app.country

import android.content.Context
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.MaritalStatus

object MaritalStatusCodes {
    @JvmStatic
    fun toLabel(maritalStatus: MaritalStatus, context: Context, gender: String?) =
        if (gender.equals("f", ignoreCase = true)) {
            when (maritalStatus) {
                MaritalStatus.NEVER_MARRIED -> context.getString(R.string.marital_status_never_married_f)
                MaritalStatus.DIVORCED -> context.getString(R.string.marital_status_divorced_f)
                MaritalStatus.SEPARATED -> context.getString(R.string.marital_status_separated_f)
                // ANNULLED reads the same resource in both branches, so its label does not change
                // with gender.
                MaritalStatus.ANNULLED -> context.getString(R.string.marital_status_annulled)
                MaritalStatus.WIDOWED -> context.getString(R.string.marital_status_widowed_f)
            }
        } else {
            when (maritalStatus) {
                MaritalStatus.NEVER_MARRIED -> context.getString(R.string.marital_status_never_married)
                MaritalStatus.DIVORCED -> context.getString(R.string.marital_status_divorced)
                MaritalStatus.SEPARATED -> context.getString(R.string.marital_status_separated)
                MaritalStatus.ANNULLED -> context.getString(R.string.marital_status_annulled)
                MaritalStatus.WIDOWED -> context.getString(R.string.marital_status_widowed)
            }
        }

    /**
     * Unknown, null or upper-case keys return null. Letters overlap with other tables, e.g. "d" is
     * DIVORCED here but DOCTORATE in EducationCodes, so a code means something only together with
     * its table.
     */
    @JvmStatic
    fun fromCode(key: String?) =
        when (key) {
            "n" -> MaritalStatus.NEVER_MARRIED
            "d" -> MaritalStatus.DIVORCED
            "s" -> MaritalStatus.SEPARATED
            "a" -> MaritalStatus.ANNULLED
            "w" -> MaritalStatus.WIDOWED
            else -> null
        }

    @JvmStatic
    fun toCode(maritalStatus: MaritalStatus) =
        when (maritalStatus) {
            MaritalStatus.NEVER_MARRIED -> "n"
            MaritalStatus.DIVORCED -> "d"
            MaritalStatus.SEPARATED -> "s"
            MaritalStatus.ANNULLED -> "a"
            MaritalStatus.WIDOWED -> "w"
        }

    @JvmStatic
    fun toIndex(maritalStatus: MaritalStatus) =
        when (maritalStatus) {
            // Indices run 0 to 4 and are spelled out, independent of the enum's declaration order.
            MaritalStatus.NEVER_MARRIED -> 0
            MaritalStatus.DIVORCED -> 1
            MaritalStatus.SEPARATED -> 2
            MaritalStatus.ANNULLED -> 3
            MaritalStatus.WIDOWED -> 4
        }
}
