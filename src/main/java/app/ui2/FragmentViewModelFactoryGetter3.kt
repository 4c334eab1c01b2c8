/*
 * Lambda that returns the host activity's default ViewModel factory and throws if the fragment is
 * detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryGetter3(
    private val fragment: Fragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
