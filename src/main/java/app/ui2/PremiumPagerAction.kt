/*
 * Runs a profile-screen action chosen by index when invoked. Most indices refresh the profile
 * view, 0 loads the profile image, and 2 also shows an upload-success toast. Indices 5 and 8
 * return new pager adapters bound to the fragment's child manager and lifecycle, and any other
 * value advances the premium pager.
 */
package app.ui2

import android.widget.Toast
import app.chat.messages.OnboardingPagerAdapter
import app.chat.messages.SecondaryPagerAdapter
import com.sylalor.social.app.valrolix.R

class PremiumPagerAction(private val fragment: ProfileFragment, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index){
            0-> fragment.loadProfileImage()
            1-> fragment.updateProfileView()
            2-> {
                fragment.updateProfileView()
                fragment.context?.run { Toast.makeText(this, R.string.photo_upload_suc_msg, Toast.LENGTH_LONG).show() }
            }
            3-> fragment.updateProfileView()
            4-> fragment.updateProfileView()
            5-> return SecondaryPagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
            6-> fragment.updateProfileView()
            7-> fragment.updateProfileView()
            8-> return OnboardingPagerAdapter(fragment.childFragmentManager,fragment.lifecycle)
            else->{
                // advance to the next page, going back to the first one after the last
                if (fragment.binding!!.premiumViewPager.currentItem < 3) {
                    // Items 0 to 2 step forward by one with animation, so item 1 becomes 2;
                    // binding must be set here, or the !! throws.
                    fragment.binding!!.premiumViewPager.setCurrentItem(fragment.binding!!.premiumViewPager.currentItem +1, true)
                }else if( fragment.binding!!.premiumViewPager.currentItem == 3){
                    // Item 3 counts as the last page and wraps to 0; items above 3 are left
                    // unchanged.
                    fragment.binding!!.premiumViewPager.setCurrentItem(0, true)
                }
            }
        }
        return Unit
    }
}
