/*
 * Fills one page of the premium pager. onCreate reads the page's position from the arguments,
 * onCreateView inflates the layout and builds the binding by hand, and onViewCreated sets that
 * page's title, subtitle, icon and background. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated relies on both earlier steps having run. Positions 0 to 3 each
 * have their own content; any other position, or a null one, keeps the layout as inflated.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.R.id as ViewIds
import com.sylalor.social.app.valrolix.fragments.HiltPremiumPagerFragment2
import app.binding.PremiumPagerBinding

class PremiumPagerFragment2 : HiltPremiumPagerFragment2() {
    /**
     * Null until onCreate runs, and stays null when the fragment has no arguments at all.
     */
    var position: Int? = null
    var binding: PremiumPagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so arguments without ARG_POSITION show
        // the first page; only missing arguments leave position null.
        position = arguments?.getInt("ARG_POSITION")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        val rootView = inflater.inflate(R.layout.fragment_profile_premium_pager, container, false)
        // findChildViewById returns null for an id the layout lacks; the checks below turn each
        // such null into an exception naming that id.
        val bottomLineView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.bottom_line_view)
        val fakeButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, ViewIds.fake_button)
        val subtitleTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, ViewIds.subtitle_text_view)
        val titleTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, ViewIds.title_text_view)
        val upperIconView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, ViewIds.upper_icon_view)
        val upperLineView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.upper_line_view)
        if (bottomLineView == null)
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(ViewIds.bottom_line_view)))
        if (fakeButton == null)
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(ViewIds.fake_button)))
        // A root of any other type makes this cast throw ClassCastException.
        val rootLayout = rootView as ConstraintLayout
        if (subtitleTextView == null)
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(ViewIds.subtitle_text_view)))
        if (titleTextView == null)
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(ViewIds.title_text_view)))
        if (upperIconView == null)
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(ViewIds.upper_icon_view)))
        if (upperLineView == null)
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(ViewIds.upper_line_view)))
        // The root ConstraintLayout fills two of the binding's arguments; onViewCreated reaches it
        // as rootLayout to set the page background.
        binding = PremiumPagerBinding(
            upperIconView,
            subtitleTextView,
            titleTextView,
            rootLayout, rootLayout,
            upperLineView
        )
        return rootLayout

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means any binding!! after onDestroyView throws instead of
        // touching views that were destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing is set, not even the upper line's visibility below.
        context?.let { context ->
            position?.let {
                // The string resource numbers do not follow the positions. Position 0 uses
                // premium_title_1, position 1 uses _4, position 2 uses _3 and position 3 uses _2.
                when (it) {
                    0 -> {
                        // binding!! holds here because onViewCreated runs after onCreateView has
                        // assigned the binding.
                        binding!!.titleTextView.setText(getString(R.string.premium_title_1))
                        binding!!.subtitleTextView.setText(getString(R.string.premium_subtitle_1))
                        binding!!.upperIconView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.icn_premium_premium,
                                null
                            )
                        )
                        // A null theme is passed, so the drawable is resolved from resources
                        // without theme attributes.
                        binding!!.rootLayout.background =
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.background_premium_purple,
                                null
                            )
                    }
                    1 -> {
                        binding!!.titleTextView.setText(getString(R.string.premium_title_4))
                        binding!!.subtitleTextView.setText(getString(R.string.premium_subtitle_4))
                        binding!!.upperIconView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.icn_premium_likes,
                                null
                            )
                        )
                        binding!!.rootLayout.background =
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.background_premium_violet,
                                null
                            )
                    }
                    2 -> {
                        binding!!.titleTextView.setText(getString(R.string.premium_title_3))
                        binding!!.subtitleTextView.setText(getString(R.string.premium_subtitle_3))
                        binding!!.upperIconView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.icn_premium_rewind,
                                null
                            )
                        )
                        binding!!.rootLayout.background =
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.background_premium_blue,
                                null
                            )
                    }
                    3 -> {
                        binding!!.titleTextView.setText(getString(R.string.premium_title_2))
                        // The match ignores case, so "f" or "F" choose the premium_subtitle_2_f
                        // text. Any other stored value chooses premium_subtitle_2.
                        if (this.appPreferences.getGender().equals("f", true)) {
                            binding!!.subtitleTextView.setText(getString(R.string.premium_subtitle_2_f))
                        } else {
                            binding!!.subtitleTextView.setText(getString(R.string.premium_subtitle_2))
                        }
                        binding!!.upperIconView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.icn_premium_location,
                                null
                            )
                        )
                        binding!!.rootLayout.background =
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.background_premium_orange,
                                null
                            )
                    }
                }
            }

            // The flag is a resource value, so it can differ by resource qualifiers. It is checked
            // for every position, including one with no content case above.
            if(resources.getBoolean(R.bool.fragment_main_profile_premium_show_title)) {
                binding!!.upperLineView.visibility = View.VISIBLE
            } else {
                binding!!.upperLineView.visibility = View.GONE
            }
        }
    }
}
