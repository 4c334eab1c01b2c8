package com.sylalor.social.app.valrolix.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import app.ui.VerificationDeniedListener
import app.ui.VerifiedDialogListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment
import kotlinx.coroutines.launch
import verification.VerificationFailedActions
import verification.VerificationFailedActivityBase
import verification.VerificationFailedCoroutine2
import verification.VerificationResultCoroutine

/**
 * Shown while the account waits for a new verification after a failed one: hosts
 * VerificationFailedFragment. A verification result pushed while it is open (the VERIFICATION
 * broadcast) either opens the home screen or shows the denial.
 */
open class VerificationFailedActivity : VerificationFailedActivityBase(), VerificationDeniedListener,
    VerifiedDialogListener {

    /** Filled by HiltInjectionListener when the context becomes available. */
    lateinit var appPreferences: AppPreferences

    lateinit var profileManager: ProfileManager

    private val verificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch(block = VerificationResultCoroutine(this@VerificationFailedActivity, intent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_failed)
        hostFragment(savedInstanceState) { createFragment() }
        ContextCompat.registerReceiver(
            this,
            verificationReceiver,
            IntentFilter("com.sylalor.social.app.valrolix.event.VERIFICATION"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onResume() {
        super.onResume()
        // The verification state may have changed while the screen was away.
        lifecycleScope.launch(block = VerificationFailedCoroutine2(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(verificationReceiver)
    }

    /** The fragment this screen shows. */
    protected open fun createFragment(): Fragment = VerificationFailedFragment()

    fun prefs(): AppPreferences = appPreferences

    /** Fetches the own profile again; its verification state comes with it. */
    fun getMyProfile() {
        profileManager.handleRefresh(appPreferences.userProfileCredential)
    }

    /** Continues the signed-in session on the home screen, with the profile fetched anew. */
    fun openSession(credential: String) {
        profileManager.handleRefresh(credential)
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(MainActivity.INTENT_EXTRA_NEW_REGISTRATION, false)
        startActivity(intent)
        finish()
    }

    /** A failure was recorded (the count is in the preferences): the visible fragment shows it. */
    fun onVerificationFailed(failedCount: Int) {
        if (failedCount > 0) {
            VerificationFailedActions(this, 2).invoke()
        }
    }

    /** The reason the verification failed, as the backend gave it. */
    fun showReason(reason: String?) {
        if (!reason.isNullOrBlank()) {
            Toast.makeText(this, reason, Toast.LENGTH_LONG).show()
        }
    }

    fun showVerificationDeniedDialog() {
        VerificationFailedActions(this, 3).invoke()
    }
}
