/*
 * Lambda that returns the host activity's ViewModelStore and throws if the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelStoreGetter(
    private val fragment: Fragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().viewModelStore
    }
}
