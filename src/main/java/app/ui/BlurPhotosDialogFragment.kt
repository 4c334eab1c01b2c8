/*
 * Shows a non-cancelable two-button dialog over the blur-photos screen. The host context is
 * captured in onAttach. Tapping the primary button finds the fragment in the host's fragment
 * container and, if it is a BlurPhotosFragment, asks its view model to turn photo blur on, then
 * closes the dialog. The secondary button only closes it. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package app.ui

import app.logging.Logger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.binding.TwoButtonAltBinding
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.BlurPhotosActivity
import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment
import kotlinx.coroutines.launch

internal class BlurPhotosDialogFragment : HiltFragmentBaseD() {
    private var listener: BaseBlurPhotosFragment? = null

    private var binding: TwoButtonAltBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a BaseBlurPhotosFragment leaves listener null, and only its context
        // is logged. The primary button then closes the dialog without changing the blur.
        try {
            listener = context as BaseBlurPhotosFragment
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
        return inflater.inflate(R.layout.dialog_blur_photos, container, false)
            .also { binding = TwoButtonAltBinding.bind(it) }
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
        binding!!.buttonPrimary.setOnClickListener {
            val listener = listener
          if (listener != null) {
              val fragment = (listener as BlurPhotosActivity).supportFragmentManager
                  .findFragmentById(R.id.fragment_container)
              if (fragment is BlurPhotosFragment) {
                  val model = fragment.viewModel
                  // The update runs in the view model's scope, so it keeps running after dismiss()
                  // below tears this dialog down.
                  model.viewModelScope.launch {
                      model.updatePhotoBlur(true)
                  }
              }
          }
            dismiss()
        }
        binding!!.buttonSecondary.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
