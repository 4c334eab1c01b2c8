/*
 * Turns one View click into one of many screen-specific actions, picked by an integer kind and
 * applied to an untyped target object. Each branch casts target to the single type it expects, so
 * the kind and target given to the constructor must match. A wrong pair is not caught when the
 * listener is built; it fails with ClassCastException when the click happens. Most branches close
 * a dialog, start or finish an activity, or pass a value from a fragment's view model to that view
 * model's save or clear methods.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import functions.ClickCallback
import app.chat.messages.MessageViewHolder
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.ProfilePhotoActivity
import com.sylalor.social.app.valrolix.activities.SelfieExplainActivity
import com.sylalor.social.app.valrolix.activities.TravelLocationActivity
import com.sylalor.social.app.valrolix.activities.VerifyActivity
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.data.user.YesNoProperty
import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty
import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment
import com.sylalor.social.app.valrolix.fragments.DeleteAccountFragment
import com.sylalor.social.app.valrolix.fragments.EditUserBirthdayPropertyFragment
import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import com.sylalor.social.app.valrolix.fragments.EditUserTextPropertyFragment
import com.sylalor.social.app.valrolix.fragments.FiltersFragment
import com.sylalor.social.app.valrolix.fragments.MessagesGiphyFragment
import com.sylalor.social.app.valrolix.fragments.MessagesPhotoFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import app.ui.FacebookInvalidTokenDialogFragment
import app.ui.VerificationDeniedDialog as InfoDialog
import app.ui.MatchDialog
import app.ui.WarningDialog as MessageDialog
import app.ui.VerifiedDialogFragment as NoticeDialog
import app.ui.SuccessProfileDialog as ProfileFragmentOwner
import app.ui.VerifyCompletedDialog as VerificationDoneDialog
import kotlinx.coroutines.launch
import app.ui2.CreateProfileFragment as CompleteProfileFragment
import app.ui2.CreateProfileMandatoryFragment as CompleteProfilePromptFragment
import app.ui2.EmailSignUpFragment
import app.valrolix.coroutines.SignUpStep as ProfileStep
import com.facebook.internal.WebDialog as TaskDialog

/**
 * Each instance serves one clickable view. Both fields are fixed at construction and read only
 * inside onClick, so one class can serve many different buttons, told apart only by kind.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Runs exactly one branch per click. The clicked view is never read; only target and kind
     * decide what happens.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The only branch that calls cancel() instead of dismiss() on its dialog.
            1 -> {
                (target as TaskDialog).cancel()
            }
            5 -> {
                // All behaviour for this kind lives in the callback, which is invoked with no
                // arguments.
                val callback = target as ClickCallback
                callback.invoke()
            }
            10 -> {
                // The row holder only supplies a context here; no message data is read.
                val holder = target as MessageViewHolder
                val context = holder.itemView.context
                // Opens the store listing through a VIEW intent on a market: URI. Nothing is
                // started when the item view has no context.
                if (context != null) {
                    context.startActivity(Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.sylalor.social.app.valrolix")
                    ))
                }
            }
            11 -> {
                // The listener is optional. When it is set, the code treats it as MainActivity and
                // passes the activity itself to its auth helper's handle.
                val dialog = target as FacebookInvalidTokenDialogFragment
                val listener = dialog.listener
                if (listener != null) {
                    val activity = listener as MainActivity
                    activity.authHelper().handle(activity)
                }
                // Dismissal happens whether or not a listener was set, and after the auth handling
                // when there is one.
                dialog.dismiss()
            }
            // Kinds 12, 13, 14, 15 and 17 only dismiss their dialog. Each casts target to a
            // different dialog type, so their kinds cannot be swapped.
            12 -> {
                (target as MatchDialog).dismiss()
            }
            13 -> {
                (target as ProfileFragmentOwner).dismiss()
            }
            14 -> {
                (target as InfoDialog).dismiss()
            }
            15 -> {
                (target as NoticeDialog).dismiss()
            }
            16 -> {
                // Closes the verification flow from a dialog, but only when the listener is a
                // VerifyActivity whose fragment_container currently holds a VerifyFragment.
                val dialog = target as VerificationDoneDialog
                val listener = dialog.listener
                if (listener != null) {
                    val fragment = (listener as VerifyActivity).supportFragmentManager
                        .findFragmentById(R.id.fragment_container)
                    // The is check also excludes null. If the container holds any other fragment,
                    // the activity stays open and only the dialog closes.
                    if (fragment != null && fragment is VerifyFragment) {
                        // RESULT_OK is set before finish so that whoever started this activity
                        // receives it.
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        fragment.activity?.finish()
                    }
                }
                // The dialog is dismissed in every case, including when no listener is set.
                dialog.dismiss()
            }
            17 -> {
                (target as MessageDialog).dismiss()
            }
            18 -> {
                // requireContext throws if the fragment is not attached. finish() is skipped when
                // there is no activity.
                val fragment = target as AddMorePhotosFragment
                // finish() only asks the activity to end, so the fragment can still start
                // InfoFillingActivity on the next line.
                fragment.activity?.finish()
                fragment.startActivity(Intent(fragment.requireContext(), InfoFillingActivity::class.java))
            }
            20 -> {
                // Opens the first unfinished profile step, checked in the order photos, info,
                // selfie, and starts at most one activity per click. Example: photos done but info
                // not done opens InfoFillingActivity even if the selfie is also undone. When all
                // three flags are true, nothing happens.
                val fragment = target as CompleteProfileFragment
                if (!fragment.appPreferences.profileCreatedPhotoFinished) {
                    val context = fragment.context
                    // If the fragment has no context, this step is skipped. The check does not
                    // fall through to the next step.
                    if (context != null) {
                        val intent = Intent(context, ProfilePhotoActivity::class.java)
                        // Only the photo step passes an extra. It is a boolean set to true under
                        // this fixed key.
                        intent.putExtra("INTENT_OPEN_MORE_PHOTOS", true)
                        fragment.startActivity(intent)
                    }
                } else if (!fragment.appPreferences.profileCreatedInfoFinished) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, InfoFillingActivity::class.java))
                    }
                } else if (!fragment.appPreferences.profileCreatedSelfieFinished) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, SelfieExplainActivity::class.java))
                    }
                }
            }
            21 -> {
                // Same ordered check as kind 20, for a different fragment type that exposes the
                // same three appPreferences flags.
                val fragment = target as CompleteProfilePromptFragment
                if (!fragment.appPreferences.profileCreatedPhotoFinished) {
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent(context, ProfilePhotoActivity::class.java)
                        intent.putExtra("INTENT_OPEN_MORE_PHOTOS", true)
                        fragment.startActivity(intent)
                    }
                } else if (!fragment.appPreferences.profileCreatedInfoFinished) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, InfoFillingActivity::class.java))
                    }
                } else if (!fragment.appPreferences.profileCreatedSelfieFinished) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, SelfieExplainActivity::class.java))
                    }
                }
            }
            22 -> {
                val fragment = target as DeleteAccountFragment
                // deleteAccount runs as a coroutine in the fragment's lifecycleScope. The click
                // returns at once, and the coroutine is cancelled if the fragment's lifecycle is
                // destroyed first.
                fragment.lifecycleScope.launch { fragment.deleteAccount() }
            }
            23 -> {
                val fragment = target as EditUserBirthdayPropertyFragment
                val model = fragment.viewModel
                // No check is made here before saving. The view model is called directly.
                model.saveBirthday()
            }
            24 -> {
                val fragment = target as EditUserPropertyFragment
                // Both the property being edited and the chosen wrapper must be non-null, or the
                // click does nothing. The !! reads below depend on this check.
                if (fragment.viewModel.editProperty != null && fragment.viewModel.chosenProperty != null) {
                    val property = fragment.viewModel.editProperty!!
                    // A cleared value removes the property, otherwise the chosen value is saved.
                    when (property) {
                        EditProperty.EDUCATION -> {
                            // Progress is shown before the clear or update path is chosen.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            // A true flag means clear. Otherwise the parcelable's runtime type
                            // must match this property (Education here) before anything is saved;
                            // any other type means no view model call.
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearEducation()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is Education) {
                                    val model = fragment.viewModel
                                    val education = fragment.viewModel.chosenProperty!!.parcelable as Education
                                    model.updateEducation(education)
                                }
                            }
                        }
                        EditProperty.PROFESSION -> {
                            // Same clear-or-update pattern; the expected parcelable type is
                            // Profession.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearProfession()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is Profession) {
                                    val model = fragment.viewModel
                                    val profession = fragment.viewModel.chosenProperty!!.parcelable as Profession
                                    model.updateProfession(profession)
                                }
                            }
                        }
                        EditProperty.ETHNIC -> {
                            // Same pattern; only an Ethnic parcelable reaches updateEthnic.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearEthnic()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is Ethnic) {
                                    val model = fragment.viewModel
                                    val ethnic = fragment.viewModel.chosenProperty!!.parcelable as Ethnic
                                    model.updateEthnic(ethnic)
                                }
                            }
                        }
                        EditProperty.RELIGIOSITY -> {
                            // Same pattern; the expected type is ReligiousStatus.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearReligiosity()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is ReligiousStatus) {
                                    val model = fragment.viewModel
                                    val status = fragment.viewModel.chosenProperty!!.parcelable as ReligiousStatus
                                    model.updateReligiosity(status)
                                }
                            }
                        }
                        EditProperty.MUSLIM_SCHOOL -> {
                            // Same pattern; the expected type is MuslimType.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearMuslimSchool()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is MuslimType) {
                                    val model = fragment.viewModel
                                    val type = fragment.viewModel.chosenProperty!!.parcelable as MuslimType
                                    model.updateMuslimSchool(type)
                                }
                            }
                        }
                        EditProperty.MARITAL_STATUS -> {
                            // Same pattern; the expected type is MaritalStatus.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearMaritalStatus()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is MaritalStatus) {
                                    val model = fragment.viewModel
                                    val status = fragment.viewModel.chosenProperty!!.parcelable as MaritalStatus
                                    model.updateMaritalStatus(status)
                                }
                            }
                        }
                        EditProperty.HALAL -> {
                            // Yes/no properties save a Boolean instead of the enum value.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearHalal()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is YesNoProperty) {
                                    val model = fragment.viewModel
                                    val answer = fragment.viewModel.chosenProperty!!.parcelable as YesNoProperty
                                    // Only YesNoProperty.YES maps to true; every other constant
                                    // maps to false. Example: YES calls updateHalal(true), NO
                                    // calls updateHalal(false).
                                    val isYes = answer == YesNoProperty.YES
                                    model.updateHalal(isYes)
                                }
                            }
                        }
                        EditProperty.ALCOHOL -> {
                            // Same yes/no mapping as HALAL, sent to updateAlcohol.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearAlcohol()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is YesNoProperty) {
                                    val model = fragment.viewModel
                                    val answer = fragment.viewModel.chosenProperty!!.parcelable as YesNoProperty
                                    val isYes = answer == YesNoProperty.YES
                                    model.updateAlcohol(isYes)
                                }
                            }
                        }
                        EditProperty.CHILDREN -> {
                            // Same yes/no mapping again, sent to updateChildren.
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.chosenProperty!!
                            if (wrapper.flag) {
                                val model = fragment.viewModel
                                model.clearChildren()
                            } else {
                                val current = fragment.viewModel.chosenProperty!!
                                if (current.parcelable is YesNoProperty) {
                                    val model = fragment.viewModel
                                    val answer = fragment.viewModel.chosenProperty!!.parcelable as YesNoProperty
                                    val isYes = answer == YesNoProperty.YES
                                    model.updateChildren(isYes)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            25 -> {
                val fragment = target as EditUserTextPropertyFragment
                val property = fragment.viewModel.editProperty
                // Only NAME and ABOUT are handled. A null property, any other property, or null
                // text leaves the click with no effect.
                if (property != null) {
                    when (property) {
                        EditTextProperty.NAME -> {
                            val text = fragment.viewModel.propertyText
                            if (text != null) {
                                // Unlike kind 24, progress is shown only after the text is known
                                // to be non-null, so nothing is shown for a null text.
                                fragment.showProgress()
                                val model = fragment.viewModel
                                model.updateName(text)
                            }
                        }
                        EditTextProperty.ABOUT -> {
                            val text = fragment.viewModel.propertyText
                            if (text != null) {
                                fragment.showProgress()
                                val model = fragment.viewModel
                                model.updateAbout(text)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            26 -> {
                val fragment = target as EmailSignUpFragment
                // The analytics event and hiding the keyboard happen only when the form passes
                // validation.
                if (fragment.validateForm()) {
                    fragment.logEvent("email_sign_up_next_clicked")
                    fragment.hideKeyboard()
                    // Move on to the second sign-up step unless it is already shown.
                    val step = fragment.viewModel.currentStep().value
                    val nextStep = ProfileStep.SECOND_FRAGMENT
                    // The write is skipped when the step is already SECOND_FRAGMENT, so a repeated
                    // click does not set the same value again.
                    if (step != nextStep) {
                        fragment.viewModel.currentStep().value = nextStep
                    }
                }
            }
            27 -> {
                val fragment = target as FiltersFragment
                val intent = Intent(fragment.context, TravelLocationActivity::class.java)
                // Starts through the fragment's launcher instead of startActivity, so the chosen
                // location comes back through that launcher's result callback.
                fragment.travelLocationLauncher.launch(intent)
            }
            28 -> {
                val fragment = target as MessagesGiphyFragment
                // Builds a result intent from the fragment's current values under fixed extra
                // keys. The TEXT extra is always an empty string.
                val intent = Intent()
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_TEXT", "")
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_ID", fragment.searchQuery)
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_URL", fragment.gifUrl)
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_WIDTH", fragment.pageOffset)
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_HEIGHT", fragment.pageLimit)
                // The result is set before finish so the calling screen receives it. With no
                // attached activity, neither call runs.
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
            else -> {
                // Catch-all for every kind without its own branch. It finishes the host activity
                // with RESULT_OK and an intent with no extras.
                val fragment = target as MessagesPhotoFragment
                val intent = Intent()
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
        }
    }
}
