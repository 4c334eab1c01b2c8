/*
 * Runs one of four UI actions on a BaseVerificationActivity each time it is invoked, chosen by the
 * integer code fixed at construction. Code 0 opens the failed screen only for a blocked user, 1
 * restarts at LoginActivity, 2 shows the approved dialog, and any other value shows the denied
 * dialog.
 */
package verification

import android.content.Intent
import app.ui.VerifiedDialogFragment
import app.ui.VerificationDeniedDialog
import com.sylalor.social.app.valrolix.activities.LoginActivity
import kotlin.jvm.internal.Lambda

class SelfieVerificationActions(private val componentActivity: BaseVerificationActivity,private  val reportersRenamedActions: Int) : Lambda<Unit>(0), () -> Unit {
  override fun invoke(): Unit {
      when (reportersRenamedActions) {

              // When the user is not blocked, code 0 does nothing.
              0 -> {
                  if (componentActivity.sharedPreferences.userBlocked) {
                      componentActivity.showSelfieVerificationFailedScreen()
                  }
              }
              1 -> {
                  val intent = Intent(componentActivity, LoginActivity::class.java)
                  // NEW_TASK with CLEAR_TASK empties the existing task, leaving LoginActivity as
                  // its only activity; finish() also closes this activity.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  componentActivity.startActivity(intent)
                  componentActivity.finish()
              }

              2 -> {
                  // An existing dialog with this tag is dismissed before a new one is shown. If
                  // code 2 is invoked twice, one approved dialog is left.
                  val fragment = componentActivity.supportFragmentManager.findFragmentByTag("verification_approved_dialog")
                  if (fragment != null && fragment is VerifiedDialogFragment) {
                      fragment.dismiss()
                  }
                  
                  VerifiedDialogFragment().show(componentActivity.supportFragmentManager, "verification_approved_dialog")
              }

              else -> {
                  // Any code other than 0, 1 or 2 lands here, so for example 3 or -1 both show the
                  // denied dialog.
                  val fragment = componentActivity.supportFragmentManager.findFragmentByTag("verification_denied_dialog")
                  if (fragment != null && fragment is VerificationDeniedDialog) {
                      fragment.dismiss()
                  }
                  
                  VerificationDeniedDialog().show(componentActivity.supportFragmentManager, "verification_denied_dialog")
              }
          }
      }
  }
