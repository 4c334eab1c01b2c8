/*
 * Returns the hosting activity's view model store; throws when the fragment is unattached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class ViewModelStoreGetter(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
