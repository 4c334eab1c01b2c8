/*
 * Each call returns the hosting activity's default view model creation extras; requireActivity
 * throws if the fragment is not attached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtras1(
    private val fragment: Fragment,
) : () -> CreationExtras {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
