package app.datastore.internal

import android.database.sqlite.SQLiteOpenHelper
import app.chat.messages.EditPropertyAdapter
import app.chat.messages.PropertyPickerAdapter
import app.chat.messages.ReportReasonAdapter
import app.prefs.AppPreferences
import app.signup.SignUpStep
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
import app.ui2.EmptyListFragment
import app.ui2.FragmentHolder
import app.ui2.InfoFillingPropertyFragment
import app.ui2.NotificationPermissionFragment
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
import java.io.File
import kotlin.jvm.internal.Lambda
import nf.u1_2

// One class shared by several lambdas; [kind] picks the body that runs.
class FactoryLambda(val target: Any, val kind: Int) : Lambda<Any>(0), () -> Any {

    fun createLiveData(): androidx.lifecycle.g0_2 {
        val source = target
        return when (kind) {
            22 -> {
                val step = (source as EmailSignUpViewModel).savedStateHandle
                    .b("EmailSignUpViewModelActualFragment") as SignUpStep?
                if (step != null) androidx.lifecycle.g0_2(step)
                else androidx.lifecycle.g0_2(SignUpStep.FIRST_FRAGMENT)
            }
            else -> {
                val opened = (source as MessagesViewModel).savedStateHandle
                    .b("MessagesViewModelGiphyOpened") as Boolean?
                val isOpened = opened ?: false
                androidx.lifecycle.g0_2(isOpened)
            }
        }
    }

    /**
     * Each kind casts target to its own type, so a mismatched kind and target fails with
     * ClassCastException. Kinds run only for their side effect return qe.t_2.a.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val currentFile = (target as DataStoreRepository<*>).fetchData.invoke() as File
                val absolutePath = currentFile.absolutePath

                // The check and the add share one lock so that two stores on the same path can't
                // both pass. The second one throws instead of sharing the file.
                synchronized(DataStoreRepository.activeFilesLock) {
                    if (!DataStoreRepository.activeFiles.contains(absolutePath)) {
                        DataStoreRepository.activeFiles.add(absolutePath)
                    } else {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $currentFile. " +
                                    "You should either maintain your DataStore as a singleton or " +
                                    "confirm that there is no two DataStore's active on the same " +
                                    "file (by confirming that the scope is cancelled).")
                    }
                }
                currentFile
            }
            1 -> e4.g_2.t(target as androidx.lifecycle.p1_2)
            2 -> (target as g3.k0_2).b()
            3 -> {
                val config = target as l3.j_2
                val helper: SQLiteOpenHelper
                // The name goes under noBackupFilesDir only when config.b is set and config.d is
                // true. Otherwise config.b is passed through as is.
                if (config.b != null && config.d) {
                    val noBackupFilesDir = config.a.noBackupFilesDir
                    val file = File(noBackupFilesDir, config.b)
                    helper = l3.i_2(config.a, file.absolutePath, mc.b_2(null as Any?, 20), config.c, config.e)
                } else {
                    helper = l3.i_2(config.a, config.b, mc.b_2(null as Any?, 20), config.c, config.e)
                }
                // This is applied after construction in both branches, so both helpers get the
                // same logging setting.
                helper.setWriteAheadLoggingEnabled(config.g)
                helper
            }
            // Kinds 4, 5 and 6 share invokeAction, which switches on kind again.
            4 -> {
                invokeAction()
                qe.t_2.a
            }
            5 -> {
                invokeAction()
                qe.t_2.a
            }
            6 -> {
                invokeAction()
                qe.t_2.a
            }
            7 -> {
                val dialog = target as ReportUserDialogFragment
                val context = dialog.context
                val callback: CallbackHolder = dialog.callback
                val selectionEnabled = dialog.selectionEnabled
                ReportReasonAdapter(context as dagger.hilt.android.internal.managers.k_2, callback, selectionEnabled)
            }
            8 -> {
                (target as AllowNotificationFragment).requestPermission()
                qe.t_2.a
            }
            9 -> {
                val activity = (target as NotificationPermissionFragment).activity
                if (activity != null) {
                    // An existing dialog under this tag is dismissed before a new one is shown, so
                    // at most one stays up. With no activity, nothing happens.
                    val fragment = activity.supportFragmentManager.findFragmentByTag("showNotificationDeniedDialog")
                    if (fragment is NotificationDeniedDialog) {
                        fragment.dismiss()
                    }
                    NotificationDeniedDialog().show(activity.supportFragmentManager, "showNotificationDeniedDialog")
                }
                qe.t_2.a
            }
            10 -> {
                val activity = (target as BasePhotoUploadFragment).activity
                if (activity != null) {
                    // Same tag as kind 17, so either screen replaces the other's gallery dialog.
                    val fragment = activity.supportFragmentManager.findFragmentByTag("photo_gallery_choice_dialog")
                    if (fragment is PhotoGalleryChoiceDialogFragment) {
                        fragment.dismiss()
                    }
                    PhotoGalleryChoiceDialogFragment().show(activity.supportFragmentManager, "photo_gallery_choice_dialog")
                }
                qe.t_2.a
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
                qe.t_2.a
            }
            12 -> {
                val fragment = target
                // Any failure while picking the icon is logged and dropped, and the image keeps
                // whatever it showed before.
                try {
                    val listType = (fragment as EmptyListFragment).viewModel.listType().d() as Int?
                    if (listType == null || listType != 1) {
                        fragment.binding.emptyImage.setImageResource(R.drawable.icon_likes_empty)
                    } else {
                        fragment.binding.emptyImage.setImageResource(R.drawable.icon_chat_empty)
                    }
                } catch (e: Exception) {
                    aj.a_2.b(e.toString())
                }
                qe.t_2.a
            }
            13 -> {
                val fragment = target as DeleteAccountFragment
                val activity = fragment.activity
                if (activity != null) {
                    val existing = activity.supportFragmentManager.findFragmentByTag("delete_dialog")
                    if (existing is YesNoDialogFragment) {
                        existing.dismiss()
                    }
                    // A gender matching "f" picks the _f title. Button labels are the same in both
                    // branches.
                    if (sh.q_2.Z(fragment.appPreferences().userGender(), "f", true)) {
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
                qe.t_2.a
            }
            14 -> {
                val fragment = target as EditUserPropertyFragment
                val holder: EditUserPropertyHolder = fragment.propertyHolder
                val preferences: AppPreferences = fragment.appPreferences()
                EditPropertyAdapter(holder, preferences)
            }
            15 -> {
                (target as FiltersFragment).applyFilters()
                qe.t_2.a
            }
            16 -> {
                val fragment = target as InfoFillingPropertyFragment
                val holder: FragmentHolder = fragment.holder
                val preferences: AppPreferences = fragment.appPreferences()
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
                qe.t_2.a
            }
            18 -> {
                (target as SignInFragment).viewModel.signIn()
                qe.t_2.a
            }
            19 -> {
                (target as SwipeNoPhotoFragment).viewModel.refresh()
                qe.t_2.a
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
                qe.t_2.a
            }
            21 -> {
                val fragment = target as VerifyPhotoFragment
                val activity = fragment.activity
                if (activity != null) {
                    val existing = activity.supportFragmentManager.findFragmentByTag("no_face_dialog")
                    if (existing is FaceNotVisibleDialogFragment) {
                        existing.dismiss()
                    }
                    // The old dialog is dismissed even when there is no photo, so this can end
                    // with no dialog shown.
                    val photo: PhotoParcelableEntity? = fragment.viewModel.photo
                    if (photo != null) {
                        FaceNotVisibleDialogFragment.newInstance(photo)
                            .show(activity.supportFragmentManager, "no_face_dialog")
                    }
                }
                qe.t_2.a
            }
            // Kind 22 restores the sign-up step from saved state.
            22 -> createLiveData()
            // Kind 23 restores the Giphy-opened flag.
            23 -> createLiveData()
            24 -> {
                val source = target
                // Kind 24 walks an array.
                val iterator: Iterator<*> = when (kind) {
                    24 -> androidx.appcompat.app.b_2.w(source as Array<Any?>)
                    else -> (source as Iterable<*>).iterator()
                }
                iterator
            }
            25 -> {
                val source = target
                // Kind 25 expects an Iterable.
                val iterator: Iterator<*> = when (kind) {
                    24 -> androidx.appcompat.app.b_2.w(source as Array<Any?>)
                    else -> (source as Iterable<*>).iterator()
                }
                iterator
            }
            26 -> u1_2.a((target as nf.g0_2).a())
            27 -> nf.j0_2(target as nf.k0_2)
            28 -> nf.l0_2(target as nf.m0_2)
            else -> nf.n0_2(target as nf.o0_2)
        }
    }

    /**
     * Only kinds 4, 5 and 6 call this. Any kind other than 4 or 5 lands on the GiphyGridView
     * branch.
     */
    fun invokeAction() {
        val source = target
        when (kind) {
            4 -> (source as da.w_2).gifTrackingManager.c()
            5 -> (source as fa.m_2).dismiss()
            else -> {
                val future = (source as GiphyGridView).c
                // Skipped when c is null.
                future?.cancel(true)
            }
        }
    }
}
