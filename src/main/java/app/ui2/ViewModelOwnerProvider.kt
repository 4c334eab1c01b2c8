/*
 * Calls the wrapped provider and casts the result to ViewModelStoreOwner, which throws
 * ClassCastException for any other type.
 */
package app.ui2

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(
    private val provider: () -> Any
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return provider.invoke() as ViewModelStoreOwner
    }
}
