/*
 * Supplies the host activity's default ViewModel creation extras. requireActivity throws if the
 * fragment is not attached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasLambda(private val fragment: Fragment) : () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
