/*
 * BroadcastReceiver bound to a BaseVerificationActivity whose behaviour is fixed by the integer
 * code passed at construction, so one class serves several broadcasts. Codes 0 and 1 show or hide
 * the activity's dialogs, 2 opens the failed screen, and any other code reads the verification
 * result from the intent.
 */
package verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

class SelfieVerificationReceiver(private val activity: BaseVerificationActivity, private val name: Int) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        when (name) {
            0 -> {
                activity.onShowDialogs()
            }

            1 -> {
                activity.onHideDialogs()
            }

            2 -> {
                // selfie failed. Navigate user to failed screen.
                if (activity.resumed) {
                    activity.showSelfieVerificationFailedScreen()
                }
            }

            else -> {
                // Result broadcasts that arrive while the activity is not resumed are ignored, not
                // queued.
                if (!activity.resumed) {
                    return
                }
                // withResumed defers the dialog work until the activity is resumed again, for
                // example if it is paused between receipt and launch.
                activity.lifecycleScope.launch {
                    activity.withResumed {
                        val isVerified = intent.getBooleanExtra("DATA_VERIFIED", false)
                        // Each preference flag is cleared before its dialog is shown, so each
                        // result dialog appears once until the flag is set again. A missing
                        // DATA_VERIFIED extra counts as false, meaning denied.
                        if (isVerified && activity.sharedPreferences.showVerificationApprovedDialog) {
                            activity.sharedPreferences.showVerificationApprovedDialog = false
                            activity.showVerificationApprovedDialog()
                        }
                        if (!isVerified && activity.sharedPreferences.showVerificationDeniedDialog) {
                            activity.sharedPreferences.showVerificationDeniedDialog = false
                            activity.showVerificationDeniedDialog()
                        }
                    }
                }
            }
        }
    }
}
