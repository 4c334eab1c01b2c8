package app.ui2

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The cast throws ClassCastException if the supplied value isn't a ViewModelStoreOwner.
 */
class ViewModelStoreOwnerSupplier(private val supplier: FragmentProviderLambda) : Function0<ViewModelStoreOwner> {
    override fun invoke() = supplier.invoke() as ViewModelStoreOwner
}
