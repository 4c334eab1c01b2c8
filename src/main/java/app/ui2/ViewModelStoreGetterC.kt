/*
 * Hands back the activity's view model store; requireActivity throws when the fragment is
 * unattached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class ViewModelStoreGetterC(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
