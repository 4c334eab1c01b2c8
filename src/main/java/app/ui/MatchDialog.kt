/*
 * Shows a match for one BaseUser: the user's first photo, their username and two buttons. onCreate
 * reads the user and an optional close label from arguments. onCreateView finds four views and
 * builds DialogMatchBinding, and onViewCreated fills them, loads the photo with Glide from a URL
 * carrying the cookie query, and attaches click listeners. binding exists only between
 * onCreateView and onDestroyView. amazonPublicCookiesSingleton must be assigned before a user with
 * photos is shown.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.DialogMatchBinding
import app.callbacks.CookieManager as AmazonPublicCookies
import app.chat.messages.ClickActionListener
import app.country.BaseUser
import jp.wasabeef.glide.transformations.BlurTransformation as CornerRadiusTransform
import app.country.Photo
import app.logging.Logger
import app.ui.listeners.DispatchingClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.sylalor.social.app.valrolix.R

class MatchDialog() : InjectedDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host is not a MainActivityHost, the cast failure is logged and listener stays
            // null.
            listener = context as MainActivityHost
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // API 33 adds the typed getSerializable. Older versions use the untyped call with an as?
        // cast, so a value of another type becomes null instead of throwing.
        user = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable("user", BaseUser::class.java)
        } else {
            arguments?.getSerializable("user") as? BaseUser
        }
        // Null when absent; onViewCreated then falls back to the keep_swiping string.
        closeText = arguments?.getString("close_text")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_match, container, false)
        // id always holds the view being looked up, so the single throw at the end names the first
        // missing one. If photo_view is absent, id is R.id.photo_view when it throws.
        var id = R.id.keep_swiping_button
        val keepSwipingButton = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (keepSwipingButton != null) {
            id = R.id.other_name_text_view
            val otherNameTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (otherNameTextView != null) {
                id = R.id.photo_view
                val photoView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (photoView != null) {
                    id = R.id.start_chat_button
                    val startChatButton = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                    if (startChatButton != null) {
                        binding = DialogMatchBinding(
                            view as ConstraintLayout,
                            keepSwipingButton,
                            otherNameTextView,
                            photoView,
                            startChatButton)
                        return view
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having assigned binding before this callback; after onDestroyView
        // it is null.
        val binding = binding!!

        val closeText = closeText ?: getString(R.string.keep_swiping)
        binding.keepSwipingButton.text = closeText

        // Without a user the method returns here: the label is already set, but neither button
        // gets a listener and the name keeps its layout text.
        val user = user ?: return
        // Only the first photo is shown; an empty list skips loading and leaves the image view as
        // laid out.
        if (user.photos.size >= 1) {
            // The first entry must be a Photo or the cast throws; the cookie query string is
            // appended directly to the URL.
            val uri = (user.photos[0] as Photo).url + amazonPublicCookiesSingleton.getCookieQuery()

            val crossFadeFactory = DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()

            val transitionOptions = DrawableTransitionOptions.withCrossFade(crossFadeFactory)

            // isSaved is compared with true, so null counts as not saved. Saved users get
            // BlurTransformation, imported as CornerRadiusTransform, with radius 20 and sampling
            // 2, applied before CenterCrop.
            val transform = if (user.isSaved == true)
                    MultiTransformation(
                        CornerRadiusTransform(20, 2),
                        CenterCrop())
            else MultiTransformation(
                CenterCrop())

            // Caches both the source and the transformed image on disk, cross-fades the result in,
            // and shows the user placeholder until loading finishes.
            Glide.with(binding.photoView.context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(transitionOptions)
                .placeholder(R.drawable.icn_placeholder_user)
                .apply(RequestOptions.bitmapTransform(transform))
                .into(binding.photoView)
        }

        // ClickActionListener receives action code 4, this dialog and the user.
        binding.startChatButton.setOnClickListener(
            ClickActionListener(4, this, user))
        binding.keepSwipingButton.setOnClickListener(DispatchingClickListener(this, 12))

        // A null username leaves the text view's layout text unchanged.
        user.username?.let { binding.otherNameTextView.text = it }
    }

    private var listener: MainActivityHost? = null

    lateinit var amazonPublicCookiesSingleton: AmazonPublicCookies

    private var binding: DialogMatchBinding? = null

    private var user: BaseUser? = null

    var closeText: String? = null

    companion object {
        /**
         * Construction is delegated to UserDialogFactory with the same user and close text.
         */
        @JvmStatic
        fun newInstance(user: BaseUser, closeText: String?): MatchDialog =
            UserDialogFactory.newInstance(user, closeText)
    }
}
