/*
 * Supplies the host activity's ViewModelStore, so ViewModels come from activity scope. It throws
 * if the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
