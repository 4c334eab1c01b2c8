/*
 * Returns the host activity's ViewModelStore; requireActivity throws while the fragment is
 * detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class ActivityViewModelStoreLambda(val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
