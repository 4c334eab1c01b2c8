/*
 * Returns the hosting activity's default view model creation extras; throws when the fragment is
 * unattached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class CreationExtrasGetter(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
