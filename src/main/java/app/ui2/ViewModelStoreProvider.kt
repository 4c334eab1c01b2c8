/*
 * Supplies the hosting activity's ViewModelStore, which shares ViewModels with that activity.
 * requireActivity throws when the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
