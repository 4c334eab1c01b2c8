/*
 * Supplies the host activity's default ViewModel factory to a fragment's view model lookup.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentDefaultFactoryLambda1(fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    val fragment: Fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
