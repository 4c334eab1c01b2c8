/*
 * Once the selfie verification fragment is resumed, hides the loading view and tints the face
 * rectangle with the white colour resource.
 */
package app.ui2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

suspend fun SelfieVerificationFragment.onCorrect() {
    lifecycle.withResumed {
        binding!!.rootLoading.visibility = View.GONE
        // The colour is resolved through requireContext, which throws if the fragment is not
        // attached.
        binding!!.faceRectView.setColorFilter(ContextCompat.getColor(
            requireContext(),
            R.color.white
        ))
    }
}
