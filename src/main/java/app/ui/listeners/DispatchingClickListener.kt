package app.ui.listeners

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import callbacks.ClickCallback
import app.chat.messages.MessageViewHolder
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.u_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import com.google.android.material.textfield.s_2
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
import dialogs.InfoDialog
import app.ui.MatchDialog
import dialogs.MessageDialog
import dialogs.NoticeDialog
import dialogs.ProfileFragmentOwner
import dialogs.VerificationDoneDialog
import kotlinx.coroutines.launch
import screens.CompleteProfileFragment
import screens.CompleteProfilePromptFragment
import app.ui2.EmailSignUpFragment
import sheets.SheetHost
import app.valrolix.coroutines.ProfileStep
import app.ui.async.ToolTipPopup
import web.TaskDialog

/**
 * One listener class serves many screens: `kind` picks the branch, and `target` must be the exact
 * type that branch casts to, or the click throws ClassCastException. Any kind outside 0–28 falls
 * through to the last branch and is treated as a MessagesPhotoFragment.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val button = target as ClickableLayout
                val context = button.context
                val logger = AnalyticsLogger(context, null)
                val eventName = button.analyticsEvent
                // The event is logged before dispatch and whether or not any listener is set; it
                // depends only on the auto-log setting.
                if (EventLoggingSettings.isAutoLogEnabled()) {
                    logger.eventLogger.logEvent(eventName, null)
                }
                // The external listener takes precedence over the fallback one.
                val clickListener = button.clickListener
                // At most one listener runs. If both are null, the click only logs.
                if (clickListener != null) {
                    clickListener.onClick(view)
                } else {
                    button.fallbackClickListener?.onClick(view)
                }
            }
            1 -> {
                (target as TaskDialog).cancel()
            }
            2 -> {
                (target as DeviceAuthDialog).m()
            }
            3 -> {
                val popup = target as ToolTipPopup
                // The anchor can already be gone. The scroll listener is then left as it is, but
                // the popup is still dismissed.
                val anchor = popup.anchorRef.get()
                if (anchor != null) {
                    // The scroll listener is removed before the popup closes, so later scrolling
                    // of the anchor no longer reaches this popup.
                    anchor.viewTreeObserver?.removeOnScrollChangedListener(popup.scrollChangedListener)
                }
                popup.popupWindow?.dismiss()
            }
            4 -> {
                val sheet = target as SheetHost
                sheet.onButtonClick.invoke()
            }
            5 -> {
                val callback = target as ClickCallback
                callback.invoke()
            }
            6 -> {
                // k0 flips between 1 and 0, and any value other than 1 becomes 1: 0 gives 1, 1
                // gives 0, 2 gives 1.
                val picker = target as u_2<*>
                picker.t0.isEnabled = picker.i().S()
                picker.r0.toggle()
                picker.k0 = if (picker.k0 != 1) 1 else 0
                picker.n(picker.r0)
                picker.m()
            }
            7 -> {
                val delegate = target as c_2
                val editText = delegate.i
                // With no edit text attached, nothing is cleared and q() is not called either.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            8 -> {
                (target as i_2).u()
            }
            9 -> {
                val delegate = target as s_2
                val textView = delegate.f
                if (textView != null) {
                    // The caret position is read before the transformation method is swapped and
                    // restored afterwards, so toggling visibility keeps the cursor where it was. A
                    // value below zero means there is no selection, and then nothing is restored.
                    val selectionEnd = textView.selectionEnd
                    val current = delegate.f
                    // Only a masked field is unmasked; a field with no transformation or any other
                    // transformation becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            10 -> {
                val holder = target as MessageViewHolder
                val context = holder.host.hostView.context
                // The store page opens only while the host view still has a context.
                if (context != null) {
                    context.startActivity(Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.sylalor.social.app.valrolix")
                    ))
                }
            }
            11 -> {
                val dialog = target as FacebookInvalidTokenDialogFragment
                val listener = dialog.listener
                if (listener != null) {
                    // A non-null listener must be a MainActivity; any other type fails this cast.
                    // The dialog is dismissed in every case, even with no listener.
                    val activity = listener as MainActivity
                    activity.authHelper().handle(activity)
                }
                dialog.dismiss()
            }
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
                val dialog = target as VerificationDoneDialog
                val listener = dialog.listener
                if (listener != null) {
                    // The verification result is only set when the container currently holds a
                    // VerifyFragment; otherwise the dialog just closes.
                    val fragment = (listener as VerifyActivity).supportFragmentManager
                        .findFragmentById(R.id.fragment_container)
                    if (fragment != null && fragment is VerifyFragment) {
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        fragment.activity?.finish()
                    }
                }
                dialog.dismiss()
            }
            17 -> {
                (target as MessageDialog).dismiss()
            }
            18 -> {
                val fragment = target as AddMorePhotosFragment
                fragment.activity?.finish()
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                fragment.startActivity(Intent(fragment.requireContext(), InfoFillingActivity::class.java))
            }
            19 -> {
                val fragment = target as BlurPhotosFragment
                val preferences = fragment.preferences
                // Remember that the blurred photos tutorial was shown.
                synchronized(preferences) {
                    val context = preferences.context
                    val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key), 0).edit()
                    editor.putBoolean("PREF_SHOW_BLURRED_PHOTOS_TUTORIAL", true)
                    editor.apply()
                }
                // closeTutorial runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed first.
                fragment.lifecycleScope.launch { fragment.closeTutorial() }
            }
            20 -> {
                val fragment = target as CompleteProfileFragment
                // Steps are checked in a fixed order: photos, then info, then selfie. Only the
                // first missing one opens, and when all are done the click does nothing. Branch 21
                // keeps the same order.
                if (!fragment.preferences.hasProfilePhotos()) {
                    val context = fragment.context
                    // A detached fragment has no context; the click is then dropped rather than
                    // failing.
                    if (context != null) {
                        val intent = Intent(context, ProfilePhotoActivity::class.java)
                        intent.putExtra("INTENT_OPEN_MORE_PHOTOS", true)
                        fragment.startActivity(intent)
                    }
                } else if (!fragment.preferences.isInfoFilled()) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, InfoFillingActivity::class.java))
                    }
                } else if (!fragment.preferences.isSelfieTaken()) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, SelfieExplainActivity::class.java))
                    }
                }
            }
            21 -> {
                val fragment = target as CompleteProfilePromptFragment
                // Same order as branch 20: photos, then info, then selfie.
                if (!fragment.preferences.hasProfilePhotos()) {
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent(context, ProfilePhotoActivity::class.java)
                        intent.putExtra("INTENT_OPEN_MORE_PHOTOS", true)
                        fragment.startActivity(intent)
                    }
                } else if (!fragment.preferences.isInfoFilled()) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, InfoFillingActivity::class.java))
                    }
                } else if (!fragment.preferences.isSelfieTaken()) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(Intent(context, SelfieExplainActivity::class.java))
                    }
                }
            }
            22 -> {
                val fragment = target as DeleteAccountFragment
                // The deletion runs in the fragment's lifecycle scope and is cancelled if the
                // fragment is destroyed before it finishes.
                fragment.lifecycleScope.launch { fragment.deleteAccount() }
            }
            23 -> {
                val fragment = target as EditUserBirthdayPropertyFragment
                val model = fragment.viewModel
                model.saveBirthday()
            }
            24 -> {
                val fragment = target as EditUserPropertyFragment
                // Nothing is saved unless both a property and a selected value are set.
                if (fragment.viewModel.property != null && fragment.viewModel.selectedValue != null) {
                    val property = fragment.viewModel.property!!
                    // A cleared value removes the property, otherwise the chosen value is saved.
                    when (property) {
                        EditProperty.EDUCATION -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearEducation()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is Education) {
                                    val model = fragment.viewModel
                                    val education = fragment.viewModel.selectedValue!!.value as Education
                                    model.updateEducation(education)
                                }
                            }
                        }
                        EditProperty.PROFESSION -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearProfession()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is Profession) {
                                    val model = fragment.viewModel
                                    val profession = fragment.viewModel.selectedValue!!.value as Profession
                                    model.updateProfession(profession)
                                }
                            }
                        }
                        EditProperty.ETHNIC -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearEthnic()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is Ethnic) {
                                    val model = fragment.viewModel
                                    val ethnic = fragment.viewModel.selectedValue!!.value as Ethnic
                                    model.updateEthnic(ethnic)
                                }
                            }
                        }
                        EditProperty.RELIGIOSITY -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearReligiosity()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is ReligiousStatus) {
                                    val model = fragment.viewModel
                                    val status = fragment.viewModel.selectedValue!!.value as ReligiousStatus
                                    model.updateReligiosity(status)
                                }
                            }
                        }
                        EditProperty.MUSLIM_SCHOOL -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearMuslimSchool()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is MuslimType) {
                                    val model = fragment.viewModel
                                    val type = fragment.viewModel.selectedValue!!.value as MuslimType
                                    model.updateMuslimSchool(type)
                                }
                            }
                        }
                        EditProperty.MARITAL_STATUS -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearMaritalStatus()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is MaritalStatus) {
                                    val model = fragment.viewModel
                                    val status = fragment.viewModel.selectedValue!!.value as MaritalStatus
                                    model.updateMaritalStatus(status)
                                }
                            }
                        }
                        EditProperty.HALAL -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearHalal()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is YesNoProperty) {
                                    val model = fragment.viewModel
                                    val answer = fragment.viewModel.selectedValue!!.value as YesNoProperty
                                    // Only YES maps to true; every other answer is saved as false.
                                    val isYes = answer == YesNoProperty.YES
                                    model.updateHalal(isYes)
                                }
                            }
                        }
                        EditProperty.ALCOHOL -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearAlcohol()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is YesNoProperty) {
                                    val model = fragment.viewModel
                                    val answer = fragment.viewModel.selectedValue!!.value as YesNoProperty
                                    val isYes = answer == YesNoProperty.YES
                                    model.updateAlcohol(isYes)
                                }
                            }
                        }
                        EditProperty.CHILDREN -> {
                            fragment.showProgress()
                            val wrapper = fragment.viewModel.selectedValue!!
                            if (wrapper.isCleared) {
                                val model = fragment.viewModel
                                model.clearChildren()
                            } else {
                                val current = fragment.viewModel.selectedValue!!
                                if (current.value is YesNoProperty) {
                                    val model = fragment.viewModel
                                    val answer = fragment.viewModel.selectedValue!!.value as YesNoProperty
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
                val property = fragment.viewModel.property
                if (property != null) {
                    when (property) {
                        EditTextProperty.NAME -> {
                            // Only a null text is skipped; an empty string is still sent to the
                            // view model.
                            val text = fragment.viewModel.text
                            if (text != null) {
                                fragment.showProgress()
                                val model = fragment.viewModel
                                model.updateName(text)
                            }
                        }
                        EditTextProperty.ABOUT -> {
                            val text = fragment.viewModel.text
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
                // Logging, hiding the keyboard and advancing all happen only after the form passes
                // validation.
                if (fragment.validateForm()) {
                    fragment.logEvent("email_sign_up_next_clicked")
                    fragment.hideKeyboard()
                    // Move on to the second sign-up step unless it is already shown.
                    val step = fragment.viewModel.currentStep.value
                    val nextStep = ProfileStep.SECOND_FRAGMENT
                    if (step != nextStep) {
                        fragment.viewModel.currentStep.j(nextStep)
                    }
                }
            }
            27 -> {
                val fragment = target as FiltersFragment
                val intent = Intent(fragment.context, TravelLocationActivity::class.java)
                // The chosen location comes back through travelLocationLauncher, not through this
                // listener.
                fragment.travelLocationLauncher.launch(intent)
            }
            28 -> {
                val fragment = target as MessagesGiphyFragment
                val intent = Intent()
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_TEXT", "")
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_ID", fragment.searchQuery)
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_URL", fragment.gifUrl)
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_WIDTH", fragment.pageOffset)
                intent.putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_HEIGHT", fragment.pageLimit)
                // If the fragment is no longer attached, the activity is null and neither the
                // result nor finish() takes effect.
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
            else -> {
                val fragment = target as MessagesPhotoFragment
                val intent = Intent()
                // This branch returns an OK result with an intent that carries no extras.
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
        }
    }
}
