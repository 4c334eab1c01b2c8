/*
 * Handles fragment results and activity results on behalf of a ProfileFragment, with the kind
 * value set at construction choosing which branch runs. Fragment results are read from the Bundle
 * by request key. Kind 0 handles yes, no or close answers for choice prompts, kind 1 handles info
 * prompts that are either dismissed or open an editor through the owner's launcher, and other
 * kinds handle the photos prompt. Dismissals are stored as boolean flags in a shared-preferences
 * file. Answers are copied onto the cached profile and queued on the owner's view model. Each
 * matched request ends with owner.showNextPrompt(), and activity results trigger a profile
 * refresh, a reload or a view update depending on kind.
 */
package app.ui2

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.EditUserPropertyActivity
import com.sylalor.social.app.valrolix.activities.EditUserTextPropertyActivity
import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty
import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty
import social.account.ProfileHelper

/**
 * Both callbacks read kind on every call, so one class can be registered as a
 * FragmentResultListener and as an ActivityResultCallback. Each instance's kind picks its branch
 * in each callback.
 */
class ProfileResultListener(@JvmField val owner: ProfileFragment, @JvmField val kind: Int) :
    FragmentResultListener,
    ActivityResultCallback<ActivityResult> {

        /**
         * Called only from onFragmentResult with kind 1. For each handled ProfileResultState it
         * either records that the prompt was dismissed or launches the matching editor. Any other
         * request key is ignored, and showNextPrompt is then not called.
         */
        private fun handleProfileInfoResult(result: Bundle, requestKey: String) {
            if (requestKey.equals("RESULT_INFO_PROFILE", ignoreCase = true)) {
                // On API 33 and above the typed getSerializable overload is used. Older releases
                // use the untyped call with a safe cast, so a missing or wrongly typed value
                // becomes null.
                val profileState : ProfileResultState? = if (Build.VERSION.SDK_INT >= 33) {
                    result.getSerializable("RESULT_INFO_PROFILE_STATE", ProfileResultState::class.java)
                } else {
                    result.getSerializable("RESULT_INFO_PROFILE_STATE") as? ProfileResultState
                }
                // getBoolean returns false when the key is absent, so a bundle without this flag
                // is treated as a request to open the editor.
                val closeState =
                    result.getBoolean("RESULT_INFO_PROFILE_CLOSED")
                // Read once up front, because every branch that does not dismiss launches its
                // Intent through this launcher.
                val launcher = owner.getContentGallery
                // Declared var because the dismissal branches may replace a null context with the
                // application context. getContext returns null once the fragment is detached.
                var localContext = owner.getContext()
                // A null state skips every branch but still reaches showNextPrompt below. States
                // not listed fall into the empty else.
                profileState?.let { state ->
                    when(state) {
                        ProfileResultState.MARITAL_STATUS -> {
                            // Both branches log the same event with the same property value. Only
                            // the follow-up differs: a dismissal is recorded through
                            // ProfileHelper, otherwise the marital-status editor is opened.
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","marital_status")))
                                // The cast accepts null or any ContextWrapper, such as an
                                // Activity. A Context of another class would throw
                                // ClassCastException here. The school and about prompts use the
                                // same cast.
                                ProfileHelper.emptyHelper.setMaritalPromptClosed(localContext as ContextWrapper?)
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","marital_status")))
                                // The EditProperty value goes into the Intent as a Parcelable
                                // extra under REQUEST_CODE_EDIT_PROPERTY_, the key shared by every
                                // editor launch in this method.
                                launcher.launch(Intent(localContext, EditUserPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditProperty.MARITAL_STATUS as Parcelable))
                            }
                        }
                        ProfileResultState.MUSLIM_SCHOOL -> {
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","muslim_school")))
                                ProfileHelper.emptyHelper.setSchoolPromptClosed(localContext as ContextWrapper?)
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","muslim_school")))
                                launcher.launch(Intent(localContext, EditUserPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditProperty.MUSLIM_SCHOOL as Parcelable))
                            }
                        }
                        ProfileResultState.EDUCATION -> {
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","education")))
                                // Education, profession, religious-status and ethnic dismissals
                                // write their flags directly rather than through ProfileHelper.
                                // They lock on ProfileHelper.emptyHelper, so they do not
                                // interleave with the other blocks here that lock the same
                                // instance.
                                synchronized(ProfileHelper.emptyHelper) {
                                    // Falls back to the application context when the fragment is
                                    // detached. If that is null too, the let below skips the write
                                    // and the dismissal is not saved.
                                    if (localContext == null) {
                                        localContext = MyCustomApplication.appContext
                                    }
                                    localContext?.let { context ->
                                        val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                        // Mode 0 is Context.MODE_PRIVATE. Each prompt has its own
                                        // key in the file named by
                                        // preference_file_key_helper_user_data, for example
                                        // CLOSE_PROFILE_EDUCATION_PROMPT.
                                        editor.putBoolean("CLOSE_PROFILE_EDUCATION_PROMPT", true)
                                        // apply updates the in-memory preferences at once and
                                        // writes to disk in the background, so a later read in
                                        // this process already sees true.
                                        editor.apply()
                                    }
                                }
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","education")))
                                launcher.launch(Intent(localContext, EditUserPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditProperty.EDUCATION as Parcelable))
                            }
                        }
                        ProfileResultState.PROFESSION -> {
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","profession")))
                                synchronized(ProfileHelper.emptyHelper) {
                                    if (localContext == null) {
                                        localContext = MyCustomApplication.appContext
                                    }
                                    localContext?.let { context ->
                                        val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                        editor.putBoolean("CLOSE_PROFILE_PROFESSION_PROMPT", true)
                                        editor.apply()
                                    }
                                }
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","profession")))
                                launcher.launch(Intent(localContext, EditUserPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditProperty.PROFESSION as Parcelable))
                            }
                        }
                        ProfileResultState.RELIGIOUS_STATUS -> {
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","religious_status")))
                                synchronized(ProfileHelper.emptyHelper) {
                                    if (localContext == null) {
                                        localContext = MyCustomApplication.appContext
                                    }
                                    localContext?.let { context ->
                                        val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                        editor.putBoolean("CLOSE_PROFILE_RELIGIOUS_PROMPT", true)
                                        editor.apply()
                                    }
                                }
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","religious_status")))
                                // The religious_status prompt opens the editor with
                                // EditProperty.RELIGIOSITY.
                                launcher.launch(Intent(localContext, EditUserPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditProperty.RELIGIOSITY as Parcelable))
                            }
                        }
                        ProfileResultState.ETHNIC -> {
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","ethnic")))
                                synchronized(ProfileHelper.emptyHelper) {
                                    if (localContext == null) {
                                        localContext = MyCustomApplication.appContext
                                    }
                                    localContext?.let { context ->
                                        val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                        editor.putBoolean("CLOSE_PROFILE_ETHNIC_PROMPT", true)
                                        editor.apply()
                                    }
                                }
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","ethnic")))
                                launcher.launch(Intent(localContext, EditUserPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditProperty.ETHNIC as Parcelable))
                            }
                        }
                        ProfileResultState.ABOUT -> {
                            if (closeState) {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","about")))
                                ProfileHelper.emptyHelper.setAboutPromptClosed(localContext as ContextWrapper?)
                            } else {
                                owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","about")))
                                // The about prompt uses the text-property editor and
                                // EditTextProperty.ABOUT instead of EditProperty.
                                launcher.launch(Intent(localContext, EditUserTextPropertyActivity::class.java).putExtra("REQUEST_CODE_EDIT_PROPERTY_", EditTextProperty.ABOUT as Parcelable))
                            }
                        }
                        else -> { }
                    }
                }
                // Runs for every RESULT_INFO_PROFILE result, whether the state was null, the
                // prompt was dismissed or an editor was launched.
                owner.showNextPrompt()
            }
        }

    /**
     * Kind 3 refreshes the profile with the stored credential and kind 4 restarts loading, both
     * regardless of resultCode. Every other kind updates the profile view only on RESULT_OK, so a
     * cancelled result changes nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        when(kind) {
            3 -> {
                result as ActivityResult
                owner.profileManager.handleRefresh(owner.appPreferences.userProfileCredential)
            }
            4 -> {
                result as ActivityResult
                owner.restartLoading()
            }
            else -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    owner.updateProfileView()
                }
            }
        }
    }

    /**
     * Kind 0 handles RESULT_INFO_CHOICE, kind 1 passes the result to handleProfileInfoResult, and
     * any other kind handles RESULT_INFO_PHOTOS. Request keys are compared ignoring case. A key
     * that does not match the branch is dropped without calling showNextPrompt.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(kind) {
            0 -> {
                if (requestKey.equals("RESULT_INFO_CHOICE", ignoreCase = true)) {
                    // Type and answer are read from separate keys of the same bundle, with the
                    // same API-level split as the profile state.
                    val type: ProfileChoiceType? = if (Build.VERSION.SDK_INT >= 33) {
                        result.getSerializable("RESULT_INFO_CHOICE_STATE", ProfileChoiceType::class.java)
                    } else {
                        result.getSerializable("RESULT_INFO_CHOICE_STATE") as? ProfileChoiceType
                    }
                    val answer: ProfileChoiceAnswer? = if (Build.VERSION.SDK_INT >= 33) {
                        result.getSerializable("RESULT_INFO_CHOICE_ANSWER_STATE", ProfileChoiceAnswer::class.java)
                    } else {
                        result.getSerializable("RESULT_INFO_CHOICE_ANSWER_STATE") as? ProfileChoiceAnswer
                    }
                    // Taken once before the branches. A YES or NO answer is queued on this view
                    // model while the cached profile in myProfile is changed in place.
                    val model = owner.profileUpdateCoroutineViewModel
                    var localContext = owner.getContext()
                    val myProfile = owner.profileManager
                    // Both type and answer must be present. If either is null, no flag or profile
                    // change is made, but showNextPrompt still runs.
                    type?.let { rtype -> answer?.let { ranswer ->
                        when (rtype) {
                            // YES and NO set a field on the cached profile when one is loaded,
                            // then enqueue the same boolean. CLOSE only stores a dismissal flag.
                            // For example, HALAL with NO sets isActive to false and calls
                            // enqueueHalalUpdate(false).
                            ProfileChoiceType.HALAL -> {
                                when (ranswer) {
                                    ProfileChoiceAnswer.YES -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","halal")))
                                        // The halal answer is stored in isActive. A null profile
                                        // skips this assignment, but the update is still enqueued.
                                        myProfile.profile?.let { it.isActive = true }
                                        model.enqueueHalalUpdate(true)
                                    }
                                    ProfileChoiceAnswer.NO -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","halal")))
                                        myProfile.profile?.let { it.isActive = false }
                                        model.enqueueHalalUpdate(false)
                                    }
                                    ProfileChoiceAnswer.CLOSE -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","halal")))
                                        // Uses the same locked write as in
                                        // handleProfileInfoResult, with the application context as
                                        // fallback when the fragment is detached.
                                        synchronized(ProfileHelper.emptyHelper) {
                                            if (localContext == null) {
                                                localContext = MyCustomApplication.appContext
                                            }
                                            localContext?.let { context ->
                                                val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                                editor.putBoolean("CLOSE_PROFILE_HALAL_PROMPT", true)
                                                editor.apply()
                                            }
                                        }
                                    }
                                }
                            }
                            ProfileChoiceType.ALCOHOL -> {
                                when (ranswer) {
                                    ProfileChoiceAnswer.YES -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","alcohol")))
                                        // The alcohol answer is stored in isPremium, following the
                                        // same YES and NO pattern.
                                        myProfile.profile?.let { it.isPremium = true }
                                        model.enqueueAlcoholUpdate(true)
                                    }
                                    ProfileChoiceAnswer.NO -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","alcohol")))
                                        myProfile.profile?.let { it.isPremium = false }
                                        model.enqueueAlcoholUpdate(false)
                                    }
                                    ProfileChoiceAnswer.CLOSE -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","alcohol")))
                                        synchronized(ProfileHelper.emptyHelper) {
                                            if (localContext == null) {
                                                localContext = MyCustomApplication.appContext
                                            }
                                            localContext?.let { context ->
                                                val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                                editor.putBoolean("CLOSE_PROFILE_ALCOHOL_PROMPT", true)
                                                editor.apply()
                                            }
                                        }
                                    }
                                }
                            }
                            ProfileChoiceType.CHILDREN -> {
                                when (ranswer) {
                                    ProfileChoiceAnswer.YES -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","has_children")))
                                        // The children answer is stored in isHidden.
                                        myProfile.profile?.let { it.isHidden = true }
                                        model.enqueueChildrenUpdate(true)
                                    }
                                    ProfileChoiceAnswer.NO -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","has_children")))
                                        myProfile.profile?.let { it.isHidden = false }
                                        model.enqueueChildrenUpdate(false)
                                    }
                                    ProfileChoiceAnswer.CLOSE -> {
                                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","has_children")))
                                        synchronized(ProfileHelper.emptyHelper) {
                                            if (localContext == null) {
                                                localContext = MyCustomApplication.appContext
                                            }
                                            localContext?.let { context ->
                                                val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                                editor.putBoolean("CLOSE_PROFILE_CHILDREN_PROMPT", true)
                                                editor.apply()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } }
                    // Reached for every RESULT_INFO_CHOICE result, including one with a null type
                    // or answer.
                    owner.showNextPrompt()
                }
            }
            1 -> {
                handleProfileInfoResult(result, requestKey)
            }
            else -> {
                // Only the close flag is read. When it is false or absent, nothing is stored and
                // only showNextPrompt runs.
                if (requestKey.equals("RESULT_INFO_PHOTOS", ignoreCase = true)) {
                    val closeState =
                        result.getBoolean("RESULT_INFO_PHOTOS_CLOSED")
                    if (closeState) {
                        owner.logEventWithParams("profile_info_closed", mapOf(Pair("property","add_photos")))
                        var localContext = owner.getContext()
                        // Locks the same ProfileHelper.emptyHelper instance as the other dismissal
                        // writes, and falls back to the application context the same way.
                        synchronized(ProfileHelper.emptyHelper) {
                            if (localContext == null) {
                                localContext = MyCustomApplication.appContext
                            }
                            localContext?.let { context ->
                                val editor = context.getSharedPreferences(context.getString(R.string.preference_file_key_helper_user_data), 0).edit()
                                editor.putBoolean("CLOSE_PROFILE_PHOTOS_PROMPT", true)
                                editor.apply()
                            }
                        }
                    }
                    // Runs whether or not the photos prompt was dismissed.
                    owner.showNextPrompt()
                }
            }
        }
    }
}
