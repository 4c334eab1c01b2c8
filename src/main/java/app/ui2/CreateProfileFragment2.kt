/*
 * Shows one button and one text line that guide profile setup, choosing labels and the navigation
 * target from two stored progress flags. Labels are refreshed when the view is created and on
 * every resume, so flags changed on other screens show on return.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ButtonImageTextBinding
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltCreateProfileFragment2 as HiltFragmentBaseH
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import kotlinx.coroutines.launch

class CreateProfileFragment2 : HiltFragmentBaseH() {
    private var _binding: ButtonImageTextBinding? = null

    /**
     * Non-null accessor; throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    internal val viewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEventWithUserInfo("opened_no_photo_swipe_screen")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = ButtonImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        updateViewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            button.setOnClickListener { onButtonCreateClick() }
            updateViewState()
        }
        lifecycleScope.launch {
            updateViewState()
        }
    }

    /**
     * Three states: photo step unfinished gives create-profile labels; photo done but info
     * unfinished keeps the create button with complete-profile text; both done switches the button
     * to get-verified.
     */
    fun updateViewState() {
        if (!appPreferences.profileCreatedPhotoFinished) {
            binding.button.text = getString(R.string.create_profile)
            binding.text.text = getString(R.string.create_your_profile)
        } else {
            if (!appPreferences.profileCreatedInfoFinished) {
                binding.button.text = getString(R.string.create_profile)
                binding.text.text = getString(R.string.complete_your_profile)
            } else {
                binding.button.text = getString(R.string.get_verified)
                binding.text.text = getString(R.string.complete_your_profile)
            }
        }
    }

    /**
     * Mirrors updateViewState's branches: both unfinished cases open the edit screen with argument
     * false, and only when both flags are set does it navigate to verification.
     */
    private fun onButtonCreateClick() {
        if (!appPreferences.profileCreatedPhotoFinished) {
            findNavController().navigate(
                CreateProfileFragment2Directions.actionCreateProfileToEditUserDetail(
                    false
                )
            )
        } else {
            if (!appPreferences.profileCreatedInfoFinished) {
                findNavController().navigate(
                    CreateProfileFragment2Directions.actionCreateProfileToEditUserDetail(
                        false
                    )
                )
            } else {
                findNavController().navigate(CreateProfileFragment2Directions.actionCreateProfileToVerify2())
            }
        }
    }
}
