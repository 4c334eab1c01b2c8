/*
 * Sets the blur-photos flag through the view model's repository. resultState holds PurchaseReady
 * until the repository's returned state replaces it, and this job does no dispatcher switch of its
 * own.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.BlurPhotosViewModel

internal class BlurPhotosJob(
    private val viewModel: BlurPhotosViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.resultState.value = PurchaseReady()
        val state = viewModel.repository.setBlurPhotos(enabled)
        viewModel.resultState.value = state
    }
}
