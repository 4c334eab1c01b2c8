/*
 * Shows one GIF: the URL comes from giphyUrl on a view model shared with the host activity, and
 * Glide loads it into the binding's icon view with a gold spinner as placeholder. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated, which runs between them,
 * is what reads it. Opening the screen is passed to logEvent once per fragment creation.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.binding.ImageRowBinding2 as ImageRowBinding
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewViewModel

class MessagesGiphyViewFragment : MessagesGiphyViewFragmentBase() {

    /**
     * activityViewModels scopes this to the host activity, so the value read here outlives this
     * fragment and is shared with any other fragment of that activity asking for the same type.
     */
    val viewModel: MessagesGiphyViewViewModel by activityViewModels()
    var gifUrl: String? = null
    var binding: ImageRowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_view_giphy_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ImageRowBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be freed while the fragment
        // itself stays alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gifUrl = viewModel.giphyUrl
        context?.apply ctx@{
            // Only null skips loading; an empty string still goes to Glide.
            if (gifUrl != null) {
                val circularProgressDrawable = CircularProgressDrawable(this).apply {
                    // applyDimension scales dp by screen density, so on a density-2.0 screen the
                    // 6dp stroke becomes 12px and the 30dp radius 60px.
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6.0f,
                        resources.displayMetrics
                    )
                    centerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30.0f,
                        resources.displayMetrics
                    )
                    // The spinner cycles through these colors; passing gold three times keeps it a
                    // single color.
                    setColorSchemeColors(
                        ContextCompat.getColor(
                            this@ctx,
                            R.color.gold
                        ),
                        ContextCompat.getColor(
                            this@ctx,
                            R.color.gold
                        ),
                        ContextCompat.getColor(
                            this@ctx,
                            R.color.gold
                        )
                    )
                    start()
                }

                // Binding the request to the fragment lets Glide pause and clear it along with the
                // fragment's lifecycle.
                Glide.with(this@MessagesGiphyViewFragment)
                    .load(gifUrl)
                    .placeholder(circularProgressDrawable)
                    .into(binding!!.icon)
            }
        }
    }
}
