/*
 * Shows the failed-verification screen, with its state held in a VerificationFailedViewModel
 * shared with the host activity. On each resume a pending flag in that state is checked and
 * cleared, and if it was set, VerificationPendingActivity is launched for a result.
 * updateErrorVisibility picks one of three root layouts from the view model's error and showRetry.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.internal.common.d_2
import app.binding.VerificationFailedBinding
import com.sylalor.social.app.valrolix.activities.VerificationPendingActivity
import com.sylalor.social.app.valrolix.viewmodels.VerificationFailedViewModel
import kotlinx.coroutines.launch
import app.ui2.NotificationCancelFragment
import app.ui2.VerificationFailedClickListener

class VerificationFailedFragment : NotificationCancelFragment() {

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; registering later, such as in onResume, throws
     * IllegalStateException.
     */
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), d_2(this, 14))

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! read below throws if
     * it runs outside that window.
     */
    var binding: VerificationFailedBinding? = null

    /** The screen's state (VerificationFailedViewModel), shared with its activity. */
    val verifyState: VerificationFailedViewModel by activityViewModels()

    /** The same state, read for the verification waiting for review. */
    val userSession get() = verifyState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VerificationFailedBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (userSession.isPending()) {
            // The flag is cleared before the launch, so when this fragment resumes again after the
            // pending screen returns, that screen is not opened a second time.
            userSession.isPending(false)

            lifecycleScope.launch {
                resultLauncher.launch(
                    VerificationPendingActivity.getStartIntent(
                        requireContext()
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons get a listener built with this fragment, and only the second argument, 0 or
        // 1, tells them apart.
        binding!!.retryButton.setOnClickListener(VerificationFailedClickListener(this, 0))

        binding!!.getVerifiedButton.setOnClickListener(VerificationFailedClickListener(this, 1))
    }

    /**
     * Exactly one of the three roots ends up visible. A non-null error wins over showRetry, so
     * with an error and showRetry true the normal root shows; with no error and showRetry false
     * the error root shows.
     */
    fun updateErrorVisibility() {
        when {
            verifyState.error != null -> {
                binding!!.rootNormal.visibility = View.VISIBLE
                binding!!.rootError.visibility = View.GONE
                binding!!.rootProgress.visibility = View.GONE
            }
            verifyState.showRetry -> {
                binding!!.rootNormal.visibility = View.GONE
                binding!!.rootError.visibility = View.GONE
                binding!!.rootProgress.visibility = View.VISIBLE
            }

            else -> {
                binding!!.rootNormal.visibility = View.GONE
                binding!!.rootError.visibility = View.VISIBLE
                binding!!.rootProgress.visibility = View.GONE
            }
        }
    }
}
