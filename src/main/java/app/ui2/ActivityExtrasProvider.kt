/*
 * Returns the host activity's default view-model creation extras; requireActivity throws when
 * detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class ActivityExtrasProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelCreationExtras
}
