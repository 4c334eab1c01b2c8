/*
 * Shows one GIF whose details come from the activity-scoped MessagesGiphyViewModel when the view
 * is created, and loads it into firstImage with Glide behind a gold loading spinner. The view
 * model's giphyId goes to searchQuery, giphyUrl to gifUrl, giphyWidth to pageOffset and
 * giphyHeight to pageLimit. Taps on secondImage go to a DispatchingClickListener built on this
 * fragment.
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
import app.binding.TwoImageBinding
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewModel
import app.ui.listeners.DispatchingClickListener

/**
 * A message screen to display a giphy.
 */
class MessagesGiphyFragment : MessagesGiphyFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses in onViewCreated hold only
     * while the view exists.
     */
    private var binding: TwoImageBinding? = null
    var searchQuery: String? = null
    var gifUrl: String? = null
    var pageOffset = 0
    var pageLimit = 0
    private val viewModel: MessagesGiphyViewModel by activityViewModels()

    /**
     * Used when the android system calls the fragment's onCreateView function.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_messages_giphy, container, false)
        this.binding = TwoImageBinding.bind(rootView)
        return rootView
    }

    /**
     * Used when the android system calls the fragment's onDestroyView function.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Used when the android system calls the fragment's onViewCreated function.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.searchQuery = viewModel.giphyId
        this.gifUrl = viewModel.giphyUrl
        this.pageOffset = viewModel.giphyWidth
        this.pageLimit = viewModel.giphyHeight

        // With a null URL or no context, nothing is loaded; the click listener below is attached
        // either way.
        this.gifUrl?.let { gifUrl ->

            context?.let { ctx ->

                val circularProgressDrawable = CircularProgressDrawable(ctx)
                val displayMetrics = resources.displayMetrics
                // applyDimension converts dp to pixels for the screen density: at density 2.0 the
                // 6dp stroke becomes 12px and the 30dp radius becomes 60px.
                circularProgressDrawable.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    6f, displayMetrics)
                circularProgressDrawable.centerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    30f, displayMetrics)
                // Passing one colour three times keeps the spinner gold instead of cycling
                // colours.
                circularProgressDrawable.setColorSchemeColors(
                    ContextCompat.getColor(ctx, R.color.gold),
                    ContextCompat.getColor(ctx, R.color.gold),
                    ContextCompat.getColor(ctx, R.color.gold)
                )
                // The drawable animates only after start(); Glide shows it until the GIF is ready.
                circularProgressDrawable.start()

                // Glide.with(this) ties the request to this fragment's lifecycle.
                Glide.with(this)
                    .load(gifUrl)
                    .placeholder(circularProgressDrawable)
                    .into(binding!!.firstImage)
            }
        }

        binding!!.secondImage.setOnClickListener(
            DispatchingClickListener(this, 28)
        )
    }
}
