/*
 * Returns the host activity's default ViewModel factory at invocation time; requireActivity throws
 * when detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryProvider(private val fragment: Fragment): () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
