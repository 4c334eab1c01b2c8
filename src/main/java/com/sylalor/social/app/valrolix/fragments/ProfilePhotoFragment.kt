/*
 * Runs the add-first-photo step and shows whether the user's profile photos are blurred. onCreate
 * logs the screen and seeds the activity-scoped blurred flag from the saved profile. onCreateView
 * checks the layout and builds the binding. onViewCreated sets example images by gender, wires the
 * choose button and syncs the visibility switch. Three activity-result launchers pass their
 * results to ProfilePhotoResultHandler. Upload outcomes arrive through onUploadReset, which logs
 * and shows an error toast, and onPhotoEntityReady, which logs, marks the photo step finished and
 * launches a coroutine.
 */
package com.sylalor.social.app.valrolix.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.callbacks2.StateObserver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.customviews.TopCropImageView
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.ProfilePhotoViewModel
import app.binding.ProfilePhotoBinding
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as m_2
import kotlinx.coroutines.launch
import listeners.PhotoVisibilityListener
import app.ui2.FragmentClickListener
import app.ui2.ProfilePhotoResultHandler
import app.ui2.profilePhotoCoroutine

class ProfilePhotoFragment : HiltProfilePhotoFragment() {

    /**
     * Activity-scoped, so blurredPhotos and loading are shared with other fragments of the same
     * activity and survive this fragment's recreation.
     */
    val viewModel5: ProfilePhotoViewModel by activityViewModels()
    private val visibilityObserver = StateObserver(this, 11)
    var binding: ProfilePhotoBinding? = null
    /**
     * Result launchers must be registered before the fragment is STARTED, which property
     * initializers satisfy; all three use StartActivityForResult and differ only in the handler
     * index 0, 1 or 2.
     */
    private val pickImageLauncher =
        this.registerForActivityResult(m_2(), ProfilePhotoResultHandler(this, 0))
    private val takePhotoLauncher =
        this.registerForActivityResult(m_2(), ProfilePhotoResultHandler(this, 1))

    private val cropImageLauncher =
        this.registerForActivityResult(m_2(), ProfilePhotoResultHandler(this, 2))

    override fun onUploadReset() {
        // The event is logged even when the fragment is detached; only the toast needs a context.
        logEventWithUserInfo("add_first_photo_err")
        context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG).show() }
    }

    override fun onPhotoEntityReady(intent: Intent, photo: PhotoParcelableEntity) {
        logEventWithUserInfo("add_first_photo_succ")
        // The finished flag is stored before the coroutine starts, so it is kept even if the
        // fragment is destroyed and the coroutine cancelled.
        appPreferences.setProfileCreatedPhotoFinished()
        lifecycleScope.launch {
            profilePhotoCoroutine()
        }
    }

    fun updatePhotoVisibility(blurredPhotos: Boolean) {
        // Returns before touching views when detached, since getString and ContextCompat.getColor
        // both need a context; when attached, the binding must still exist.
        val context = context ?: return
        binding!!.apply {
            // true gives the blurred strings with a red subtitle; false gives the visible strings
            // with a text_gray subtitle.
            if (blurredPhotos) {
                photosVisibleTitleTextView.text = getString(R.string.photos_blurred)
                photosVisibleSubtitleTextView.text = getString(R.string.your_profile_blurred)
                photosVisibleSubtitleTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
            } else {
                photosVisibleTitleTextView.text = getString(R.string.photos_visible)
                photosVisibleSubtitleTextView.text = getString(R.string.your_profile_visible)
                photosVisibleSubtitleTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_gray
                    )
                )
            }
        }
    }

    fun setupVisibilitySwitch() {
        // Text is set from the same flag the switch gets, so label and switch agree.
        updatePhotoVisibility(viewModel5.blurredPhotos)
        binding!!.apply {
            // isChecked is set before the checked-change listener is attached, so this initial
            // sync never reaches PhotoVisibilityListener; checked means blurred.
            photosVisibleSwitchView.setOnClickListener(null)
            photosVisibleSwitchView.isChecked = viewModel5.blurredPhotos
            photosVisibleSwitchView.setOnCheckedChangeListener(
                PhotoVisibilityListener(
                    this@ProfilePhotoFragment,
                    3
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEventWithUserInfo("opened_add_first_photo_screen")
        // The flag is copied only when both profile and isSaved are non-null; otherwise
        // blurredPhotos keeps its value in the view model.
        if (profileManager.profile != null) {
            profileManager.profile!!.isSaved?.let {
                viewModel5.blurredPhotos = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_profile_photo, container, false)

        // Every listed view is required; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val leftImage = requireChild<TopCropImageView>(R.id.left_image)
        requireChild<ConstraintLayout>(R.id.left_image_root)
        requireChild<ConstraintLayout>(R.id.middle_text_root)
        requireChild<ConstraintLayout>(R.id.photos_root)
        requireChild<ConstraintLayout>(R.id.photos_visible_root)
        val photosVisibleSubtitleTextView =
            requireChild<AppCompatTextView>(R.id.photos_visible_subtitle_text_view)
        val photosVisibleSwitchView = requireChild<SwitchCompat>(R.id.photos_visible_switch_view)
        val photosVisibleTitleTextView =
            requireChild<AppCompatTextView>(R.id.photos_visible_title_text_view)
        val profilePhotoChooseButton = requireChild<AppCompatButton>(R.id.profile_photo_choose_button)
        requireChild<AppCompatTextView>(R.id.profile_photo_subtitle)
        requireChild<AppCompatTextView>(R.id.profile_photo_title)
        val rightImage = requireChild<TopCropImageView>(R.id.right_image)
        requireChild<ConstraintLayout>(R.id.right_image_root)
        requireChild<ConstraintLayout>(R.id.root_normal)

        // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
        binding = ProfilePhotoBinding(
            rootView as ConstraintLayout,
            leftImage,
            photosVisibleSubtitleTextView,
            photosVisibleSwitchView,
            photosVisibleTitleTextView,
            profilePhotoChooseButton,
            rightImage
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references after the view is destroyed; the fragment may get a new view
        // later.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.apply {
            // The listener from setupVisibilitySwitch is attached by now, so if blurredPhotos
            // changed while paused, this assignment reaches it as a user toggle would.
            photosVisibleSwitchView.isChecked = viewModel5.blurredPhotos
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Each image then draws only inside its view's outline.
            leftImage.clipToOutline = true
            rightImage.clipToOutline = true
            // Both tests are case-insensitive prefix checks: "Male" picks the man images, "female"
            // the woman images, and a value starting with neither keeps the images from the
            // layout.
            if (appPreferences.gender.startsWith("m", true)) {
                leftImage.setImageResource(R.drawable.icon_photo_man_good)
                rightImage.setImageResource(R.drawable.icon_photo_man_bad)
            }
            if (appPreferences.gender.startsWith("f", true)) {
                leftImage.setImageResource(R.drawable.icon_photo_woman_good)
                rightImage.setImageResource(R.drawable.icon_photo_woman_bad)
            }
            profilePhotoChooseButton.setOnClickListener(
                FragmentClickListener(
                    this@ProfilePhotoFragment,
                    2
                )
            )
        }
        // The switch is synced before loading is observed; that observer is tied to
        // viewLifecycleOwner and is removed with the view.
        setupVisibilitySwitch()
        viewModel5.loading.observe(viewLifecycleOwner, visibilityObserver)
    }
}
