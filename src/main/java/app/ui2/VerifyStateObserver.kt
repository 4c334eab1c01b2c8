/*
 * Reacts to verification UI states for the verify fragment. Mode 0 handles starting a
 * verification, and any other mode handles submitting it. In both modes PurchaseLoading shows the
 * content, PurchaseReady shows the loading view, and states of any other type are ignored. A
 * failed start closes the host activity as cancelled. A failed submission keeps the user on the
 * screen with an error toast and refreshed content.
 */
package app.ui2

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.result.ErrorResult
import app.result.PurchaseLoading
import app.result.PurchaseReady
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.api.responses.CompleteVerificationResponse
import com.sylalor.social.app.valrolix.api.responses.StartVerificationResponse
import com.sylalor.social.app.valrolix.data.user.VerifyStatus
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import kotlinx.coroutines.launch

internal class VerifyStateObserver(
    private val fragment: VerifyFragment,
    private val mode: Int,
) : Observer<UiState> {
    override fun onChanged(data: UiState) {
        when (mode) {
            0 -> {
                if (data is PurchaseLoading) {
                    fragment.showContent()
                    return
                }
                if (data is PurchaseReady) {
                    fragment.showLoading()
                    return
                }
                if (data is SuccessResult) {
                    val response = data.response
                    if (response is StartVerificationResponse) {
                        // All three values must differ from -1 to be accepted. For example,
                        // photoVersion1 3 with photoVersion2 -1 fails this check and falls through
                        // to the error path.
                        if (response.photoVersion1 != -1 && response.photoVersion2 != -1 && response.verificationId != -1L) {
                            // The values are stored before updateContent runs, so the refreshed
                            // content reads them from the view model.
                            fragment.viewModel.photoVersion1 = response.photoVersion1
                            fragment.viewModel.photoVersion2 = response.photoVersion2
                            fragment.viewModel.verificationId = response.verificationId
                            fragment.updateContent()
                            fragment.showContent()
                            return
                        }
                    }
                    // This runs for a success whose response is not a start-verification response
                    // or carries a -1 value. No toast appears if the fragment is detached, and the
                    // activity closes with RESULT_CANCELED.
                    fragment.context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG)?.show() }
                    fragment.activity?.setResult(Activity.RESULT_CANCELED)
                    fragment.activity?.finish()
                    return
                }
                if (data is ErrorResult) {
                    fragment.context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG)?.show() }
                    fragment.activity?.setResult(Activity.RESULT_CANCELED)
                    fragment.activity?.finish()
                    return
                }
                return
            }

            else -> {
                if (data is PurchaseLoading) {
                    // Unlike mode 0, this mode refreshes the content before showing it.
                    fragment.updateContent()
                    fragment.showContent()
                    return
                }
                if (data is PurchaseReady) {
                    fragment.showLoading()
                    return
                }
                if (data is SuccessResult) {
                    val response = data.response
                    if (response !is CompleteVerificationResponse) {
                        // An unexpected response type resets submitState to PurchaseLoading before
                        // showing the error and restoring the content.
                        fragment.viewModel.submitState.value = PurchaseLoading()
                        fragment.context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG)?.show() }
                        fragment.updateContent()
                        fragment.showContent()
                        return
                    }
                    if (response.completed) {
                        // On completion the status becomes WAITING and the loading view stays up.
                        // The dialog is launched in lifecycleScope, which cancels it if the
                        // fragment's lifecycle is destroyed.
                        fragment.logEvent("verify_completed")
                        fragment.profileManager.updateVerifyStatus(VerifyStatus.WAITING)
                        fragment.showLoading()
                        fragment.lifecycleScope.launch { fragment.showVerifyCompletedDialog() }
                        return
                    }
                    // A response that is not completed shows the error but, unlike the other
                    // failure paths in this mode, leaves submitState unchanged.
                    fragment.context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG)?.show() }
                    fragment.updateContent()
                    fragment.showContent()
                    return
                }
                if (data is ErrorResult) {
                    fragment.viewModel.submitState.value = PurchaseLoading()
                    fragment.context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG)?.show() }
                    fragment.updateContent()
                    fragment.showContent()
                    return
                }
                return
            }
        }
    }
}
