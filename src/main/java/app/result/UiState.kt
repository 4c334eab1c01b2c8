package app.result

/**
 * The state a screen shows for one backend call, and the result the data sources return for it:
 * PurchaseLoading is the resting state (content shown), PurchaseReady the call in progress,
 * SuccessResult and ErrorResult the answer.
 */
sealed class UiState

class PurchaseLoading : UiState()

class PurchaseReady : UiState()

class SuccessResult(@JvmField val data: ApiResponse) : UiState() {
    @JvmField
    val response: ApiResponse = data
}

class ErrorResult(@JvmField val response: ApiResponse) : UiState() {
    @JvmField
    val data: ApiResponse = response
}
