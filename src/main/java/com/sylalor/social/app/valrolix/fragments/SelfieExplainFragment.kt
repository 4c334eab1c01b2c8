/*
 * Explains the selfie check before it starts. "Not now" closes the host activity. "Take" asks the
 * base class for camera permission, and once onCameraPermissionGranted runs, it opens
 * SelfieVerificationActivity and finishes the current activity. The subtitle depends on the stored
 * gender preference, and log events mark both the screen opening and a granted permission. A
 * result launcher maps OK and CANCELED results to showCameraPermissionAnswer, where only a granted
 * answer acts.
 */
package com.sylalor.social.app.valrolix.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.SelfieVerificationActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import app.binding.ActionMessageBinding

class SelfieExplainFragment : HiltSelfieExplainFragment() {
    private var binding: ActionMessageBinding? = null
    
    /**
     * AndroidX requires registration before the fragment starts, which a property initializer
     * guarantees.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResultContract()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> showCameraPermissionAnswer(true)
            // Any other result code is ignored.
            Activity.RESULT_CANCELED -> showCameraPermissionAnswer(false)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so recreating only the view does not log again.
        logEventWithUserInfo("opened_selfie_explain_screen")
    }
    
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ActionMessageBinding.bind(
            inflater.inflate(R.layout.fragment_selfie_explain, container, false)
    ).apply { binding = this }.root
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.selfieNotNowButton.setOnClickListener { activity?.finish() }
        binding!!.selfieTakeButton.setOnClickListener { checkCameraPermissionAndContinue() }
        binding!!.selfiePhotoSubtitle.setText(
                if (appPreferences.gender.startsWith("f", true)) getString(R.string.safe_verification_subtitle)
                else getString(R.string.the_selfie_is_only_seen)
        )
    }
    
    /** Asks for the camera; once granted, onCameraPermissionGranted goes on to the selfie. */
    private fun checkCameraPermissionAndContinue() = requestCameraPermission()

    /** The answer brought back from the permission screen: granted goes on to the selfie. */
    private fun showCameraPermissionAnswer(granted: Boolean) {
        // A refusal does nothing, so the screen stays up for another try.
        if (granted) onCameraPermissionGranted()
    }

    /** Back from the screen that asked for the camera: the permission is checked again. */
    fun handleActivityResult() = checkCameraPermissionAndContinue()

    override fun onCameraPermissionGranted() {
        logEventWithUserInfo("selfie_explain_per_succ")
        startActivity(
                Intent(requireContext(), SelfieVerificationActivity::class.java)
        )
        // Finishing means back from verification does not return to this screen.
        activity?.finish()
    }
}
