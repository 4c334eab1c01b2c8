/*
 * Shows a chosen photo in the left image and sets a click handler on the right image. In onCreate
 * the host activity's intent goes to updateFromIntent on the activity-scoped view model.
 * onViewCreated later reads otherPhotoEntity from that same view model, so lifecycle order puts
 * the intent's data in place before the view needs it. A camera path wins over a gallery Uri, and
 * Glide draws whichever is chosen with a gold spinner placeholder. The binding is held only from
 * onCreateView to onDestroyView.
 */
package com.sylalor.social.app.valrolix.fragments

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.binding.TwoImageBinding2 as TwoImageBinding
import app.ui.listeners.DispatchingClickListener
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewModel

class MessagesPhotoFragment : MessagesPhotoFragmentBase() {

    companion object {
        const val defaultRequest = 0
    }

    val viewModel: MessagesPhotoViewModel by activityViewModels()

    /**
     * Non-null only while the view exists; the force-unwraps below rely on onViewCreated running
     * inside that span.
     */
    var binding: TwoImageBinding? = null

    /**
     * Copied from the view model's entity each time the view is created, so they hold the entity's
     * values at that moment and do not follow later changes.
     */
    var cameraPath: String? = null
    var galleryUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when there is no activity or the activity has no intent, leaving the view model
        // as it was.
        activity?.intent?.also { intent ->
            viewModel.updateFromIntent(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return TwoImageBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraPath = viewModel.otherPhotoEntity?.cameraPath
        galleryUri = viewModel.otherPhotoEntity?.galleryPath

        // Example: cameraPath "" with galleryUri set falls to the gallery branch; both absent
        // leaves leftImage as inflated.
        if (cameraPath != null && cameraPath != "") {
            // With no attached context nothing loads, but the right image listener below is still
            // set.
            context?.apply ctx@{
                val circularProgressDrawable = CircularProgressDrawable(this).apply {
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
                    // The drawable only animates once started; an unstarted one draws a still arc
                    // as the placeholder.
                    start()
                }

                Glide.with(this@MessagesPhotoFragment)
                    .load(cameraPath)
                    .placeholder(circularProgressDrawable)
                    .into(binding!!.leftImage)
            }
        } else if (galleryUri != null) {
            context?.apply ctx@{
                val circularProgressDrawable = CircularProgressDrawable(this).apply {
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

                // The gallery source is a Uri loaded as a drawable, while the camera branch hands
                // Glide a path string.
                Glide.with(this@MessagesPhotoFragment)
                    .asDrawable()
                    .load(galleryUri)
                    .placeholder(circularProgressDrawable)
                    .into(binding!!.leftImage)
            }
        }

        // Installed on every view creation, whichever load branch ran above.
        binding!!.rightImage.setOnClickListener(DispatchingClickListener(this, 29))
    }
}
