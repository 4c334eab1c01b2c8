/*
 * Routes state changes for fifteen screens through a single androidx Observer: kind, fixed at
 * construction, selects one handler, and target is the activity or fragment that handler drives.
 * Each handler turns a delivered value into view changes, toasts, analytics events and stored
 * preferences, and many end by finishing the host activity with a result or by starting another
 * activity. Most handlers share one pattern: PurchaseReady shows progress, PurchaseLoading shows
 * content, SuccessResult completes the flow, and ErrorResult reports the failure and then writes
 * the state back so a retry starts fresh. The photo cropping, selfie and photo verification
 * handlers branch on an enum ordinal, so their behaviour depends on the declaration order of those
 * enum constants.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.LoginActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import com.sylalor.social.app.valrolix.activities.SelfieExplainActivity
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginCreateUserResponse
import com.sylalor.social.app.valrolix.api.responses.LoginUserResponse
import com.sylalor.social.app.valrolix.api.responses.ResetPasswordResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateBlurPhotosResponse
import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment
import com.sylalor.social.app.valrolix.fragments.DeleteAccountFragment
import com.sylalor.social.app.valrolix.fragments.EditUserBirthdayPropertyFragment
import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import com.sylalor.social.app.valrolix.fragments.EditUserTextPropertyFragment
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment
import com.sylalor.social.app.valrolix.fragments.ResetPasswordFragment
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import com.sylalor.social.app.valrolix.fragments.SignInFragment
import com.sylalor.social.app.valrolix.fragments.VerifyPhotoFragment
import app.account.PhotoUploadResult
import app.account.ScreenState
import app.account.SelfieStatus
import app.account.VerifyPhotoState
import app.account.VerifyPhotoStatus
import app.valrolix.coroutines.PropertyValue
import app.valrolix.coroutines.UiStateWithSource
import app.ui2.FacebookLoginWarningCoroutine
import app.ui2.InfoFillingPropertyFragment
import app.ui2.NoFaceDialogContinuation
import app.ui2.SelfieCompletedDialogAction
import app.ui2.ShowNoFaceDialogCoroutine
import kotlinx.coroutines.launch
import app.result.ErrorResult
import app.result.PurchaseLoading
import app.result.PurchaseReady
import app.result.SuccessResult
import app.result.UiState
import verification.BaseVerificationActivity
import verification.PremiumPurchaseSubscribeCoroutine

// Collapsed observer class for all fragment/state observers; kind selects the screen whose state is handled
class StateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Every branch casts target and t without checking, so a kind paired with the wrong target or
     * value type throws ClassCastException. Kinds 1 to 14 each have a branch, and any other kind
     * is treated as the photo verification screen.
     */
    override fun onChanged(t: Any?) {
        // Because kind is a val, an instance runs the same handler for its whole life, so each
        // screen needs its own instance built with the matching kind and target.
        when (kind) {
            1 -> {
                (target as BaseVerificationActivity).let { act ->
                    val entries = t as List<Purchase>
                    // Only incomplete profiles go on to the subscribe coroutine, and nothing is
                    // launched when the list is empty.
                    if (!act.myProfile.isVerified()) {
                        // Only the first purchase reaches the coroutine, so with a list of three
                        // purchases the entries at indexes 1 and 2 are ignored.
                        val sub = entries.firstOrNull()
                        if (sub != null) {
                            // The coroutine object itself is passed as the block and runs in the
                            // activity's lifecycleScope, so it is cancelled when the activity is
                            // destroyed.
                            act.lifecycleScope.launch(block = PremiumPurchaseSubscribeCoroutine(act, sub))
                        }
                    }
                }
            }
            2 -> {
                target as MessagesActivity
                t as UiState
            }
            // On the blur photos screen, UiState switches between the loading root and the normal
            // root, and a finished save closes the activity.
            3 -> {
                (target as BlurPhotosFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            val response = uiState.response
                            when {
                                // Only an UpdateBlurPhotosResponse counts as a finished save. Any
                                // other SuccessResult payload is handled like an error: it shows
                                // the toast and resets the state.
                                response is UpdateBlurPhotosResponse -> {
                                    // RESULT_OK is set before finish so the launching screen
                                    // receives it. When the fragment has no activity, both calls
                                    // are skipped.
                                    frag.activity?.setResult(Activity.RESULT_OK)
                                    frag.activity?.finish()
                                }
                                else -> {
                                    frag.showLoadedState()
                                    Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                                    // Resetting the result state means the stored value no longer
                                    // holds the failure, and the user can retry from a clean
                                    // state.
                                    frag.getBlurViewModel().resultState.resetState()
                                }
                            }
                        }
                        // On this screen PurchaseReady is the in-progress state, while
                        // PurchaseLoading and errors both go through showLoadedState.
                        uiState is PurchaseReady -> {
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                            frag.binding!!.rootNormal.visibility = View.GONE
                        }
                        uiState is PurchaseLoading -> frag.showLoadedState()
                        uiState is ErrorResult -> {
                            frag.showLoadedState()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            frag.getBlurViewModel().resultState.resetState()
                        }
                    }
                }
            }
            4 -> {
                (target as DeleteAccountFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            // Success runs in a fixed order: log the event, log out, write the
                            // state back, show the toast, then start the login screen.
                            frag.logEvent("logDeleteAccountSucc")
                            // Logout needs the host activity. If the fragment is detached, logout
                            // is skipped but the remaining steps still run.
                            frag.activity?.let { act -> frag.profileManager.logout(act) }
                            // Writing PurchaseLoading puts the state back to the value whose
                            // branch restores the button state, so the success value does not
                            // remain stored.
                            frag.viewModel.state.value = PurchaseLoading()
                            Toast.makeText(frag.context, R.string.account_deleted, Toast.LENGTH_LONG).show()
                            val loginIntent = Intent(frag.context, LoginActivity::class.java)
                            // The two flags are separate bits, so adding them gives the same value
                            // as or-ing them. Together they start LoginActivity in a fresh task
                            // with the existing task cleared, so pressing back cannot return to
                            // this screen.
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            frag.startActivity(loginIntent)
                        }
                        uiState is PurchaseReady -> {
                            frag.binding!!.contentRoot.visibility = View.GONE
                            // While deletion runs, the content is hidden and only the progress
                            // root is visible.
                            frag.binding!!.progressRoot.visibility = View.VISIBLE
                        }
                        uiState is PurchaseLoading -> frag.showButtonState()
                        uiState is ErrorResult -> {
                            frag.showButtonState()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            // Errors reset through resetState, whereas success writes
                            // PurchaseLoading directly.
                            frag.viewModel.state.resetState()
                        }
                    }
                }
            }
            // Birthday editing: success logs an event and closes the activity with RESULT_OK for
            // the caller.
            5 -> {
                (target as EditUserBirthdayPropertyFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            frag.logEvent("edit_user_birthday_property_succ")
                            frag.activity?.setResult(Activity.RESULT_OK)
                            frag.activity?.finish()
                        }
                        uiState is PurchaseReady -> {
                            frag.binding!!.rootContent.visibility = View.GONE
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                        }
                        uiState is PurchaseLoading -> frag.showContent()
                        uiState is ErrorResult -> {
                            frag.showContent()
                            // The error path writes PurchaseLoading to dateState directly instead
                            // of calling resetState, so the next edit starts from the content
                            // state.
                            frag.viewModel.dateState.value = PurchaseLoading()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            6 -> {
                (target as EditUserPropertyFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            // The success event is logged only when editProperty is set, with its
                            // toString as the "property" parameter. The activity finishes with
                            // RESULT_OK whether or not the event was logged.
                            frag.viewModel.editProperty?.let { prop ->
                                val mp = mapOf(Pair("property", prop.toString()))
                                frag.logEventWithParams("edit_user_property_succ", mp)
                            }
                            frag.activity?.setResult(Activity.RESULT_OK)
                            frag.activity?.finish()
                        }
                        // Here progress and content are switched through the fragment's
                        // showProgress and showContent helpers rather than through direct binding
                        // changes.
                        uiState is PurchaseReady -> frag.showProgress()
                        uiState is PurchaseLoading -> frag.showContent()
                        uiState is ErrorResult -> {
                            frag.showContent()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            frag.viewModel.state.resetState()
                        }
                    }
                }
            }
            // This follows the same flow as kind 6, but for text properties and with its own event
            // name.
            7 -> {
                (target as EditUserTextPropertyFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            frag.viewModel.editProperty?.let { prop ->
                                val mp = mapOf(Pair("property", prop.toString()))
                                frag.logEventWithParams("edit_user_text_property_succ", mp)
                            }
                            frag.activity?.setResult(Activity.RESULT_OK)
                            frag.activity?.finish()
                        }
                        uiState is PurchaseReady -> frag.showProgress()
                        uiState is PurchaseLoading -> frag.showContent()
                        uiState is ErrorResult -> {
                            frag.showContent()
                            // Errors write PurchaseLoading to stateView directly. Success leaves
                            // the state as it is, because the activity finishes.
                            frag.viewModel.stateView.value = PurchaseLoading()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            // Facebook sign-up: success stores the returned credentials and opens the main screen
            // as a new registration, while errors branch on the server error code.
            8 -> {
                (target as FacebookLoginPermissionsInfoFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            val response = uiState.response
                            when {
                                // Any other SuccessResult payload falls through without changing
                                // the view or resetting the state.
                                response is FacebookLoginCreateUserResponse -> {
                                    // Storing the credentials needs an attached context. If the
                                    // fragment has none, nothing in this block runs.
                                    frag.context?.let { ctx ->
                                        frag.appPreferences.setUserProfileCredential(response.token)
                                        frag.appPreferences.setUserId(response.userId)
                                        frag.appPreferences.setUserGender(response.gender)
                                        frag.appPreferences.setFacebookLogged(true)
                                        // The first locale of the fragment's configuration decides
                                        // which distance measure is stored for the new user.
                                        val locale = frag.resources.configuration.locales[0]
                                        // Only the ISO3 countries USA and GBR, compared
                                        // case-insensitively, store 0. Every other country stores
                                        // 1, so a locale whose country is DEU stores 1.
                                        if (locale.getISO3Country().equals("USA", ignoreCase = true) || locale.getISO3Country().equals("GBR", ignoreCase = true)) {
                                            frag.appPreferences.setUserDistanceMeasure(0)
                                        } else {
                                            frag.appPreferences.setUserDistanceMeasure(1)
                                        }
                                        // These updates run only after the id and gender have been
                                        // written to preferences above.
                                        frag.updateUserId()
                                        frag.updateGenderProperty()
                                        frag.logEvent("fb_per_den_succ")
                                        val mainIntent = Intent(ctx, MainActivity::class.java)
                                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        // This extra marks the launch as a new registration,
                                        // unlike kind 14, which passes false here and adds
                                        // INTENT_EXTRA_NEW_LOGIN.
                                        mainIntent.putExtra("INTENT_EXTRA_NEW_REGISTRATION", true)
                                        frag.startActivity(mainIntent)
                                        frag.activity?.finish()
                                    }
                                }
                            }
                        }
                        // In this handler PurchaseReady shows the progress root, and both
                        // PurchaseLoading and errors bring the content back.
                        uiState is PurchaseReady -> {
                            frag.binding!!.rootProgress.visibility = View.VISIBLE
                            frag.binding!!.rootContent.visibility = View.GONE
                        }
                        uiState is PurchaseLoading -> {
                            frag.binding!!.rootProgress.visibility = View.GONE
                            frag.binding!!.rootContent.visibility = View.VISIBLE
                        }
                        uiState is ErrorResult -> {
                            // Failed sign-ups are logged with user info before the content view is
                            // restored and a message is chosen.
                            frag.logEventWithUserInfo("fb_per_den_err")
                            frag.binding!!.rootProgress.visibility = View.GONE
                            frag.binding!!.rootContent.visibility = View.VISIBLE
                            // Without a context, the view is restored but neither the toast nor
                            // the state reset happens.
                            frag.context?.let { ctx ->
                                val response = uiState.response
                                when {
                                    // Error codes are matched as plain numbers: 706 launches the
                                    // warning coroutine, 707 shows the invalid-email message, and
                                    // any other code shows the general error, each followed by a
                                    // reset of permissionsState. An ErrorResult whose response is
                                    // not a FacebookLoginCreateUserResponse shows nothing and
                                    // leaves the state as it is.
                                    response is FacebookLoginCreateUserResponse -> when (response.errorCode) {
                                        706 -> {
                                            // The warning runs in the fragment's lifecycleScope,
                                            // so it is cancelled if the fragment is destroyed. The
                                            // state is reset right after the launch, not after the
                                            // warning finishes.
                                            frag.lifecycleScope.launch(block = FacebookLoginWarningCoroutine(frag))
                                            frag.viewModel.permissionsState.resetState()
                                        }
                                        707 -> {
                                            Toast.makeText(ctx, R.string.error_email_not_valid, Toast.LENGTH_LONG).show()
                                            frag.viewModel.permissionsState.resetState()
                                        }
                                        else -> {
                                            Toast.makeText(ctx, R.string.error_general, Toast.LENGTH_LONG).show()
                                            frag.viewModel.permissionsState.resetState()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Info filling: the value carries both the UiState and the PropertyValue that started
            // the save, so error handling can depend on whether the user skipped.
            9 -> {
                (target as InfoFillingPropertyFragment).let { frag ->
                    val uiStateWithSource = t as UiStateWithSource
                    when {
                        // PurchaseReady hides the form and shows the loading root until the save
                        // completes.
                        uiStateWithSource.state is PurchaseReady -> {
                            frag.binding!!.rootContent.visibility = View.GONE
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                        }
                        uiStateWithSource.state is SuccessResult -> {
                            frag.logEvent("info_filling_succ")
                            // The info step is marked finished in preferences before the activity
                            // closes.
                            frag.appPreferences.setProfileCreatedInfoFinished()
                            frag.activity?.setResult(Activity.RESULT_OK)
                            // The activity is finished with RESULT_OK first, and the selfie
                            // explanation screen is started afterwards through the fragment.
                            frag.activity?.finish()
                            val sr = frag.remoteConfigHolder
                            // Any exception while reading the remote flag counts as false, so a
                            // failed read still leads to the selfie explanation screen.
                            val skipSelf = try { sr.remoteConfig.getBoolean("skip_selfie_verification") } catch (e: Exception) { false }
                            if (!skipSelf) {
                                frag.startActivity(Intent(frag.requireContext(), SelfieExplainActivity::class.java))
                            }
                        }
                        uiStateWithSource.state is PurchaseLoading -> frag.showContent()
                        uiStateWithSource.state is ErrorResult -> {
                            frag.showContent()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            // The error writes a new UiStateWithSource with PropertyValue.NONE,
                            // which clears both the state and its source.
                            frag.viewModel.saveState.value = UiStateWithSource(PurchaseLoading(), PropertyValue.NONE)
                            // When the failed save came from SKIP or SKIP_ALL, the flow leaves
                            // anyway: the activity finishes, and the selfie screen follows under
                            // the same remote flag check as on success. For any other source the
                            // user stays on the form.
                            if (uiStateWithSource.source == PropertyValue.SKIP || uiStateWithSource.source == PropertyValue.SKIP_ALL) {
                                frag.activity?.finish()
                                val sr = frag.remoteConfigHolder
                                val skipSelf = try { sr.remoteConfig.getBoolean("skip_selfie_verification") } catch (e: Exception) { false }
                                if (!skipSelf) {
                                    frag.startActivity(Intent(frag.requireContext(), SelfieExplainActivity::class.java))
                                }
                            }
                        }
                    }
                }
            }
            // Photo cropping: the upload state's ordinal picks the branch. Ordinals 0 to 5 have
            // handlers, and any higher ordinal does nothing.
            10 -> {
                (target as PhotoCroppingFragment).let { frag ->
                    val ps = t as PhotoUploadResult
                    // Matching on ordinal ties each branch to a constant's position, so reordering
                    // or inserting constants in that enum changes which branch runs.
                    when (ps.state.ordinal) {
                        0 -> {
                            frag.binding!!.rootPhoto.visibility = View.GONE
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                        }
                        1 -> {
                            val ph = ps.photo
                            // RESULT_OK with the photo extra needs both the uploaded photo and the
                            // view model's photoEntity. If either is null, the activity finishes
                            // with RESULT_CANCELED instead.
                            if (ph != null && frag.viewModel.photoEntity != null) {
                                val resultIntent = Intent()
                                resultIntent.putExtra("RESULT_CODE_PHOTO", ph)
                                frag.activity?.setResult(Activity.RESULT_OK, resultIntent)
                                frag.activity?.finish()
                            } else {
                                frag.activity?.setResult(Activity.RESULT_CANCELED)
                                frag.activity?.finish()
                            }
                        }
                        // Ordinals 2 and 3 differ only in their message. Both return to the photo
                        // through showPhoto and leave the upload state unchanged.
                        2 -> {
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            frag.showPhoto()
                        }
                        3 -> {
                            Toast.makeText(frag.context, R.string.error_no_internet_connection, Toast.LENGTH_LONG).show()
                            frag.showPhoto()
                        }
                        4 -> {
                            // A no-face result launches the dialog and also calls showPhoto for
                            // this screen.
                            frag.lifecycleScope.launch(block = ShowNoFaceDialogCoroutine(frag))
                            frag.showPhoto()
                        }
                        // Ordinal 5 only shows the photo again, with no message.
                        5 -> frag.showPhoto()
                    }
                }
            }
            // Profile photo visibility switch: only the result of a save is acted on, and the
            // in-progress states change nothing.
            11 -> {
                (target as ProfilePhotoFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            val response = uiState.response
                            when {
                                // A successful UpdateBlurPhotosResponse copies the new blurPhotos
                                // into viewModel5 before setupVisibilitySwitch is called.
                                response is UpdateBlurPhotosResponse -> {
                                    frag.viewModel5.blurredPhotos = response.blurPhotos
                                    frag.setupVisibilitySwitch()
                                }
                            }
                            // The switch is re-enabled and the state is reset for every
                            // SuccessResult, whatever its response type.
                            frag.binding!!.photosVisibleSwitchView.isEnabled = true
                            frag.viewModel5.stateLiveData.resetState()
                        }
                        uiState is PurchaseReady -> { }
                        uiState is PurchaseLoading -> { }
                        uiState is ErrorResult -> {
                            // On error, setupVisibilitySwitch runs without new data, and then the
                            // switch is re-enabled and the state reset, the same closing steps as
                            // success.
                            frag.setupVisibilitySwitch()
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            frag.binding!!.photosVisibleSwitchView.isEnabled = true
                            frag.viewModel5.stateLiveData.resetState()
                        }
                    }
                }
            }
            // Reset password: both success and error depend on the ResetPasswordResponse inside
            // the state.
            12 -> {
                (target as ResetPasswordFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            val response = uiState.response
                            when {
                                response is ResetPasswordResponse -> {
                                    // A SuccessResult can still carry success = false. That case
                                    // shows the general error and resets the state instead of
                                    // closing.
                                    if (response.success) {
                                        Toast.makeText(frag.context, R.string.reset_password_successful_msg, Toast.LENGTH_LONG).show()
                                        frag.activity?.finish()
                                    } else {
                                        Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                                        frag.viewModel.mutableState.resetState()
                                    }
                                }
                            }
                        }
                        uiState is PurchaseLoading -> frag.showContent()
                        uiState is PurchaseReady -> {
                            frag.binding!!.rootContent.visibility = View.GONE
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                        }
                        uiState is ErrorResult -> {
                            frag.showContent()
                            val response = uiState.response
                            when {
                                // Error code 710 gets its own message, and any other code gets the
                                // general one. An ErrorResult whose response is not a
                                // ResetPasswordResponse shows no toast.
                                response is ResetPasswordResponse -> when (response.errorCode) {
                                    710 -> Toast.makeText(frag.context, R.string.reset_password_email_not_found, Toast.LENGTH_LONG).show()
                                    else -> Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                                }
                            }
                            // The reset runs for every ErrorResult, whether or not a toast was
                            // shown.
                            frag.viewModel.mutableState.resetState()
                        }
                    }
                }
            }
            // Selfie verification: the screen state's ordinal picks the branch, and ordinals above
            // 4 do nothing.
            13 -> {
                (target as SelfieVerificationFragment).let { frag ->
                    val screenState = t as ScreenState
                    when (screenState.state.ordinal) {
                        0 -> frag.showProcessing()
                        1 -> {
                            val path = screenState.label
                            // The success ordinal still needs a non-null label. Without one it is
                            // handled like ordinal 2: the error event is logged and the state goes
                            // back to NOT_STARTED.
                            if (path != null) {
                                frag.logEvent("selfie_verify_submit_succ")
                                // These three preference writes mark selfie registration, the
                                // selfie step and all profile creation steps as done.
                                frag.appPreferences.setUserSelfieRegistrationDone()
                                frag.appPreferences.setProfileCreatedSelfieFinished()
                                frag.appPreferences.setProfileCreatedAllSteps()
                                // photoUrl is assigned before the completion dialog action is
                                // launched.
                                frag.viewModel.photoUrl = path
                                // The dialog action runs inside the fragment's lifecycleScope, so
                                // it stops with the fragment.
                                frag.lifecycleScope.launch { SelfieCompletedDialogAction(frag).run() }
                            } else {
                                frag.logEvent("selfie_verify_submit_err")
                                Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                                frag.updateViewState()
                                // Writing NOT_STARTED back lets the user submit again, and the
                                // error branches for ordinals 2 and 3 end with the same reset.
                                frag.viewModel.mutableState.value = ScreenState(SelfieStatus.NOT_STARTED)
                            }
                        }
                        2 -> {
                            frag.logEvent("selfie_verify_submit_err")
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            frag.updateViewState()
                            frag.viewModel.mutableState.value = ScreenState(SelfieStatus.NOT_STARTED)
                        }
                        3 -> {
                            frag.logEvent("selfie_verify_submit_err")
                            Toast.makeText(frag.context, R.string.error_no_internet_connection, Toast.LENGTH_LONG).show()
                            frag.updateViewState()
                            frag.viewModel.mutableState.value = ScreenState(SelfieStatus.NOT_STARTED)
                        }
                        // Ordinal 4 only refreshes the view. It logs nothing and leaves the state
                        // unchanged.
                        4 -> frag.updateViewState()
                    }
                }
            }
            // Sign-in: success stores the credentials and opens the main screen as a new login,
            // while errors restore the form and reset signInState.
            14 -> {
                (target as SignInFragment).let { frag ->
                    val uiState = t as UiState
                    when {
                        uiState is SuccessResult -> {
                            val response = uiState.response
                            when {
                                response is LoginUserResponse -> {
                                    // setFacebookLogged(false) sets this path apart from kind 8,
                                    // which stores true.
                                    frag.appPreferences.setUserProfileCredential(response.token)
                                    frag.appPreferences.setUserId(response.userId)
                                    frag.appPreferences.setUserGender(response.gender)
                                    frag.appPreferences.setFacebookLogged(false)
                                    // All four tutorial flags are set, so a signed-in user is
                                    // treated as having seen and completed both tutorials.
                                    frag.appPreferences.setTutorialLikeShowed()
                                    frag.appPreferences.setTutorialLikeCompleted()
                                    frag.appPreferences.setTutorialDislikeCompleted()
                                    frag.appPreferences.setTutorialDislikeShowed()
                                    // A verificationStatus of v, w or r, in either case, marks
                                    // every profile creation step done. Any other value, or null,
                                    // leaves those flags as they were.
                                    response.verificationStatus?.let { vs ->
                                        if (vs.equals("v", ignoreCase = true) || vs.equals("w", ignoreCase = true) || vs.equals("r", ignoreCase = true)) {
                                            frag.appPreferences.setUserSelfieRegistrationDone()
                                            frag.appPreferences.setProfileCreatedPhotoFinished()
                                            frag.appPreferences.setProfileCreatedInfoFinished()
                                            frag.appPreferences.setProfileCreatedSelfieFinished()
                                            frag.appPreferences.setProfileCreatedAllSteps()
                                        }
                                    }
                                    // As in kind 8, the id and gender updates follow the
                                    // preference writes above.
                                    frag.updateUserId()
                                    frag.updateGenderProperty()
                                    frag.logEvent("login_succ")
                                    val mainIntent = Intent(frag.context, MainActivity::class.java)
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    // This is the opposite of kind 8: NEW_REGISTRATION is false
                                    // and NEW_LOGIN is added as true.
                                    mainIntent.putExtra("INTENT_EXTRA_NEW_REGISTRATION", false)
                                    mainIntent.putExtra("INTENT_EXTRA_NEW_LOGIN", true)
                                    frag.startActivity(mainIntent)
                                    frag.activity?.finish()
                                }
                            }
                        }
                        // Before the loading root is shown, the keyboard is hidden for whichever
                        // view currently has focus. With no activity or no focused view, this step
                        // is skipped.
                        uiState is PurchaseReady -> {
                            frag.activity?.let { act ->
                                val v = act.currentFocus
                                v?.let { vv ->
                                    val imm = vv.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    // Passing 0 as the flags hides the keyboard without the
                                    // implicit-only or not-always conditions.
                                    imm.hideSoftInputFromWindow(vv.windowToken, 0)
                                }
                            }
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                            frag.binding!!.rootContent.visibility = View.GONE
                        }
                        uiState is PurchaseLoading -> {
                            frag.binding!!.rootLoading.visibility = View.GONE
                            frag.binding!!.rootContent.visibility = View.VISIBLE
                        }
                        uiState is ErrorResult -> {
                            // Failed logins are logged with user info before the form is restored.
                            frag.logEventWithUserInfo("login_err")
                            frag.binding!!.rootLoading.visibility = View.GONE
                            frag.binding!!.rootContent.visibility = View.VISIBLE
                            val response = uiState.response
                            when {
                                // Error code 708 shows the wrong email or password message, and
                                // any other code shows the general error. A response that is not a
                                // LoginUserResponse shows no toast.
                                response is LoginUserResponse -> when (response.errorCode) {
                                    708 -> Toast.makeText(frag.context, R.string.error_email_not_exists_or_password_wrong, Toast.LENGTH_LONG).show()
                                    else -> Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                                }
                            }
                            // signInState is reset on every error, with or without a toast.
                            frag.viewModel.signInState.resetState()
                        }
                    }
                }
            }
            else -> {
                (target as VerifyPhotoFragment).let { frag ->
                    val state = t as VerifyPhotoState
                    // Photo verification uses the same ordinal actions as cropping for 0, 4 and 5.
                    // Success needs only a label, and the failure ordinals also reset the state to
                    // NOT_STARTED.
                    when (state.state.ordinal) {
                        0 -> {
                            frag.binding!!.rootPhoto.visibility = View.GONE
                            frag.binding!!.rootLoading.visibility = View.VISIBLE
                        }
                        1 -> {
                            val path = state.label
                            // The label is returned as the RESULT_CODE_PHOTO extra, the same key
                            // the cropping handler uses. A null label shows the general error and
                            // resets instead of closing.
                            if (path != null) {
                                frag.logEvent("verify_photo_finish_succ")
                                val resultIntent = Intent()
                                resultIntent.putExtra("RESULT_CODE_PHOTO", path)
                                frag.activity?.setResult(Activity.RESULT_OK, resultIntent)
                                frag.activity?.finish()
                            } else {
                                Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                                frag.showPhoto()
                                // Writing NOT_STARTED allows another attempt, and ordinals 2 and 3
                                // end the same way.
                                frag.viewModel.mutableVerifyState.value = VerifyPhotoState(VerifyPhotoStatus.NOT_STARTED)
                            }
                        }
                        2 -> {
                            Toast.makeText(frag.context, R.string.error_general, Toast.LENGTH_LONG).show()
                            frag.showPhoto()
                            frag.viewModel.mutableVerifyState.value = VerifyPhotoState(VerifyPhotoStatus.NOT_STARTED)
                        }
                        3 -> {
                            Toast.makeText(frag.context, R.string.error_no_internet_connection, Toast.LENGTH_LONG).show()
                            frag.showPhoto()
                            frag.viewModel.mutableVerifyState.value = VerifyPhotoState(VerifyPhotoStatus.NOT_STARTED)
                        }
                        4 -> {
                            // A no-face result launches the dialog and also calls showPhoto.
                            frag.lifecycleScope.launch(block = NoFaceDialogContinuation(frag))
                            frag.showPhoto()
                        }
                        // Ordinal 5 only shows the photo again, and ordinals above 5 do nothing.
                        5 -> frag.showPhoto()
                    }
                }
            }
        }
    }
}
