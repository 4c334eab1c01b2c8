/*
 * Shows the verification-failed screen, which switches between its normal, progress and error
 * roots according to the profile manager. onCreateView inflates the layout, checks that every
 * required child exists, and keeps a binding that holds the root, the retry button and the three
 * roots. onViewCreated wires the retry button. onResume can trigger one refresh of the
 * verification status when a stored preference flag asks for it. onDestroyView drops the binding,
 * and any binding!! access after that throws.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R
import kotlinx.coroutines.launch
import app.binding.FragmentVerificationFailedPendingBinding

/**
 * Holds three alternative roots (normal, progress and error), shown one at a time by
 * showState.
 */
class VerificationFailedFragment2 : BaseAnalyticsFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentVerificationFailedPendingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_verification_failed_pending, container, false)
        // Every required child must be present, otherwise the missing id is reported
        var missingId = R.id.error_icon_root
        // Each check records the next id in missingId before testing it, so the exception names
        // the first absent view; for example, if error_title is missing, missingId already holds
        // R.id.error_title when its check fails.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.error_icon_root) != null) {
            missingId = R.id.error_subtitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_subtitle) != null) {
                missingId = R.id.error_title
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_title) != null) {
                    missingId = R.id.retry_button
                    val retryButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.retry_button)
                    if (retryButton != null) {
                        missingId = R.id.root_error
                        val rootError = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_error)
                        if (rootError != null) {
                            missingId = R.id.root_normal
                            val rootNormal = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_normal)
                            if (rootNormal != null) {
                                missingId = R.id.root_progress
                                val rootProgress =
                                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_progress)
                                if (rootProgress != null) {
                                    missingId = R.id.subtitle_text_view
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(
                                            view,
                                            R.id.subtitle_text_view,
                                        ) != null
                                    ) {
                                        missingId = R.id.title_text_view
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.title_text_view,
                                            ) != null
                                        ) {
                                            missingId = R.id.verification_failed_icon
                                            if (ViewBindings.findChildViewById<AppCompatImageView>(
                                                    view,
                                                    R.id.verification_failed_icon,
                                                ) != null
                                            ) {
                                                // The layout root must itself be a ConstraintLayout,
                                                // or this cast throws ClassCastException.
                                                val rootView = view as ConstraintLayout
                                                // Only the root, the retry button and the three
                                                // state roots are kept; the other children are
                                                // checked for presence but not stored.
                                                binding =
                                                    FragmentVerificationFailedPendingBinding(
                                                        rootView,
                                                        retryButton,
                                                        rootError,
                                                        rootNormal,
                                                        rootProgress,
                                                    )
                                                return rootView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, reporting the id's resource name rather than its
        // number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the refresh is launched, so later resumes do not refresh
        // again until the flag is set once more.
        if (appPreferences.isVerificationRefreshNeeded()) {
            appPreferences.setVerificationRefreshNeeded(false)
            lifecycleScope.launch { refreshVerificationStatus() }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to dereference here because onCreateView either assigned the binding or threw.
        val binding = binding!!
        // The retry button is handled by FragmentClickListener with code 5.
        binding.retryButton.setOnClickListener(FragmentClickListener(this, 5))
    }

    fun showState() {
        // The order of the branches sets precedence: a loaded profile shows the normal root even
        // while fetching, fetching without a profile shows progress, and anything else shows the
        // error root.
        when {
            profileManager.profile != null -> {
                binding!!.rootNormal.visibility = View.VISIBLE
                binding!!.rootError.visibility = View.GONE
                binding!!.rootProgress.visibility = View.GONE
            }

            profileManager.fetching -> {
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

    /** Loads the own profile again, whose verification status the screen shows. */
    private fun refreshVerificationStatus() {
        profileManager.handleRefresh(appPreferences.userProfileCredential)
        // showState runs right after handleRefresh returns, so it reflects the profile and
        // fetching state as they stand at that moment.
        showState()
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
