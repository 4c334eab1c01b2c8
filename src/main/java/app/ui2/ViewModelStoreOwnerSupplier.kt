/*
 * Calls the wrapped supplier and casts its result to ViewModelStoreOwner; a result of any other
 * type throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier(private val supplier: FragmentProviderLambda) : Function0<ViewModelStoreOwner> {
    override fun invoke() = supplier.invoke() as ViewModelStoreOwner
}
