/*
 * Shows a notification-permission prompt with a normal and a denied layout, and then leaves the
 * screen. Allow checks the Android 13 POST_NOTIFICATIONS permission and can request it; the skip
 * buttons and every permission result end in onSkip. onSkip finishes the host activity and opens
 * ProfilePhotoActivity when openProfilePhoto is set on the view model, which is shared with the
 * activity.
 */
package com.sylalor.social.app.valrolix.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.sylalor.social.app.valrolix.activities.ProfilePhotoActivity
import com.sylalor.social.app.valrolix.viewmodels.AllowNotificationViewModel
import app.binding.AllowNotificationBinding

class AllowNotificationFragment : Hilt_AllowNotificationFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    private var binding: AllowNotificationBinding? = null
    /**
     * Scoped to the host activity, so openProfilePhoto is whatever the activity or its other
     * fragments set on the same instance.
     */
    private val viewModel: AllowNotificationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_allow_notification_screen")
    }

    /**
     * Registered as a field initializer so registration happens before the fragment reaches
     * STARTED, as registerForActivityResult requires; the boolean result goes straight to
     * onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding1 =
            AllowNotificationBinding.inflate(inflater, container, false)
        binding = binding1

        return binding1.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.notificationAllowBtn.setOnClickListener { onAllow() }
        binding!!.deniedAllowBtn.setOnClickListener { onAllow() }
        binding!!.notificationSkipBtn.setOnClickListener { onSkip() }
        binding!!.notificationSkipDeniedBtn.setOnClickListener { onSkipDenied() }

        // The screen always starts on the normal layout, even after recreation; the denied layout
        // appears only through the rationale branch of onAllow.
        binding!!.rootNormal.isVisible = true
        binding!!.rootDenied.isVisible = false
    }

    // Before Android 13 notifications need no runtime permission.
    fun onAllow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onPermissionResult(isGranted = true)
        } else {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            when {
                ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED -> {
                    onPermissionResult(isGranted = true)
                }
                // True after an earlier denial; this branch switches to the denied layout and does
                // not launch the system request.
                shouldShowRequestPermissionRationale(permission) -> {
                    binding!!.rootNormal.isVisible = false
                    binding!!.rootDenied.isVisible = true
                }
                else -> {
                    // Opens the system dialog; the answer arrives later and asynchronously in
                    // onPermissionResult.
                    permissionLauncher.launch(permission)
                }
            }
        }
    }

    fun onSkip() {
        activity?.let {
            // The host is finished before the next screen is started, so Back from
            // ProfilePhotoActivity does not return to this prompt.
            it.finish()
            if (viewModel.openProfilePhoto) {
                val intent = Intent(it, ProfilePhotoActivity::class.java)
                // The extra is always false from this screen.
                intent.putExtra("INTENT_OPEN_MORE_PHOTOS", false)
                startActivity(intent)
            }
        }
    }

    /**
     * Does the same as onSkip; it is kept separate only as the denied layout's handler.
     */
    fun onSkipDenied() {
        activity?.let {
            it.finish()
            if (viewModel.openProfilePhoto) {
                val intent = Intent(it, ProfilePhotoActivity::class.java)
                intent.putExtra("INTENT_OPEN_MORE_PHOTOS", false)
                startActivity(intent)
            }
        }
    }

    // The flow continues whether or not the permission was granted.
    private fun onPermissionResult(isGranted: Boolean) {
        onSkip()
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

}
