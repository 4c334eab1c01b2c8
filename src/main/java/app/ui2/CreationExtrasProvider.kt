/*
 * Returns the host activity's default view-model creation extras; requireActivity throws if the
 * fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val fragment:Fragment) : Function0<Any?> {
	override fun invoke(): CreationExtras {
		return fragment.requireActivity().defaultViewModelCreationExtras
	}
}
