/*
 * Serves many screens from one View.OnClickListener class: clickId, fixed at construction, decides
 * which fragment type the stored fragment is cast to and what the click does there. A clickId
 * paired with the wrong fragment fails with ClassCastException on the first click. Cases 3 and 6
 * launch their work in the owning view model's viewModelScope, so it is not tied to the fragment's
 * view and ends when that view model is cleared.
 */
package app.ui2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.valrolix.coroutines.VerifySubmitJob
import app.valrolix.coroutines.ResetPasswordCoroutine
import com.sylalor.social.app.valrolix.activities.VerifyActivity
import com.sylalor.social.app.valrolix.activities.VerifyPhotoActivity
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment
import com.sylalor.social.app.valrolix.fragments.ResetPasswordFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import com.sylalor.social.app.valrolix.fragments.VerifyPhotoFragment
import com.sylalor.social.app.valrolix.viewmodels.ResetPasswordViewModel
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel
import kotlinx.coroutines.launch

class FragmentClickListener(private val fragment: Fragment, private val clickId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickId) {
            0 -> (fragment as PhotoCroppingFragment).also {
                // binding!! throws NullPointerException if the binding is null when the click
                // arrives; the crop values are read from the image view at click time.
                it.viewModel.uploadCroppedPhoto(it.binding!!.photoCropImage.getCropScaleValues(), false)
            }

            1 -> (fragment as VerifyPagerFragment).also {
                val intent = Intent(it.context, VerifyActivity::class.java)
                // Going through activity?.startActivity means the start is skipped when the
                // fragment has no activity.
                it.activity?.startActivity(intent)
            }

            2 -> (fragment as ProfilePhotoFragment).also {
                it.logEvent("add_first_photo_clicked")
                it.uploadInBackground()
            }

            3 -> (fragment as ResetPasswordFragment).also {
                val binding = it.binding!!
                // The reset button is hidden and the loading view shown before the coroutine
                // launches, so the button cannot be tapped again while the request runs.
                binding.resetButton.setVisibility(View.GONE)
                binding.rootLoading.setVisibility(View.VISIBLE)
                val viewModel: ResetPasswordViewModel = it.viewModel
                // The email is taken exactly as typed; no trimming or checking happens here before
                // it goes to ResetPasswordCoroutine.
                val email: String = binding.emailInputEditText.text.toString()
                viewModel.viewModelScope.launch(block = ResetPasswordCoroutine(viewModel, email))
            }

            4 -> (fragment as SwipeNoPhotoFragment).also {
                // Same two steps as case 2, under a different event name.
                it.logEvent("add_no_photo_clicked")
                it.uploadInBackground()
            }

            5 -> (fragment as VerificationFailedFragment2).run {
                // The fetch starts before showState, so the state shows it loading until the profile
                // arrives.
                profileManager.fetchProfile(appPreferences.userProfileCredential)
                showState()
            }

            6 -> (fragment as VerifyFragment).also {
                // The verification state is compared by enum ordinal: 0 and 1 both open
                // VerifyPhotoActivity with the front camera, 2 submits, and any other ordinal does
                // nothing.
                val ordinal: Int = it.viewModel.actualState.ordinal
                if (ordinal == 0) {
                    val context = it.context
                    // Without a context no intent can be built, so the click is dropped without
                    // logging anything.
                    if (context != null) {
                        it.logEvent("verify_photo_1_clicked")
                        val intent: Intent = Intent(context, VerifyPhotoActivity::class.java)
                        it.runUploadPhotoFromCamera(intent, frontCamera = true)
                    }
                } else if (ordinal == 1) {
                    val context = it.context
                    if (context != null) {
                        it.logEvent("verify_photo_2_clicked")
                        it.runUploadPhotoFromCamera(Intent(context, VerifyPhotoActivity::class.java), frontCamera = true)
                    }
                } else if (ordinal == 2) {
                    it.logEvent("verify_finished_clicked")
                    val model: VerifyViewModel = it.viewModel
                    // VerifySubmitJob is built with the view model and invoked inside the launched
                    // coroutine, so the submission runs in viewModelScope.
                    model.viewModelScope.launch { VerifySubmitJob(model)() }
                }
            }

            else -> (fragment as VerifyPhotoFragment).also {
                // Any clickId other than 0 to 6 lands in this branch, not only 7.
                it.logEvent("verify_photo_finish_clicked")
                it.viewModel.uploadCameraPhoto(false)
            }
        }
    }
}
