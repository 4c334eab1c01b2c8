/*
 * Shows one page of a premium features pager. onCreate reads the page index from the ARG_POSITION
 * argument, and onCreateView inflates the binding and keeps it until onDestroyView. onViewCreated
 * then fills the title, subtitle, icon and background for pages 0 to 3.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.binding.SettingsPremiumPagerBinding
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltPremiumPagerFragment3 as HiltFragmentBase

class PremiumPagerFragment3 : HiltFragmentBase() {

    /**
     * Null when no arguments were given, in which case onViewCreated leaves the layout as
     * inflated.
     */
    private var position: Int? = null

    /**
     * Held only between onCreateView and onDestroyView. The fragment can outlive its view, so the
     * binding is cleared to drop the old views.
     */
    private var binding: SettingsPremiumPagerBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so arguments without ARG_POSITION show page
            // 0.
            position = it.getInt("ARG_POSITION")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        val binding = SettingsPremiumPagerBinding.inflate(inflater,container,false)
        this.binding = binding

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * выставление вьюшек, контента в завимимости от языка, пола и текущей позиции
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops when there is no context or no position. The binding is set here, since
        // onViewCreated runs after onCreateView has assigned it.
        val ctx = context ?: return

        val curPos = this.position ?: return



        // Resource numbers do not follow the page: page 1 uses the _4 strings and page 3 the _2
        // strings, and each page has its own icon and background colour. Positions above 3 leave
        // the layout untouched.
        when (curPos) {

            0 -> {


                binding!!.title.text = getString(R.string.premium_title_1)
                binding!!.subtitle.text = getString(R.string.premium_subtitle_1)
                binding!!.upperIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.icn_premium_premium,
                        null
                    )
                )
                binding!!.root.background = ResourcesCompat.getDrawable(
                    ctx.resources, R.drawable.background_premium_purple,
                    null
                )


            }
            1 -> {


                binding!!.title.text = getString(R.string.premium_title_4)
                binding!!.subtitle.text = getString(R.string.premium_subtitle_4)
                binding!!.upperIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.icn_premium_likes, null
                    )
                )

                binding!!.root.background = ResourcesCompat.getDrawable(
                    ctx.resources, R.drawable.background_premium_violet,
                    null
                )

            }

            2 -> {


                binding!!.title.text = getString(R.string.premium_title_3)
                binding!!.subtitle.text = getString(R.string.premium_subtitle_3)
                binding!!.upperIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.icn_premium_rewind,
                        null
                    )
                )
                binding!!.root.background = ResourcesCompat.getDrawable(
                    ctx.resources, R.drawable.background_premium_blue,
                    null
                )


            }


            3 -> {

                // подзаголовок зависит от пола пользователя
                binding!!.title.text = getString(R.string.premium_title_2)
                // Only a gender equal to "f", ignoring case, picks the female subtitle; any other
                // value shows the default one.
                if (appPreferences.getGender().equals("f", ignoreCase = true)) {
                    binding!!.subtitle.text = getString(R.string.premium_subtitle_2_f)
                } else {
                    binding!!.subtitle.text = getString(R.string.premium_subtitle_2)
                }
                binding!!.upperIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        ctx.resources, R.drawable.icn_premium_location,
                        null
                    )
                )
                binding!!.root.background = ResourcesCompat.getDrawable(
                    ctx.resources,
                    R.drawable.background_premium_orange,
                    null
                )
            }

            else -> {
            }
        }
    }

    companion object
}
