/*
 * Returns the host activity's default ViewModel factory whenever invoked; calling it before
 * attachment throws IllegalStateException.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentViewModelFactoryLambdaSecond(private val fragment: Fragment) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
