/*
 * On each call, resolves the lazy owner, forcing it on first use, and returns its default creation
 * extras. It returns CreationExtras.Empty when the owner does not implement
 * HasDefaultViewModelProviderFactory.
 */
package app.ui2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val viewModel = owner.value
        return ((viewModel as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
    }
}
