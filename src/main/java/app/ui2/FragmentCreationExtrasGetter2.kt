/*
 * Lambda that returns the host activity's default ViewModel creation extras and throws if the
 * fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentCreationExtrasGetter2(
    private val fragment: Fragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
