/*
 * Holds the profile screen's views as fields, so the screen reads them without looking them up
 * again. inflate builds the view tree from the layout and hands it to bind. bind casts the root
 * and fetches each child through required, so a layout that lacks any listed id fails at once with
 * that id's resource name. The arguments are positional, so their order in bind must follow the
 * constructor's order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_main_profile: its root and the views the screen reads, looked up by id.
 */
class ProfileFragmentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootNormal: ConstraintLayout,
    @JvmField val profileImageButton: AppCompatImageView,
    @JvmField val profileTitleIconRoot: ConstraintLayout,
    @JvmField val profileTitleIcon: AppCompatImageView,
    @JvmField val profileName: AppCompatTextView,
    @JvmField val profileSubtitleText: AppCompatTextView,
    @JvmField val profileVerificationPendingRoot: ConstraintLayout,
    @JvmField val profilePhotoButton: AppCompatButton,
    @JvmField val profileEditButton: AppCompatImageView,
    @JvmField val profileSettingsButton: AppCompatImageView,
    @JvmField val infoViewPager: ViewPager2,
    @JvmField val premiumSectionRoot: ConstraintLayout,
    @JvmField val notPremiumInsideRoot: ConstraintLayout,
    @JvmField val isPremiumInsideRoot: ConstraintLayout,
    @JvmField val premiumViewPager: ViewPager2,
    @JvmField val tabLayout: TabLayout,
    @JvmField val premiumButton: AppCompatButton,
    @JvmField val rootError: ConstraintLayout,
    @JvmField val retryButton: AppCompatButton,
    @JvmField val rootProgress: ConstraintLayout
) : ViewBinding {
    /**
     * Returns the same ConstraintLayout as the root field, narrowing ViewBinding's View return
     * type so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileFragmentBinding {
            // Inflates with attachToRoot false even when attaching: a non-null parent only
            // supplies layout params here, and adding the view is left to the next step.
            val view = inflater.inflate(R.layout.fragment_main_profile, parent, false)
            if (attachToParent) {
                // With a null parent the view stays unattached even when attachToParent is true.
                parent?.addView(view)
            }
            // bind runs after any attach, so a failed lookup throws with the view already in the
            // parent.
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): ProfileFragmentBinding {
            // Throws ClassCastException when the layout's top view is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Each required call throws NullPointerException naming the id when that view is
            // absent, so a binding is never built with a missing view.
            return ProfileFragmentBinding(
                root,
                required(rootView, R.id.root_normal),
                required(rootView, R.id.profile_image_button),
                required(rootView, R.id.profile_title_icon_root),
                required(rootView, R.id.profile_title_icon),
                required(rootView, R.id.profile_name),
                required(rootView, R.id.profile_subtitle_text),
                required(rootView, R.id.profile_verification_pending_root),
                required(rootView, R.id.profile_photo_button),
                required(rootView, R.id.profile_edit_button),
                required(rootView, R.id.profile_settings_button),
                required(rootView, R.id.info_view_pager),
                required(rootView, R.id.premium_section_root),
                required(rootView, R.id.not_premium_inside_root),
                required(rootView, R.id.is_premium_inside_root),
                required(rootView, R.id.premium_view_pager),
                required(rootView, R.id.tab_layout),
                required(rootView, R.id.premium_button),
                required(rootView, R.id.root_error),
                required(rootView, R.id.retry_button),
                required(rootView, R.id.root_progress)
            )
        }
    }
}
