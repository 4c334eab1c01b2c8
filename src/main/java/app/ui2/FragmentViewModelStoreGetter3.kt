/*
 * Returns the host activity's ViewModelStore, not the fragment's own, each time it is invoked.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreGetter3(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
