/*
 * Runs a two-step photo verification followed by a finished step, driven by actualState in an
 * activity-scoped VerifyViewModel. When the view is created, the fragment asks the view model to
 * refresh if photo versions or the verification id are missing, or draws straight from what the
 * view model already holds. refreshState and submitState are then observed for the view's
 * lifetime. updateContent draws the current step, and handleBack walks the steps backwards,
 * finishing the activity from the first one. Photo results come back through onPhotoEntityReady,
 * which passes the returned string to verifyPhotoUploadCoroutine.
 */
package com.sylalor.social.app.valrolix.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui2.verifyPhotoUploadCoroutine
import com.google.firebase.crashlytics.internal.common.d_2
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel
import app.binding.VerifyBinding
import kotlinx.coroutines.launch
import verification.UserDataListener
import app.ui2.FragmentClickListener
import app.ui2.VerifyStateObserver
import java.security.SecureRandom

class VerifyFragment : VerifyFragmentBase() {

    /**
     * Drawn once per instance in 0..99999 and appended to KEY_VERIFY_FRAGMENT. For example, 4217
     * gives the key "key_verify_fragment4217", so onCreate and onDestroy address the same listener
     * entry.
     */
    val requestId = SecureRandom().nextInt(100000)

    val viewModel: VerifyViewModel by activityViewModels()

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), d_2(this, 15))

    val resultCallback = UserDataListener(this, 8)

    var binding: VerifyBinding? = null

    private val stateObserver = VerifyStateObserver(this, 0)

    private val photoObserver = VerifyStateObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent("opened_verify_screen")

        cookieManager.addListener(KEY_VERIFY_FRAGMENT + requestId, resultCallback)

        // The refresh with the stored credential runs only when isValid reports false.
        if (!cookieManager.isValid()) {
            cookieManager.refresh(appPreferences.userProfileCredential)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VerifyBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // This uses the same key as onCreate because requestId is fixed for the instance. The
        // removal is paired with onCreate rather than with the view callbacks, so the listener
        // stays in place while the fragment exists, even without a view.
        cookieManager.removeListener(KEY_VERIFY_FRAGMENT + requestId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.verifyPhoto.clipToOutline = true

        // All three values feed the thumbnail URLs and the step, so if any is null the screen
        // stays on loading until the refresh reports through stateObserver. Because the view model
        // is activity-scoped, a recreated view skips the refresh when the values are already set.
        if (viewModel.photoVersion1 == null || viewModel.photoVersion2 == null || viewModel.verificationId == null) {
            showLoading()
            viewModel.refresh()

        } else {
            updateContent()
            showContent()
        }

        // Observed with viewLifecycleOwner, so the observers are dropped at onDestroyView, before
        // binding is nulled.
        viewModel.refreshState.observe(viewLifecycleOwner, stateObserver)
        viewModel.submitState.observe(viewLifecycleOwner, photoObserver)
    }

    /**
     * Each back press moves one step back. FIRST_PHOTO ends the activity with DEFAULT_RESULT.
     * SECOND_PHOTO returns to FIRST_PHOTO and clears both photo URLs. FINISHED returns to
     * SECOND_PHOTO and clears only the second URL. Any other state is ignored.
     */
    fun handleBack() {
        when (viewModel.actualState) {

            VerifyViewModel.ActualState.FIRST_PHOTO -> {

                activity?.setResult(DEFAULT_RESULT)
                activity?.finish()
            }

            VerifyViewModel.ActualState.SECOND_PHOTO -> {
                viewModel.actualState = VerifyViewModel.ActualState.FIRST_PHOTO
                viewModel.firstPhotoUrl = null
                viewModel.secondPhotoUrl = null
                showContent()
                updateContent()
            }

            VerifyViewModel.ActualState.FINISHED -> {

                viewModel.actualState = VerifyViewModel.ActualState.SECOND_PHOTO
                viewModel.secondPhotoUrl = null
                showContent()
                updateContent()
            }

            else -> {

            }
        }
    }

    /**
     * Both photo steps build the thumbnail URL the same way; only the last segment differs. The
     * first step uses hashId and the second uses header, e.g. userId 42 and hashId "abc" give
     * ".../ver_42_abc.png" plus the store's params. The photo CDN's address is the system property
     * photos.cdn.url where it is set.
     */
    fun updateContent() {

        // The two photo steps differ only in the "1/2" or "2/2" title argument and in whether
        // photoVersion1 or photoVersion2 is used. FINISHED hides the photo and shows the icon with
        // the completion texts. Any other state leaves the views as they were.
        when (viewModel.actualState) {

            VerifyViewModel.ActualState.FIRST_PHOTO -> {

                binding!!.actionButton.text = getString(R.string.take_a_photo)
                binding!!.verifyTitleText.text = getString(R.string.make_a_gesture, "1/2")
                binding!!.verifySubtitleText.text =
                    getString(R.string.make_a_gesture_text)

                // Without a context only the image work is skipped; the texts above are already
                // set.
                context?.let { ctx ->
                    binding!!.verifyIcon.visibility = View.GONE
                    binding!!.verifyPhoto.visibility = View.VISIBLE

                    binding!!.verifyPhoto.clipToOutline = true

                    binding!!.verifyPhoto.setImageDrawable(null)

                    // With userId 42, photoVersion1 "v7" and no photos.cdn.url property, this
                    // yields the default base followed by
                    // public_photos/_verification_thumb/ver_42_v7.png and then whatever
                    // getCookieQuery returns.
                    val url = System.getProperty("photos.cdn.url", "https://photos-cdn.example/") + "public_photos/_verification_thumb/ver_" +
                            appPreferences.userId + "_" + viewModel.photoVersion1 + ".png" + cookieManager.getCookieQuery()

                    // DiskCacheStrategy.ALL keeps both the downloaded file and the
                    // FitCenter-transformed result on disk.
                    Glide.with(ctx)
                        .load(url)
                        .transform(FitCenter())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.icn_verify_user_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding!!.verifyPhoto)
                }
            }

            VerifyViewModel.ActualState.SECOND_PHOTO -> {

                binding!!.actionButton.text = getString(R.string.take_a_photo)
                binding!!.verifyTitleText.text = getString(R.string.make_a_gesture, "2/2")
                binding!!.verifySubtitleText.text =
                    getString(R.string.make_a_gesture_text)

                context?.let { ctx ->
                    binding!!.verifyIcon.visibility = View.GONE
                    binding!!.verifyPhoto.visibility = View.VISIBLE

                    binding!!.verifyPhoto.clipToOutline = true

                    binding!!.verifyPhoto.setImageDrawable(null)

                    val url = System.getProperty("photos.cdn.url", "https://photos-cdn.example/") + "public_photos/_verification_thumb/ver_" +
                            appPreferences.userId + "_" + viewModel.photoVersion2 + ".png" + cookieManager.getCookieQuery()

                    Glide.with(ctx)
                        .load(url)
                        .transform(FitCenter())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.icn_verify_user_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding!!.verifyPhoto)
                }
            }

            VerifyViewModel.ActualState.FINISHED -> {

                binding!!.verifyPhoto.visibility = View.GONE
                binding!!.verifyIcon.visibility = View.VISIBLE
                binding!!.actionButton.text = getString(R.string.verify_complete)
                binding!!.verifyTitleText.text = getString(R.string.verify_complete_title)
                binding!!.verifySubtitleText.text =
                    getString(R.string.verify_complete_subtitle)
            }

            else -> {
            }
        }

        // Set after the when on every call, so the action button has this listener whatever the
        // state.
        binding!!.actionButton.setOnClickListener(FragmentClickListener(this, 6))
    }

    /** Back from the photo screen: the step the view model is now at is shown. */
    fun handleActivityResult() {
        updateContent()
        showContent()
    }

    fun showContent() {
        binding!!.rootContent.visibility = View.VISIBLE
        binding!!.rootLoading.visibility = View.GONE
    }

    fun showLoading() {
        binding!!.rootContent.visibility = View.GONE
        binding!!.rootLoading.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Passed to setResult when back is pressed on the first step; 0 is the same value as
         * Activity.RESULT_CANCELED.
         */
        const val DEFAULT_RESULT = 0

        private const val KEY_VERIFY_FRAGMENT = "key_verify_fragment"
    }

    override fun onUploadReset() {

        // The generic error toast appears only while the fragment is attached; with a null context
        // nothing is reported.
        context?.let {
            Toast.makeText(
                it,
                R.string.error_general,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onPhotoEntityReady(data: Intent, photoEntity: PhotoParcelableEntity) {
        val result = data.getStringExtra("RESULT_CODE_PHOTO")
        // A missing RESULT_CODE_PHOTO extra ends here, with no upload and no message.
        if (result != null) {

            // lifecycleScope cancels the upload coroutine if the fragment is destroyed before it
            // completes.
            lifecycleScope.launch {
                verifyPhotoUploadCoroutine(this@VerifyFragment, result)
            }
        }
    }
}
