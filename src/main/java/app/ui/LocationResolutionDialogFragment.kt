/*
 * Shows a non-cancelable dialog about resolving location access, with two actions: close and
 * settings. Each action goes to a LocationSettingsClickListener that holds this fragment and a
 * distinct index, 0 for close and 1 for settings. The host context is taken as the
 * LocationResolutionListener in onAttach.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReceivedMessageBinding
import app.logging.Logger
import com.sylalor.social.app.valrolix.R

internal class LocationResolutionDialogFragment :
    InjectedListFragment() {

    private var binding: ReceivedMessageBinding? = null

    @JvmField var listener: LocationResolutionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a LocationResolutionListener leaves listener null, and only its
        // context is logged.
        try {
            listener = context as LocationResolutionListener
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
        return inflater.inflate(R.layout.dialog_location_resolution, container, false).also {
            binding = ReceivedMessageBinding.bind(it)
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
        // binding is non-null here because onCreateView has just set it and onDestroyView has not
        // yet run.
        binding!!.closeTextView.setOnClickListener(LocationSettingsClickListener(this, 0))
        binding!!.settingsTextView.setOnClickListener(LocationSettingsClickListener(this, 1))
    }

    companion object
}
