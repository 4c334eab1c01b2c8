/*
 * Performs one of four actions on a VerificationFailedActivity each time it is invoked, chosen by
 * the integer code given at construction. Code 0 calls getMyProfile, 1 resumes a session or
 * restarts MainActivity, 2 refreshes the fragment in the container, and any other value shows the
 * denied dialog.
 */
package verification

import android.content.Intent
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment
import app.ui.VerificationDeniedDialog
import app.ui2.VerificationFailedFragment2
import kotlin.jvm.internal.Lambda

class VerificationFailedActions(private val onDataError: VerificationFailedActivity,private val verificationFailedError: Int)  : Lambda<Unit>(0), () -> Unit  {
    override fun invoke(): Unit  {
    when (verificationFailedError) {
            0 -> onDataError.getMyProfile()
            1 -> {
                // A non-empty stored credential reopens the session. An empty one falls through to
                // a fresh MainActivity start.
                if (onDataError.appPreferences.userProfileCredential.isNotEmpty()) {
                    onDataError.openSession(onDataError.appPreferences.userProfileCredential)
                } else {
                    val intent = Intent(onDataError, MainActivity::class.java).apply {
                        // The task is cleared and then this activity finishes, so MainActivity
                        // starts alone, without a transition animation and flagged as not a new
                        // registration.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("INTENT_EXTRA_NEW_REGISTRATION", false)
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                    onDataError.startActivity(intent)
                    onDataError.finish()
                }
            }

            2 -> {
                // If the container holds no fragment, nothing happens.
                val fragment = onDataError.supportFragmentManager.findFragmentById(R.id.fragment_container)
                fragment?.let {
                    // The two fragment types are checked independently, and a fragment of any
                    // other type is left untouched.
                    if (it is VerificationFailedFragment2) {
                        it.showState()
                    }
                    if (it is VerificationFailedFragment) {
                        (it as VerificationFailedFragment).updateErrorVisibility()
                    }
                }
            }

            else -> {
                // Any earlier denied dialog is dismissed first, so repeated calls keep a single
                // copy on screen.
                val existing = onDataError.supportFragmentManager.findFragmentByTag("verification_denied_dialog")
                if (existing != null && existing is VerificationDeniedDialog) {
                    existing.dismiss()
                }
                
                VerificationDeniedDialog().show(onDataError.supportFragmentManager, "verification_denied_dialog")
            }
        }
    }
}
