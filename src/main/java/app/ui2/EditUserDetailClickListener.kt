/*
 * Handles taps on the profile edit screen using a fixed action code chosen at construction, so one
 * listener class serves every row. Most codes log an "edit_user_detail_clicked" event naming the
 * property, then launch an editor activity through the fragment's cropLauncher2. That launch
 * passes the property kind and, where the profile has one, its current value. Code 0 instead logs
 * and starts a background upload, and code 5 opens verification through the activity without
 * logging. The listener keeps no state of its own: the fragment's loggers, launcher and
 * profileManager are read at click time, so the values sent are those current when the row is
 * tapped.
 */
package app.ui2

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.sylalor.social.app.valrolix.activities.EditUserBirthdayPropertyActivity
import com.sylalor.social.app.valrolix.activities.EditUserPropertyActivity
import com.sylalor.social.app.valrolix.activities.EditUserTextPropertyActivity
import com.sylalor.social.app.valrolix.activities.VerifyActivity
import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty
import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

/**
 * action selects the branch in onClick; values 0 to 12 each have their own branch and every other
 * value, negative ones included, falls to the muslim-school editor.
 */
class EditUserDetailClickListener(
    val fragment: EditUserDetailFragment, val action: Int
) : View.OnClickListener {
    /**
     * The clicked view v is ignored; behaviour depends only on action.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.logEventWithUserInfo("edit_user_detail_add_button_clicked")
                // The add button logs with user info first, then hands off to the fragment's
                // uploadInBackground; no editor is launched here.
                fragment.uploadInBackground()
            }
            1 -> {
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "ethnic"
                    )
                )
                // Editor launches go through cropLauncher2, so their results return to the
                // callback the fragment registered for that launcher, not to this listener.
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    // The cast picks Intent's Parcelable overload of putExtra; the key ending in
                    // an underscore tells the editor which property it is editing.
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.ETHNIC as Parcelable
                    )
                    // Only a non-null current value is sent; with no profile or no ethnicity the
                    // editor starts with no value extra at all.
                    fragment.profileManager.profile?.ethnicity?.let { ethnic ->
                        putExtra(
                            "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                            ethnic as Parcelable
                        )
                    }
                })
            }
            2 -> {
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "marital_status"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.MARITAL_STATUS as Parcelable
                    )
                    // Same pattern as code 1: the value extra is added only when both the profile
                    // and the field are non-null.
                    fragment.profileManager.profile?.maritalStatus?.let { status ->
                        putExtra(
                            "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                            status as Parcelable
                        )
                    }
                })
            }
            3 -> {
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "name"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserTextPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditTextProperty.NAME as Parcelable
                    )
                    // Text editors get the value as a String; unlike the enum cases, this extra is
                    // put even when the profile or username is null, and then it holds a null
                    // String.
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                        fragment.profileManager.profile?.username
                    )
                })
            }
            4 -> {

                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "halal"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.HALAL as Parcelable
                    )
                    // Boolean fields travel as the strings "True" or "False"; for example, true
                    // gives "True", while a null Boolean or a missing profile puts no value extra.
                    fragment.profileManager.profile?.isActive?.let { status ->
                        if (status) {
                            putExtra(
                                "REQUEST_CODE_EDIT_PROPERTY_VALUE", "True"
                            )

                        } else {
                            putExtra(
                                "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                                "False"
                            )
                        }
                    }
                })
            }
            5 -> {
                // Verification starts through the host activity instead of cropLauncher2, so no
                // result comes back through the fragment's launcher, and no click event is logged;
                // with no attached activity the safe call skips the launch.
                val verifyIntent = Intent(fragment.context, VerifyActivity::class.java)
                fragment.activity?.startActivity(verifyIntent)
            }
            6 -> {

                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "alcohol"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.ALCOHOL as Parcelable
                    )
                    // Same string encoding as code 4: true gives "True", false gives "False", and
                    // null leaves the value extra out.
                    fragment.profileManager.profile?.isPremium?.let { status ->
                        if (status) {
                            putExtra(
                                "REQUEST_CODE_EDIT_PROPERTY_VALUE", "True"
                            )

                        } else {
                            putExtra(
                                "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                                "False"
                            )
                        }
                    }
                })
            }
            7 -> {

                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "birthday"
                    )
                )
                // The birthday editor gets no extras: neither a property kind nor a current value
                // is passed.
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserBirthdayPropertyActivity::class.java))
            }
            8 -> {
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "religiosity"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.RELIGIOSITY as Parcelable
                    )
                    fragment.profileManager.profile?.religiousStatus?.let { status ->
                        putExtra(
                            "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                            status as Parcelable
                        )
                    }
                })
            }
            9 -> {
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "education"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.EDUCATION as Parcelable
                    )
                    // As with the other enum cases, the value is cast to Parcelable and sent only
                    // when non-null.
                    fragment.profileManager.profile?.education?.let { status ->
                        putExtra(
                            "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                            status as Parcelable
                        )
                    }
                })
            }
            10 -> {
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "about"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserTextPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditTextProperty.ABOUT as Parcelable
                    )
                    // The about editor follows the same text-editor path as code 3, with ABOUT in
                    // place of NAME; a null value is still put as a null String.
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                        fragment.profileManager.profile?.location
                    )
                })
            }
            11 -> {

                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "has_children"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.CHILDREN as Parcelable
                    )
                    // Same "True"/"False" encoding as codes 4 and 6; a null flag leaves the value
                    // extra out.
                    fragment.profileManager.profile?.isHidden?.let { status ->
                        if (status) {
                            putExtra(
                                "REQUEST_CODE_EDIT_PROPERTY_VALUE", "True"
                            )

                        } else {
                            putExtra(
                                "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                                "False"
                            )
                        }
                    }
                })
            }
            12 -> {

                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "profession"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.PROFESSION as Parcelable
                    )
                    // Profession follows the enum pattern: the extra is sent only when non-null,
                    // cast to pick the Parcelable overload.
                    fragment.profileManager.profile?.profession?.let { status ->
                        putExtra(
                            "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                            status as Parcelable
                        )
                    }
                })
            }

            else -> {
                // Reached by any action outside 0 to 12, so an unexpected code opens the
                // muslim-school editor instead of doing nothing.
                fragment.logEventWithParams(
                    "edit_user_detail_clicked", mapOf<String, Any>(
                        "property" to "muslim_school"
                    )
                )
                fragment.cropLauncher2.launch(Intent(fragment.context, EditUserPropertyActivity::class.java).apply {
                    putExtra(
                        "REQUEST_CODE_EDIT_PROPERTY_",
                        EditProperty.MUSLIM_SCHOOL as Parcelable
                    )
                    fragment.profileManager.profile?.muslimType?.let { status ->
                        putExtra(
                            "REQUEST_CODE_EDIT_PROPERTY_VALUE",
                            status as Parcelable
                        )
                    }
                })
            }
        }
    }
}
