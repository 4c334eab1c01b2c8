package app.callbacks2

import app.country.EducationCodes
import app.country.MaritalStatusCodes
import app.country.MuslimTypeCodes
import app.country.ReligiousStatusCodes
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import conversations.Conversation

/**
 * The orders the lists of the app are shown in; [kind] picks which one.
 * Kind 8: conversations, the latest last message first (a conversation without a date last).
 * Kinds 9 and 13: education, 10 and 14: religious status, 11 and 15: muslim school, 12 and 16:
 * marital status, each by the index its codes table gives it.
 */
class SortOrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        when (kind) {
            8 -> compareValues((b as Conversation).last_date, (a as Conversation).last_date)
            9, 13 -> compareValues(EducationCodes.toIndex(a as Education), EducationCodes.toIndex(b as Education))
            10, 14 -> compareValues(ReligiousStatusCodes.toIndex(a as ReligiousStatus), ReligiousStatusCodes.toIndex(b as ReligiousStatus))
            11, 15 -> compareValues(MuslimTypeCodes.toIndex(a as MuslimType), MuslimTypeCodes.toIndex(b as MuslimType))
            else -> compareValues(MaritalStatusCodes.toIndex(a as MaritalStatus), MaritalStatusCodes.toIndex(b as MaritalStatus))
        }
}
