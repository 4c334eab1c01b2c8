/*
 * Exposes a fragment's host activity default view-model creation extras as a no-argument function,
 * read at each call, throwing from requireActivity if no activity is attached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's default view-model creation extras.
 */
class FragmentActivityCreationExtrasAlt(
    private val fragment: Fragment) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val hostActivity = fragment.requireActivity()
        return hostActivity.defaultViewModelCreationExtras
    }
}
