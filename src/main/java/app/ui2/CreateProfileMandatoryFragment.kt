/*
 * Shows a single-button screen whose label follows how far profile setup has got, and hands the
 * button's clicks to a shared dispatcher. The view binding exists only between onCreateView and
 * onDestroyView. The label is refreshed when the view is created and again on every resume, so
 * preference flags changed on other screens show up on return.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SingleButtonBinding2
import app.ui.listeners.DispatchingClickListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltCreateProfileMandatoryFragment as HiltFragmentBaseI

class CreateProfileMandatoryFragment: HiltFragmentBaseI() {
    /**
     * Non-null only while the view exists; the !! accesses below assume they run inside that
     * window.
     */
    private var binding: SingleButtonBinding2? = null
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so once per fragment instance rather than each time the view is
        // rebuilt.
        logEvent("opened_no_photo_swipe_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_create_profile_mandatory, container, false)
        val _binding = SingleButtonBinding2

            .bind(root)
        binding = _binding
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        updateButtonText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        // The click is passed to DispatchingClickListener with the code 21, and that listener
        // decides what happens.
        binding.button.setOnClickListener(
            DispatchingClickListener(
                this,
                21
            )
        )

        updateButtonText()
    }

    fun updateButtonText() {
        // Checks run in order: an unfinished photo step gives the create label, otherwise an
        // unfinished info step gives the complete label, otherwise the verification label.
        when {
            !appPreferences.profileCreatedPhotoFinished -> binding!!.button.text = getString(R.string.create_profile)
            !appPreferences.profileCreatedInfoFinished -> binding!!.button.text = getString(R.string.complete_profile)
            else -> binding!!.button.text = getString(R.string.get_verified)
        }
    }
}
