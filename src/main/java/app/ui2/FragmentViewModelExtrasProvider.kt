/*
 * Supplies the host activity's default ViewModel creation extras, and requireActivity throws when
 * the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelExtrasProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke()
    = fragment.requireActivity().defaultViewModelCreationExtras
}
