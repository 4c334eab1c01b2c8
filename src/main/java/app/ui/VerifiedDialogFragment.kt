/*
 * Shows a non-cancelable dialog confirming verification. Its title is chosen by the stored user
 * gender, and its continue button goes through a DispatchingClickListener bound to this fragment.
 * sharedPreferencesData is lateinit, so it must be assigned before onViewCreated runs, or reading
 * it throws.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logging.Logger
import app.binding.ButtonTextPanelBinding
import app.prefs.AppPreferences
import app.ui.listeners.DispatchingClickListener
import com.sylalor.social.app.valrolix.R

internal class VerifiedDialogFragment : HiltDialogBaseEight() {
    lateinit var sharedPreferencesData: AppPreferences

    private var binding: ButtonTextPanelBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast result is not kept. A host that is not a VerifiedDialogListener only gets its
        // context logged.
        try {
            context as VerifiedDialogListener
        } catch (e: ClassCastException) {
            Logger.error(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_verified, container, false).also {
            binding = ButtonTextPanelBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The comparison ignores case, so both f and F select the verified_f title. Any other
        // value, including an empty one, selects verified.
        if (sharedPreferencesData.userGender.equals("f", true)) {
            binding!!.titleVerified.text = getString(R.string.verified_f)
        } else {
            binding!!.titleVerified.text = getString(R.string.verified)
        }
        binding!!.continueButton.setOnClickListener(DispatchingClickListener(this, 15))
    }

    companion object {
        const val NO_VALUE = 0
    }
}
