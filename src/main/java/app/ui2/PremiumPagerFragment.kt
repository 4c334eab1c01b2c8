/*
 * Shows one page of a premium pager, choosing its title, subtitle, icon and background from a
 * position passed in arguments. newInstance stores the position in a Bundle, and onCreate reads it
 * back. onCreateView inflates and keeps the binding, and onViewCreated fills the views for
 * positions 0 to 3. The binding exists only between onCreateView and onDestroyView, so every view
 * access must happen within that window.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.databinding.FragmentPremiumPagerBinding
import com.sylalor.social.app.valrolix.fragments.InjectedFragmentBase

class PremiumPagerFragment : InjectedFragmentBase() {

    /**
     * This is null only when the fragment has no arguments. A Bundle lacking the key makes getInt
     * return 0, which shows the first page.
     */
    private var position: Int? = null

    /**
     * Held only while the view exists, and cleared in onDestroyView so the destroyed view
     * hierarchy is not kept reachable from the fragment.
     */
    private var binding: FragmentPremiumPagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(ARG_POSITION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPremiumPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Context is null when the fragment is detached, and then nothing is filled. ctx supplies
        // the resources for drawables, which are loaded with a null theme.
        context?.let { ctx ->
            when (position) {
                0 -> {
                    // binding!! is non-null here because onViewCreated runs after onCreateView has
                    // assigned it.
                    binding!!.titleTextView.text = getString(R.string.premium_title_1)
                    binding!!.subtitleTextView.text = getString(R.string.premium_subtitle_1)
                    binding!!.upperIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            ctx.resources,
                            R.drawable.icn_premium_premium,
                            null
                        )
                    )
                    binding!!.root.background = ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.background_premium_purple,
                        null
                    )
                }
                1 -> {
                    binding!!.titleTextView.text = getString(R.string.premium_title_4)
                    binding!!.subtitleTextView.text = getString(R.string.premium_subtitle_4)
                    binding!!.upperIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            ctx.resources,
                            R.drawable.icn_premium_likes,
                            null
                        )
                    )
                    binding!!.root.background = ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.background_premium_violet,
                        null
                    )
                }
                2 -> {
                    binding!!.titleTextView.text = getString(R.string.premium_title_3)
                    binding!!.subtitleTextView.text = getString(R.string.premium_subtitle_3)
                    binding!!.upperIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            ctx.resources,
                            R.drawable.icn_premium_rewind,
                            null
                        )
                    )
                    binding!!.root.background = ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.background_premium_blue,
                        null
                    )
                }
                3 -> {
                    binding!!.titleTextView.text = getString(R.string.premium_title_2)
                    // The subtitle depends on the stored gender. Both "f" and "F" select
                    // premium_subtitle_2_f, and any other value uses the default subtitle.
                    if (appPreferences.getGender().equals("f", ignoreCase = true)) {
                        binding!!.subtitleTextView.text = getString(R.string.premium_subtitle_2_f)
                    } else {
                        binding!!.subtitleTextView.text = getString(R.string.premium_subtitle_2)
                    }
                    binding!!.upperIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            ctx.resources,
                            R.drawable.icn_premium_location,
                            null
                        )
                    )
                    binding!!.root.background = ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.background_premium_orange,
                        null
                    )
                }
            }
        }
    }

    companion object {

        private const val ARG_POSITION: String = "ARG_POSITION"

        /**
         * Builds a page for the given position. Keeping the position in arguments lets it survive
         * fragment recreation, which a constructor parameter would not.
         */
        fun newInstance(position: Int): PremiumPagerFragment {
            val fragment = PremiumPagerFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
