/*
 * Returns the same fragment given at construction on every invoke.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment:Fragment) : Function0<Any?> {
	override fun invoke(): Any? {
		return fragment
	}
}
