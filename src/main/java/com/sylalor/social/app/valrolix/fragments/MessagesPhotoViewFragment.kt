/*
 * Displays one photo whose URL comes from imageUrl on the activity-scoped view model, fetched with
 * an Authorization header. onViewCreated builds a gold spinner placeholder, wraps the URL and
 * header map in a GlideUrl (imported as MessageModel) and has Glide load it into the binding's
 * image view. The binding lives from onCreateView to onDestroyView, and opening the screen is
 * passed to logEvent once per fragment creation.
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
import app.binding.ImageTextBinding
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewViewModel
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.GlideUrl as MessageModel

class MessagesPhotoViewFragment : MessagesPhotoViewFragmentBase() {

    val viewModel: MessagesPhotoViewViewModel by activityViewModels()
    var imageUrl: String? = null
    var binding: ImageTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_view_photo_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ImageTextBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment may stay alive; binding must not be used
        // after this until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageUrl = viewModel.imageUrl
        context?.apply ctx@{
            // Both null and empty URLs skip the request, leaving the image view as inflated.
            if (imageUrl != null && imageUrl != "") {
                val circularProgressDrawable = CircularProgressDrawable(this).apply {
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6.0f,
                        resources.displayMetrics
                    )
                    // At density 3.0 this 30dp radius becomes 90px, and the 6dp stroke above 18px.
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
                    // Without start() the placeholder would be drawn as a still arc instead of
                    // spinning.
                    start()
                }

                // Session headers go along with the image request
                val headerMapBuilder = LazyHeaders.Builder()
                // The signed-in user's credential authorizes the private photo.
                headerMapBuilder.addHeader("Authorization", appPreferences.userProfileCredential)
                // The credential string is read when addHeader runs, so a credential changed
                // afterwards does not alter this request's header.
                val headerMap = headerMapBuilder.build()

                // A plain URL string would carry no headers; wrapping it with headerMap is what
                // sends the Authorization header on the fetch.
                Glide.with(this@MessagesPhotoViewFragment)
                    .asDrawable()
                    .load(MessageModel(imageUrl, headerMap))
                    .placeholder(circularProgressDrawable)
                    .into(binding!!.image)
            }
        }
    }
}
