package app.account

import app.result.ApiResponse
import app.result.UiState

/**
 * One backend call of a data source, run by invoking it: the answer comes back as a SuccessResult
 * or an ErrorResult wrapping a response of type T, never as a throw.
 */
interface DataSourceCall<T : ApiResponse> {
    suspend operator fun invoke(): UiState
}
