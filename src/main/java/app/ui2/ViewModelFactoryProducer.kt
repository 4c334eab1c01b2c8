/*
 * Supplies the factory used to build a fragment's view models, and reads the lazily resolved owner
 * only when invoked.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Uses the owner's default factory, falling back to the fragment's
class ViewModelFactoryProducer(
    private val fragment: Fragment,

    private val lazyOwner: Lazy<*>
) :
    Function0<ViewModelProvider.Factory> {

    /**
     * Reading lazyOwner.value resolves the owner on the first call, and an owner that has no
     * default factory falls through.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
