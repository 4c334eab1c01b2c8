/*
 * Holds the bodies of many zero-argument lambdas in one class: target is the object the lambda
 * closes over, and kind selects which body invoke runs. Some kinds build list adapters, and
 * several re-show a dialog fragment after dismissing any copy already registered under the same
 * tag. Others forward a single call to a fragment or view model. Kinds 22 and 23 build LiveData
 * seeded from a saved state handle, and the remaining kinds return an iterator over target. Each
 * kind must be paired with a target of the matching type, because every branch casts target
 * without checking it.
 */
package app.datastore.internal

import androidx.lifecycle.MutableLiveData
import app.chat.messages.EditPropertyAdapter
import app.chat.messages.PropertyPickerAdapter
import app.chat.messages.ReportReasonAdapter
import app.prefs.AppPreferences
import app.valrolix.coroutines.SignUpStep
import app.ui.BlurPhotosDialogFragment
import app.ui.CallbackHolder
import app.ui.FaceNotVisibleDialogFragment
import app.ui.NotificationDeniedDialog
import app.ui.PhotoGalleryChoiceDialogFragment
import app.ui.ReportUserDialogFragment
import app.ui.VerificationDeniedDialog
import app.ui.YesNoDialogFragment
import app.ui2.BasePhotoUploadFragment
import app.ui2.EditUserPropertyHolder
import app.ui2.CreateProfileFragment2
import app.ui2.FragmentHolder
import app.ui2.InfoFillingPropertyFragment
import app.ui2.PermissionFragment
import app.ui2.ProfileInfoPhotosFragment
import app.ui2.SwipeNoPhotoFragment
import app.ui2.VerificationFailedFragment2
import com.giphy.sdk.ui.views.GiphyGridView
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.fragments.AllowNotificationFragment
import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment
import com.sylalor.social.app.valrolix.fragments.DeleteAccountFragment
import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import com.sylalor.social.app.valrolix.fragments.FiltersFragment
import com.sylalor.social.app.valrolix.fragments.SignInFragment
import com.sylalor.social.app.valrolix.fragments.VerifyPhotoFragment
import com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlin.jvm.internal.Lambda

// One class shared by several lambdas; [kind] picks the body that runs.
class FactoryLambda(val target: Any, val kind: Int) : Lambda<Any>(0), () -> Any {

    /**
     * Kind 22 restores the sign-up step from EmailSignUpViewModel's saved state and falls back to
     * SignUpStep.FIRST_FRAGMENT when nothing was saved. Any other kind reaching here, which from
     * invoke is only 23, restores the Giphy-opened flag from MessagesViewModel.
     */
    fun createLiveData(): MutableLiveData<*> {
        val source = target
        return when (kind) {
            22 -> {
                val step = (source as EmailSignUpViewModel).savedStateHandle
                    .get<SignUpStep>("EmailSignUpViewModelActualFragment")
                if (step != null) MutableLiveData(step)
                else MutableLiveData(SignUpStep.FIRST_FRAGMENT)
            }
            else -> {
                val opened = (source as MessagesViewModel).savedStateHandle
                    .get<Boolean>("MessagesViewModelGiphyOpened")
                // A missing key yields false, so this LiveData starts with false rather than null.
                val isOpened = opened ?: false
                MutableLiveData(isOpened)
            }
        }
    }

    /**
     * Each kind casts target to its own type, so a mismatched kind and target fails with
     * ClassCastException. Kinds run only for their side effect return Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            7 -> {
                // Kind 7 returns a ReportReasonAdapter, and the dialog's context must be a
                // FragmentContextWrapper or the cast below throws.
                val dialog = target as ReportUserDialogFragment
                val context = dialog.context
                val callback: CallbackHolder = dialog.callback
                // With no arguments bundle, or no show_block_user key in it, the flag is false.
                val selectionEnabled = dialog.arguments?.getBoolean("show_block_user") ?: false
                ReportReasonAdapter(context as ViewComponentManager.FragmentContextWrapper, callback, selectionEnabled)
            }
            // Kinds 8, 15, 18 and 19 only forward one call to the target or its view model and
            // return Unit.
            8 -> {
                (target as AllowNotificationFragment).onAllow()
                Unit
            }
            // Kinds 9, 10, 11, 17 and 20 follow one pattern: when the fragment has an activity, a
            // dialog of the expected type found under the tag is dismissed before a new one is
            // shown under that tag. A fragment with no activity does nothing.
            9 -> {
                val activity = (target as PermissionFragment).activity
                if (activity != null) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("showNotificationDeniedDialog")
                    // The type check means that a fragment holding the same tag but of another
                    // class is not dismissed.
                    if (fragment is NotificationDeniedDialog) {
                        fragment.dismiss()
                    }
                    NotificationDeniedDialog().show(activity.supportFragmentManager, "showNotificationDeniedDialog")
                }
                Unit
            }
            10 -> {
                val activity = (target as BasePhotoUploadFragment).activity
                if (activity != null) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("photo_gallery_choice_dialog")
                    if (fragment is PhotoGalleryChoiceDialogFragment) {
                        fragment.dismiss()
                    }
                    PhotoGalleryChoiceDialogFragment().show(activity.supportFragmentManager, "photo_gallery_choice_dialog")
                }
                Unit
            }
            11 -> {
                val activity = (target as BlurPhotosFragment).activity
                if (activity != null) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("blur_photos_dialog")
                    if (fragment is BlurPhotosDialogFragment) {
                        fragment.dismiss()
                    }
                    BlurPhotosDialogFragment().show(activity.supportFragmentManager, "blur_photos_dialog")
                }
                Unit
            }
            // Kind 12 picks the empty-state image from currentTab. A value of 1 shows
            // icon_chat_empty, while null or any other number, for example 0, shows
            // icon_likes_empty. A currentTab holding a non-Int makes the cast throw, and that
            // exception is logged and swallowed.
            12 -> {
                val fragment = target
                try {
                    val listType = (fragment as CreateProfileFragment2).viewModel.currentTab.value as Int?
                    if (listType == null || listType != 1) {
                        fragment.binding.image.setImageResource(R.drawable.icon_likes_empty)
                    } else {
                        fragment.binding.image.setImageResource(R.drawable.icon_chat_empty)
                    }
                } catch (e: Exception) {
                    app.logging.Logger.b(e.toString())
                }
                Unit
            }
            13 -> {
                // Kind 13 asks for delete confirmation. A userGender of "f" or "F" selects
                // delete_confirm_dialog_title_f, and any other value selects the default title.
                // Both branches share the button texts and the delete_dialog tag.
                val fragment = target as DeleteAccountFragment
                val activity = fragment.activity
                if (activity != null) {
                    val existing = activity.supportFragmentManager.findFragmentByTag("delete_dialog")
                    if (existing is YesNoDialogFragment) {
                        existing.dismiss()
                    }
                    if (fragment.appPreferences.userGender.equals("f", ignoreCase = true)) {
                        val title = fragment.getString(R.string.delete_confirm_dialog_title_f)
                        val confirm = fragment.getString(R.string.delete)
                        val cancel = fragment.getString(R.string.cancel)
                        YesNoDialogFragment.newInstance(title, confirm, cancel)
                            .show(activity.supportFragmentManager, "delete_dialog")
                    } else {
                        val title = fragment.getString(R.string.delete_confirm_dialog_title)
                        val confirm = fragment.getString(R.string.delete)
                        val cancel = fragment.getString(R.string.cancel)
                        YesNoDialogFragment.newInstance(title, confirm, cancel)
                            .show(activity.supportFragmentManager, "delete_dialog")
                    }
                }
                Unit
            }
            // Kinds 14 and 16 only build and return an adapter from the fragment's callback holder
            // and preferences. Nothing is shown on screen.
            14 -> {
                val fragment = target as EditUserPropertyFragment
                val holder: EditUserPropertyHolder = fragment.callback
                val preferences: AppPreferences = fragment.appPreferences
                EditPropertyAdapter(holder, preferences)
            }
            15 -> {
                (target as FiltersFragment).updateLocationText()
                Unit
            }
            16 -> {
                val fragment = target as InfoFillingPropertyFragment
                val holder: FragmentHolder = fragment.propertyCallback
                val preferences: AppPreferences = fragment.appPreferences
                PropertyPickerAdapter(holder, preferences)
            }
            17 -> {
                val activity = (target as ProfileInfoPhotosFragment).activity
                if (activity != null) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("photo_gallery_choice_dialog")
                    if (fragment is PhotoGalleryChoiceDialogFragment) {
                        fragment.dismiss()
                    }
                    PhotoGalleryChoiceDialogFragment().show(activity.supportFragmentManager, "photo_gallery_choice_dialog")
                }
                Unit
            }
            18 -> {
                (target as SignInFragment).viewModel.signIn()
                Unit
            }
            19 -> {
                (target as SwipeNoPhotoFragment).viewModel.updateSwipeTab()
                Unit
            }
            20 -> {
                val activity = (target as VerificationFailedFragment2).activity
                if (activity != null) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("verification_denied_dialog")
                    if (fragment is VerificationDeniedDialog) {
                        fragment.dismiss()
                    }
                    VerificationDeniedDialog().show(activity.supportFragmentManager, "verification_denied_dialog")
                }
                Unit
            }
            21 -> {
                // Kind 21 always dismisses an old no_face_dialog, but it shows a new one only when
                // the view model has a photo entity. With no photo, the old dialog goes and
                // nothing replaces it.
                val fragment = target as VerifyPhotoFragment
                val activity = fragment.activity
                if (activity != null) {
                    val existing = activity.supportFragmentManager.findFragmentByTag("no_face_dialog")
                    if (existing is FaceNotVisibleDialogFragment) {
                        existing.dismiss()
                    }
                    val photo: PhotoParcelableEntity? = fragment.viewModel.photoEntity
                    if (photo != null) {
                        FaceNotVisibleDialogFragment.newInstance(photo, null)
                            .show(activity.supportFragmentManager, "no_face_dialog")
                    }
                }
                Unit
            }
            // Kinds 22 and 23 both go through createLiveData, which tells them apart by kind
            // again.
            22 -> createLiveData()
            23 -> createLiveData()
            // Kind 24 treats target as an array. The inner when re-checks kind, so in this branch
            // only its 24 arm can run.
            24 -> {
                val source = target
                val iterator: Iterator<*> = when (kind) {
                    24 -> (source as Array<Any?>).iterator()
                    else -> (source as Iterable<*>).iterator()
                }
                iterator
            }
            else -> {
                // Every unlisted kind lands here, for example 0 or 25, so the inner when takes its
                // else arm. Target must therefore be an Iterable, and an array target throws
                // ClassCastException.
                val source = target
                val iterator: Iterator<*> = when (kind) {
                    24 -> (source as Array<Any?>).iterator()
                    else -> (source as Iterable<*>).iterator()
                }
                iterator
            }
        }
    }
}
