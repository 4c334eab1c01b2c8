/*
 * Click handler for the photos fragment. Kind 0 launches photoChoiceCoroutine in the fragment's
 * lifecycleScope, so the coroutine is cancelled when the fragment is destroyed.
 */
package app.ui2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.ui2.ProfileInfoPhotosFragment as PhotoChoiceFragment

class ResultPhotosClickListener(private val owner: PhotoChoiceFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.lifecycleScope.launch { photoChoiceCoroutine(owner) }
            }
            else -> {
                // Any other kind posts a result under key RESULT_INFO_PHOTOS with the closed flag
                // set to true.
                owner.setFragmentResult("RESULT_INFO_PHOTOS", bundleOf("RESULT_INFO_PHOTOS_CLOSED" to true))
            }
        }
    }
}
