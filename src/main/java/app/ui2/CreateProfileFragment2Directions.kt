package app.ui2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sylalor.social.app.valrolix.R

/**
 * The actions that leave CreateProfileFragment2 in res/xml/create_profile_nav_graph.xml: to the
 * details editor (with whether it was opened during onboarding) and to verification.
 */
class CreateProfileFragment2Directions private constructor() {
    private data class ActionCreateProfileToEditUserDetail(val isOnboarding: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_create_profile_to_edit_user_detail

        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isOnboarding", isOnboarding) }
    }

    companion object {
        fun actionCreateProfileToEditUserDetail(isOnboarding: Boolean): NavDirections =
            ActionCreateProfileToEditUserDetail(isOnboarding)

        fun actionCreateProfileToVerify2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_create_profile_to_verify2)
    }
}
