/*
 * Function wrapper that returns the given fragment itself as an untyped value.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class FragmentProviderLambda(val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
