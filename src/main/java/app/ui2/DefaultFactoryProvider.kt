/*
 * Returns the host activity's default view-model factory on each call, and throws while the
 * fragment has no activity.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(
    private val fragment: Fragment
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
