package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.required
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltPremiumPagerFragment2

/**
 * One page of the premium carousel on the profile screen (SecondaryPagerAdapter). The page index,
 * 0 to 3, comes in the ARG_POSITION argument and picks the slide, as on the premium and settings
 * screens' pages (PremiumPagerFragment, PremiumPagerFragment3); this page also has a line above
 * its icon that the layout configuration can hide.
 */
class PremiumPagerFragment2 : HiltPremiumPagerFragment2() {

    /** Null when the fragment has no arguments; a bundle without the key gives the first page. */
    private var position: Int? = null

    private var root: ConstraintLayout? = null
    private var upperLineView: ConstraintLayout? = null
    private var upperIconView: AppCompatImageView? = null
    private var titleTextView: AppCompatTextView? = null
    private var subtitleTextView: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt("ARG_POSITION")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_premium_pager, container, false)

        // Every view the page sets is required; the first missing one is reported by name.
        upperLineView = required(view, R.id.upper_line_view)
        upperIconView = required(view, R.id.upper_icon_view)
        titleTextView = required(view, R.id.title_text_view)
        subtitleTextView = required(view, R.id.subtitle_text_view)
        root = view as ConstraintLayout
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page keeps no views between onDestroyView and the next onCreateView.
        root = null
        upperLineView = null
        upperIconView = null
        titleTextView = null
        subtitleTextView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = context ?: return

        // The page order does not follow the resource numbering: page 1 uses the _4 strings and
        // page 3 the _2 strings. A null position, or one outside 0 to 3, keeps the layout's own.
        when (position) {
            0 -> showSlide(
                getString(R.string.premium_title_1), getString(R.string.premium_subtitle_1),
                R.drawable.icn_premium_premium, R.drawable.background_premium_purple
            )
            1 -> showSlide(
                getString(R.string.premium_title_4), getString(R.string.premium_subtitle_4),
                R.drawable.icn_premium_likes, R.drawable.background_premium_violet
            )
            2 -> showSlide(
                getString(R.string.premium_title_3), getString(R.string.premium_subtitle_3),
                R.drawable.icn_premium_rewind, R.drawable.background_premium_blue
            )
            3 -> showSlide(
                getString(R.string.premium_title_2),
                // "f" in any case gets the female subtitle, any other gender the default one.
                if (appPreferences.getGender().equals("f", ignoreCase = true)) {
                    getString(R.string.premium_subtitle_2_f)
                } else {
                    getString(R.string.premium_subtitle_2)
                },
                R.drawable.icn_premium_location, R.drawable.background_premium_orange
            )
        }

        // The line above the icon follows the configuration's flag, whatever the page.
        upperLineView?.visibility =
            if (ctx.resources.getBoolean(R.bool.fragment_main_profile_premium_show_title)) View.VISIBLE else View.GONE
    }

    private fun showSlide(title: String, subtitle: String, iconRes: Int, backgroundRes: Int) {
        titleTextView?.text = title
        subtitleTextView?.text = subtitle
        upperIconView?.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, null))
        root?.background = ResourcesCompat.getDrawable(resources, backgroundRes, null)
    }
}
