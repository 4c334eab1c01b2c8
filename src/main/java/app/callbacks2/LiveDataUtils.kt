package app.callbacks2

import androidx.lifecycle.MutableLiveData
import app.result.PurchaseLoading
import app.result.UiState

/**
 * Puts a screen's call state back to its resting state once a result has been shown, so the
 * observer does not show the same result again and the next call can start.
 */
object LiveDataUtils {
    @JvmStatic
    fun reset(state: MutableLiveData<in UiState>) {
        state.value = PurchaseLoading()
    }
}

/** [LiveDataUtils.reset] as called on the state itself. */
fun MutableLiveData<in UiState>.resetState() = LiveDataUtils.reset(this)
