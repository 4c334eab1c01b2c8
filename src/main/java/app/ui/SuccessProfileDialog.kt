/*
 * Shows a non-cancelable completion dialog with one continue button, whose click goes to
 * DispatchingClickListener with code 13. onAttach stores the host in _listener when it implements
 * FaceVerifier. When the dialog is dismissed and _listener is set, the host is treated as a
 * SelfieVerificationActivity. That activity is finished if its fragment_container holds a
 * SelfieVerificationFragment.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.SuccessProfileBinding
import app.logging.Logger
import app.ui.listeners.DispatchingClickListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.SelfieVerificationActivity
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

class SuccessProfileDialog() : HiltDialogBaseThree() {

    private var _listener: FaceVerifier? = null
    private var binding: SuccessProfileBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Hosts that do not implement FaceVerifier leave _listener null, which turns onDismiss
            // into a plain dismiss.
            _listener = context as FaceVerifier
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_succ_completed_profile, container, false)
        val button = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.continue_button)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.continue_button)}")
        binding = SuccessProfileBinding(root as ConstraintLayout, button)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener receives this dialog, not _listener.
        val listener = this

        with(binding!!) {
            button.setOnClickListener(DispatchingClickListener(listener, 13))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        _listener?.let {
            // Requires a FaceVerifier host to be a SelfieVerificationActivity; any other type
            // throws ClassCastException during dismiss.
            val activity = it as SelfieVerificationActivity
            val fragment = activity.supportFragmentManager
                .findFragmentById(R.id.fragment_container)
            // If the container holds any other fragment, or none, the activity is left open.
            if (fragment is SelfieVerificationFragment) {
                // fragment.activity is the hosting activity, so finish closes the selfie
                // verification screen itself; a detached fragment yields null and nothing happens.
                fragment.activity?.finish()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
