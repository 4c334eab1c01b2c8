/*
 * Abstract base activity that listens for four in-app broadcasts and offers helpers that show the
 * verification approved or denied dialog or the failed screen. onCreate registers the receivers,
 * attaches the application's billing lifecycle and its purchase observer, and registers a profile
 * listener under a per-instance key. onDestroy undoes each of these with the same conditions and
 * key, so the two methods must stay in step. onResume reads one-shot preference flags to show a
 * pending dialog, and sends a blocked user to the failed screen. Every UI step is launched in
 * lifecycleScope and waits in the withResumed helpers until the activity is resumed.
 */
package verification

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import app.account.AndroidSubscribeUseCase
import app.callbacks.ProfileManager
import app.callbacks2.StateObserver
import app.prefs.AppPreferences
import app.ui.VerifiedDialogListener
import app.ui.VerificationDeniedListener

import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle

import java.security.SecureRandom
import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * useLoginActivity decides whether the VERIFICATION receiver is registered and whether onResume
 * checks the dialog flags; onDestroy checks it again so the unregister calls match the
 * registrations.
 */
public abstract class BaseVerificationActivity(
    private val useLoginActivity: Boolean,
) : HiltActivityBaseThree(), VerificationDeniedListener, VerifiedDialogListener {

    companion object {
        private val someFlag = 0
    }

    @Inject
    lateinit var subscribeUseCase: AndroidSubscribeUseCase

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var myProfile: ProfileManager

    /**
     * Stays null until onCreate; it is kept so that onDestroy removes the same observer instance
     * that was added.
     */
    private var billingLifecycle: BillingClientLifecycle? = null

    /**
     * True only between onResume and onPause, because onResume sets it after super and onPause
     * clears it after super.
     */
    var resumed = false

    /**
     * A value from 0 to 99999 that is appended to the profile listener key. For example, 4821
     * gives "key_profile_fragment4821", and onDestroy must build the same string to unregister it.
     */
    private val sessionId = SecureRandom().nextInt(100000)

    /**
     * Each receiver gets this activity and its own int; onCreate registers it and onDestroy
     * unregisters it.
     */
    private val verificationReceiver = SelfieVerificationReceiver(this, 3)
    private val photoDeletedReceiver = SelfieVerificationReceiver(this, 0)
    private val premiumAcknowledgeReceiver = SelfieVerificationReceiver(this, 1)
    private val selfieDeniedReceiver = SelfieVerificationReceiver(this, 2)

    /**
     * billingObserver receives purchase updates from the billing LiveData, and profileObserver is
     * the listener handed to myProfile.
     */
    private val billingObserver = StateObserver(this, 1)
    private val profileObserver = LaunchRunnable(this, 0)

    /**
     * These public methods can be called while the activity is paused, because the launched
     * coroutine waits for RESUMED; if the activity is destroyed first, the scope cancels it.
     */
    fun showSelfieVerificationFailedScreen() {
        lifecycleScope.launch {
            showSelfieFailedScreen()
        }
    }

    fun showVerificationApprovedDialog() {
        lifecycleScope.launch {
            showVerificationApprovedDialogWhenResumed()
        }
    }

    fun showVerificationDeniedDialog() {
        lifecycleScope.launch {
            showVerificationDeniedDialogWhenResumed()
        }
    }

    // region activity lifecycle

    open fun onShowDialogs() {
    }

    open fun onHideDialogs() {
    }

    protected override fun onPause() {
        super.onPause()
        resumed = false
    }

    protected override fun onResume() {
        super.onResume()

        resumed = true
        if (useLoginActivity) {
            // The flag is cleared before launching. If the activity pauses before the dialog
            // appears, the waiting coroutine still shows it once on the next resume, and that
            // resume does not launch it a second time.
            if (sharedPreferences.getShowVerificationApprovedDialog()) {
                sharedPreferences.setShowVerificationApprovedDialog(false)
                lifecycleScope.launch {
                    showVerificationApprovedDialogWhenResumed()
                }
            }

            // If both flags are set, both dialogs are launched, and each one waits for RESUMED on
            // its own.
            if (sharedPreferences.getShowVerificationDeniedDialog()) {
                sharedPreferences.setShowVerificationDeniedDialog(false)
                lifecycleScope.launch {
                    showVerificationDeniedDialogWhenResumed()
                }
            }
        }

        // This is not gated by useLoginActivity and the flag is not cleared, so every resume while
        // it is true starts the failed screen, which also finishes this activity.
        if (sharedPreferences.getUserBlocked()) {
            lifecycleScope.launch {
                showSelfieFailedScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useLoginActivity) {
            IntentFilter().apply {
                addAction(
                    "com.sylalor.social.app.valrolix.event.VERIFICATION"
                )
                // From API 33, ContextCompat registers with RECEIVER_NOT_EXPORTED, so broadcasts
                // from other apps are not delivered; older versions use the plain overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(verificationReceiver, this)
                } else {
                    ContextCompat
                        .registerReceiver(
                        this@BaseVerificationActivity,
                        verificationReceiver,
                            this, ContextCompat.RECEIVER_NOT_EXPORTED,
                        )
                }
            }
        }
        // This receiver and the next two are registered for every subclass, whatever
        // useLoginActivity is.
        IntentFilter().apply {
            addAction(
                "com.sylalor.social.app.valrolix.event.PHOTODELETED",
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(photoDeletedReceiver, this)
            } else {
                ContextCompat
                    .registerReceiver(
                    this@BaseVerificationActivity,
                    photoDeletedReceiver,
                        this, ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
            }
        }
        IntentFilter().apply {
            addAction(
                "com.sylalor.social.app.valrolix.event.PREMIUM_ACKNOWLEDGE",
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(premiumAcknowledgeReceiver, this)
            } else {
                ContextCompat
                    .registerReceiver(
                    this@BaseVerificationActivity,
                    premiumAcknowledgeReceiver,
                        this, ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
            }
        }
        IntentFilter().run {
            addAction(
                "com.sylalor.social.app.valrolix.event.SELFIEDENIED",
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    selfieDeniedReceiver,
                    this,
                )
            } else {
                ContextCompat
                    .registerReceiver(
                    this@BaseVerificationActivity,
                    selfieDeniedReceiver,
                        this, ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
            }
        }
        ((application as MyCustomApplication).billingClientLifecycle)
            .also {
                // The reference is stored before addObserver so that onDestroy can remove this
                // same observer.
                billingLifecycle = it
                lifecycle.addObserver(it)
            }?.purchasesLiveData
            ?.apply {
                // The observation is bound to this activity, so LiveData stops delivering and
                // drops billingObserver when the activity is destroyed.
                observe(
                    this@BaseVerificationActivity,
                    billingObserver,
                )
            }
        // The key includes sessionId, so removing it in onDestroy affects only this instance's
        // registration.
        myProfile.registerListener(
            "key_profile_fragment" + sessionId,
            profileObserver,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This uses the same condition as in onCreate, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (useLoginActivity) {
            unregisterReceiver(verificationReceiver)
        }
        unregisterReceiver(photoDeletedReceiver)
        unregisterReceiver(premiumAcknowledgeReceiver)
        unregisterReceiver(selfieDeniedReceiver)
        // Only the lifecycle observer is removed here; the purchasesLiveData observation ends on
        // its own with the lifecycle.
        billingLifecycle?.apply {
            this@BaseVerificationActivity.lifecycle.removeObserver(this)
        }
        myProfile.unregisterListener(
            "key_profile_fragment" + sessionId,
        )
    }

    // endregion

}
