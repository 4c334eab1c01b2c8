/*
 * Supplies the host activity's default view-model creation extras. requireActivity throws if the
 * fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasProvider6(private val fragment: Fragment) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
