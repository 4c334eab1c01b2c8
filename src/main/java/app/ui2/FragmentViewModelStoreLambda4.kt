/*
 * Supplies the host activity's ViewModelStore, so view models fetched through it are shared with
 * anything else using that activity's store.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreLambda4(fragment: Fragment) : Function0<ViewModelStore> {
    val fragment: Fragment = fragment

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
