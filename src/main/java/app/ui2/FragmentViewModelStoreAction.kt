/*
 * Returns the hosting activity's ViewModelStore and throws if the fragment is not attached to an
 * activity.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelStoreAction(val fragment: Fragment) {
    public operator fun invoke() = fragment.requireActivity().viewModelStore
}
