/*
 * Shows a non-cancelable dialog about an invalid Facebook token. Its only action, the close text,
 * is handled by a DispatchingClickListener bound to this fragment. The host is taken as the
 * MainMenuListener in onAttach, and the view binding is held only while the view exists.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logging.Logger
import app.binding.ReceiptItemBinding
import app.ui.listeners.DispatchingClickListener
import com.sylalor.social.app.valrolix.R

internal class FacebookInvalidTokenDialogFragment :
    InjectedCallbackFragment() {

    private var binding: ReceiptItemBinding? = null

    var listener: MainMenuListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement MainMenuListener keeps listener null, and the failure is
        // logged rather than thrown.
        try {
            listener = context as MainMenuListener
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
    ): View {
        return inflater.inflate(R.layout.dialog_facebook_invalid_token, container, false).also {
            binding = ReceiptItemBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the destroyed view hierarchy is not kept alive through the binding.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.closeTextView.setOnClickListener(DispatchingClickListener(this, 11))
    }

    companion object
}
