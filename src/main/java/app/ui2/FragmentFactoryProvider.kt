/*
 * Supplies the host activity's default view-model factory. requireActivity throws if the fragment
 * is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
