/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity, not the
 * fragment.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider2(private val fragment:Fragment) : Function0<Any?> {
	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
