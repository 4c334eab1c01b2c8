/*
 * Returns the host activity's default view-model creation extras; requireActivity throws when the
 * fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider2( val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
