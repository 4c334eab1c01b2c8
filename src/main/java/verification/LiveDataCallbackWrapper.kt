/*
 * Adapts a ValueCallback into a LiveData Observer that forwards each new value to it.
 */
package verification

import androidx.lifecycle.Observer
import functions.ValueCallback
import kotlin.jvm.internal.FunctionAdapter

class LiveDataCallbackWrapper(
    val kind: Int,
    val callback: ValueCallback,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Equality follows the wrapped callback, as hashCode does, so two wrappers of one callback are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
