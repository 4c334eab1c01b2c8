/*
 * Turns a fragment into a no-argument source of its host activity's default view-model creation
 * extras; each call reads them anew, and requireActivity throws when detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's default view-model creation extras.
 */
class FragmentActivityCreationExtrasSource(
    private val fragment: Fragment) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val hostActivity = fragment.requireActivity()
        return hostActivity.defaultViewModelCreationExtras
    }
}
