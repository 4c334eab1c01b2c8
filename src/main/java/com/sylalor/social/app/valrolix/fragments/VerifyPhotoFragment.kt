/*
 * Shows a camera photo for verification and lets the user send it, with state kept in an
 * activity-scoped VerifyPhotoViewModel. onCreate copies a PhotoParcelableEntity from the host
 * activity's intent into the view model, and onViewCreated reads it back to decide what to
 * display, so that order matters. Upload state arrives through stateObserver on verifyState while
 * the view exists, and the send button carries its own listener.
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
import com.bumptech.glide.Glide
import androidx.core.content.IntentCompat
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.VerifyPhotoViewModel
import app.binding.VerifyPhotoBinding
import app.ui2.FragmentClickListener
import app.callbacks2.StateObserver

class VerifyPhotoFragment : VerifyPhotoFragmentBase() {

    val viewModel by activityViewModels<VerifyPhotoViewModel>()

    var binding: VerifyPhotoBinding? = null

    /**
     * The upload's progress and outcome: the photo's URL back to the verification, the error toasts,
     * the no-face dialog.
     */
    val stateObserver = StateObserver(this, VERIFY_PHOTO_STATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent("opened_verify_photo_screen")

        // The extra is optional. With no host activity, no intent or no matching parcelable,
        // photoEntity keeps whatever the shared view model already held.
        activity?.intent?.let {
            IntentCompat.getParcelableExtra(
                it,
                "REQUEST_CODE_PHOTO_ORIGIN",
                PhotoParcelableEntity::class.java
            )?.let { photoEntity ->
                viewModel.photoEntity = photoEntity

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VerifyPhotoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer stops before onDestroyView nulls binding.
        viewModel.verifyState.observe(viewLifecycleOwner, stateObserver)

        // Only a CAMERA origin supplies a path. Any other origin, or no entity at all, yields
        // null, so no image is loaded, though the send button is still wired.
        val photoPath =
            if (viewModel.photoEntity?.origin == Origin.CAMERA) {
                viewModel.photoEntity?.cameraPath
            } else {
                null
            }

        if (!photoPath.isNullOrEmpty()) {

            context?.let { ctx ->

                val circularProgressDrawable = CircularProgressDrawable(ctx)
                // The 6dp stroke and 30dp radius are converted to pixels for the current density;
                // at density 2.0 they become 12px and 60px.
                val px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics
                )

                val px2 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics
                )

                circularProgressDrawable.strokeWidth = px
                circularProgressDrawable.centerRadius = px2

                // The same gold is given three times, so the spinner stays gold through its colour
                // cycle.
                circularProgressDrawable.setColorSchemeColors(
                    ContextCompat.getColor(
                        ctx, R.color.gold
                    ), ContextCompat.getColor(
                        ctx, R.color.gold
                    ), ContextCompat.getColor(
                        ctx, R.color.gold
                    )
                )
                // Without start() the placeholder spinner would not animate.
                circularProgressDrawable.start()

                // Glide.with(this) binds the request to this fragment's lifecycle, and the spinner
                // shows until the file loads.
                Glide.with(this)
                    .load(photoPath)
                    .placeholder(circularProgressDrawable)
                    .into(binding!!.photoImageView)
            }
        }

        // Wired whether or not a photo was loaded above.
        binding!!.sendButton.setOnClickListener(FragmentClickListener(this, 7))
    }

    /**
     * Swaps rootLoading for rootPhoto, and binding must still be set when it runs.
     */
    fun showPhoto() {
        binding!!.rootPhoto.visibility = View.VISIBLE
        binding!!.rootLoading.visibility = View.GONE
    }

    private companion object {
        /** StateObserver's kind for this screen (any kind it has no other branch for). */
        const val VERIFY_PHOTO_STATE = 15
    }
}
