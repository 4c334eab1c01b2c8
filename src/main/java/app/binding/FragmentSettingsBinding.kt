/*
 * Binds the settings screen: a premium section with a pager, tab layout and buttons, then a row
 * container for each setting such as distance, notifications, sharing, policy, terms, logout,
 * account deletion and country, ending with a version text. inflate creates the layout detached,
 * adds it to the parent if asked, then hands it to bind. bind can also be used on a root that was
 * inflated elsewhere.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_settings: its root and the views the screen reads, looked up by id.
 */
class FragmentSettingsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val premiumSectionRoot: ConstraintLayout,
    @JvmField val premiumViewPager: ViewPager2,
    @JvmField val tabLayout: TabLayout,
    @JvmField val premiumButton: AppCompatButton,
    @JvmField val reviewNowButton: AppCompatButton,
    @JvmField val distanceRootView: ConstraintLayout,
    @JvmField val distanceSubtitleText: AppCompatTextView,
    @JvmField val notificationRootView: ConstraintLayout,
    @JvmField val notificationSwitchView: SwitchCompat,
    @JvmField val shareAppRootView: ConstraintLayout,
    @JvmField val privacyPolicyRootView: ConstraintLayout,
    @JvmField val termsOfUseRootView: ConstraintLayout,
    @JvmField val logoutRootView: ConstraintLayout,
    @JvmField val deleteAccountRootView: ConstraintLayout,
    @JvmField val firebaseCountryRootView: ConstraintLayout,
    @JvmField val versionTextView: AppCompatTextView
) : ViewBinding {
    /**
     * Narrows the root type to ConstraintLayout for callers.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Static for Java callers, which invoke it on the class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsBinding {
            // attachToRoot false defers attaching; a non-null parent still provides layout params.
            val view = inflater.inflate(R.layout.fragment_settings, parent, false)
            if (attachToParent) {
                // Runs only with attachToParent true and a non-null parent.
                parent?.addView(view)
            }
            // The returned binding's root is the view just inflated.
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSettingsBinding {
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Seventeen positional arguments; order must track the constructor. Many are
            // ConstraintLayout rows, so a swapped id compiles yet binds the wrong row.
            return FragmentSettingsBinding(
                root,
                required(rootView, R.id.premium_section_root),
                required(rootView, R.id.premium_view_pager),
                required(rootView, R.id.tab_layout),
                required(rootView, R.id.premium_button),
                required(rootView, R.id.review_now_button),
                required(rootView, R.id.distance_root_view),
                required(rootView, R.id.distance_subtitle_text),
                required(rootView, R.id.notification_root_view),
                required(rootView, R.id.notification_switch_view),
                required(rootView, R.id.share_app_root_view),
                required(rootView, R.id.privacy_policy_root_view),
                required(rootView, R.id.terms_of_use_root_view),
                required(rootView, R.id.logout_root_view),
                required(rootView, R.id.delete_account_root_view),
                required(rootView, R.id.firebase_country_root_view),
                required(rootView, R.id.version_text_view)
            )
        }
    }
}
