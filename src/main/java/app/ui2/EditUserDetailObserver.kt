/*
 * Reacts to UiState updates for the edit-user-detail screen, with kind choosing the flow an
 * instance follows: 0 handles the blur-photos update, and any other value handles a photos change.
 * Each update drives the fragment directly through its binding, its viewModel3 state and its
 * progress display. Because it reads fragment.binding, it relies on the fragment's view being in
 * place when a value arrives.
 */
package app.ui2

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.api.responses.UpdateBlurPhotosResponse
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import kotlinx.coroutines.launch
import app.callbacks2.LiveDataUtils as StateUtils
import app.result.ErrorResult as ErrorState
import app.result.PurchaseLoading as IdleState
import app.result.PurchaseReady as LoadingState
import app.result.SuccessResult as SuccessState
import app.result.UiState

class EditUserDetailObserver(
    private val fragment: EditUserDetailFragment,
    private val kind: Int,
) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        when (kind) {
            // Result of the blur photos update
            0 -> {
                // On success, the stored blur flags change only when data is an
                // UpdateBlurPhotosResponse; other data leaves blurredPhotos as it was.
                if (value is SuccessState) {
                    val response = value.data
                    if (response is UpdateBlurPhotosResponse) {
                        fragment.viewModel3.blurredPhotos = response.blurPhotos
                        fragment.setupPhotoVisibleSwitch()
                    }
                    // Success and error both end by enabling the switch and passing deleteState to
                    // StateUtils.reset; LoadingState and IdleState fall through both branches with
                    // no effect.
                    fragment.binding.photosVisibleSwitchView.isEnabled = true
                    StateUtils.reset(fragment.viewModel3.deleteState)
                } else if (value !is LoadingState && value !is IdleState && value is ErrorState) {
                    // On error, blurredPhotos is left untouched, so setupPhotoVisibleSwitch works
                    // from the values held before the request.
                    fragment.setupPhotoVisibleSwitch()
                    val toast = Toast.makeText(fragment.context, R.string.error_general, Toast.LENGTH_LONG)
                    toast.show()
                    fragment.binding.photosVisibleSwitchView.isEnabled = true
                    StateUtils.reset(fragment.viewModel3.deleteState)
                }
            }

            // Result of a photos change
            else -> {
                if (value is LoadingState) {
                    // showProgress runs in a coroutine on the fragment's lifecycleScope, so it is
                    // cancelled if that lifecycle ends first.
                    fragment.lifecycleScope.launch { fragment.showProgress() }
                } else if (value is SuccessState) {
                    // Success and error both move photosState back to IdleState before hiding
                    // progress; the adapter is refilled from profileManager.profile, whose photos
                    // may be null.
                    fragment.viewModel3.photosState.value = IdleState()
                    fragment.hideProgress()
                    fragment.photoAdapter.setPhotos(fragment.profileManager.profile?.photos)
                } else if (value is IdleState) {
                    fragment.hideProgress()
                } else if (value is ErrorState) {
                    fragment.viewModel3.photosState.value = IdleState()
                    fragment.hideProgress()
                    val context = fragment.context
                    // In this flow the toast appears only while the fragment still has a context.
                    if (context != null) {
                        Toast.makeText(context, R.string.error_general, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
