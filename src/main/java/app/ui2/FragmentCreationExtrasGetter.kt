/*
 * Returns the host activity's default ViewModel creation extras on each call; requireActivity
 * throws when the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentCreationExtrasGetter(private val fragment: Fragment): () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
