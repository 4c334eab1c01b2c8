/*
 * Presents a question about one profile choice type, with an HTML-formatted prompt taken from a
 * string resource. newInstance serialises the choice into arguments, and onCreate reads it back.
 * onViewCreated then sets the prompt and wires the yes, no and cross buttons to
 * ChoiceDialogClickListener with codes 0, 1 and 2.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.databinding.FragmentProfileInfoChoicePagerBinding
import com.sylalor.social.app.valrolix.fragments.Hilt_ProfileInfoChoiceFragment as HiltContextFragmentC

class ProfileInfoChoiceFragment : HiltContextFragmentC() {

    var choice: ProfileChoiceType? = null

    private var binding: FragmentProfileInfoChoicePagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        choice =
            if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getSerializable(REQUEST_CODE_STATE_CHOICE, ProfileChoiceType::class.java)
            } else {
                (arguments?.getSerializable(REQUEST_CODE_STATE_CHOICE) as? ProfileChoiceType)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileInfoChoicePagerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null choice leaves the title text as inflated, as does any type without a branch here.
        // The buttons below are wired either way.
        when (choice) {
            ProfileChoiceType.HALAL -> {
                binding!!.titleText.text =
                    Html.fromHtml(getString(R.string.choice_halal), Html.FROM_HTML_MODE_LEGACY)
            }
            ProfileChoiceType.ALCOHOL -> {
                binding!!.titleText.text =
                    Html.fromHtml(getString(R.string.choice_alcohol), Html.FROM_HTML_MODE_LEGACY)
            }
            ProfileChoiceType.CHILDREN -> {
                binding!!.titleText.text =
                    Html.fromHtml(getString(R.string.choice_children), Html.FROM_HTML_MODE_LEGACY)
            }
            else -> {}
        }

        // Each listener receives this fragment and an answer code: 0 for yes, 1 for no.
        binding!!.yesButton.setOnClickListener(ChoiceDialogClickListener(this, 0))
        binding!!.noButton.setOnClickListener(ChoiceDialogClickListener(this, 1))
        // The cross reports CLOSE, not NO.
        binding!!.crossImage.setOnClickListener(ChoiceDialogClickListener(this, 2))
    }

    companion object : StateChoiceDialogFactory() {

        const val REQUEST_CODE_STATE_CHOICE: String =
            "REQUEST_CODE_STATE_CHOICE"

        fun newInstance(state: ProfileChoiceType?): ProfileInfoChoiceFragment {
            val fragment = ProfileInfoChoiceFragment()
            val args = Bundle()
            // A null state is stored as null, so onCreate reads back a null choice.
            args.putSerializable(REQUEST_CODE_STATE_CHOICE, state)
            fragment.setArguments(args)
            return fragment
        }
    }
}
