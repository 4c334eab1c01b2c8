/*
 * Checks the screen a user whose selfie was denied meets when the app starts. failedScreen starts
 * the app, then polls the intents the app started until one targets VerificationFailedActivity. It
 * then builds that activity from the captured intent, because Robolectric only records started
 * intents and does not create their activities. The first test retries: the get-verified button
 * starts VerifyActivity for a result, and answering it leads to the pending screen. The second
 * test submits a pose verification through the API first, so the failed screen forwards to
 * pending, and an approval push then leads home.
 */
package com.sylalor.social.app.valrolix.photos

import android.app.Activity
import android.content.Intent
import android.view.View
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import com.sylalor.social.app.valrolix.activities.VerificationPendingActivity
import com.sylalor.social.app.valrolix.activities.VerifyActivity
import com.sylalor.social.app.valrolix.api.postbodies.CompleteVerificationBody
import com.sylalor.social.app.valrolix.premium.Device
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A user whose selfie was rejected meets the failed-verification screen when the app starts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VerificationFailedTest {
    /**
     * Returns the created failed screen, with the intent the app used to start it.
     */
    private fun failedScreen(user: TestUser): Activity {
        val main = Photos.home(user)
        var intent: Intent? = null
        // Photos.started consumes each intent it reads, so every poll continues from where the
        // last one stopped.
        AppDriver.waitFor("the failed screen") { Photos.started(main, VerificationFailedActivity::class.java)?.also { intent = it } != null }
        return AppDriver.start(Robolectric.buildActivity(VerificationFailedActivity::class.java, intent))
    }

    @Test
    fun retryStartsAVerification() {
        val user = AppDriver.newUser()
        // The denial is on the server before the app starts.
        AppDriver.server.reviewVerification(user.id, approved = false, selfie = true)
        val failed = failedScreen(user)
        AppDriver.waitFor("its get-verified button") { failed.findViewById<View>(R.id.get_verified_button).isShown }
        AppDriver.click(failed, R.id.get_verified_button)
        // peek leaves the intent queued, so Photos.answer can still take it below.
        assertEquals(VerifyActivity::class.java.name, shadowOf(failed).peekNextStartedActivityForResult().intent.component!!.className)
        // The verification sent (as VerifyActivity runs it): it waits for review, so the pending
        // screen follows, and no denial answers it.
        Photos.answer(failed, Activity.RESULT_OK, null)
        AppDriver.waitFor("the pending screen") { Photos.started(failed, VerificationPendingActivity::class.java) != null }
        // Only the pending screen follows: no denial dialog was added.
        assertNull(AppDriver.dialog(failed, "verification_denied_dialog"))
    }

    @Test
    fun pendingVerificationIsApproved() {
        val user = AppDriver.newUser()
        // The selfie denial comes first, so the start still opens the failed screen.
        AppDriver.server.reviewVerification(user.id, approved = false, selfie = true)
        // The pose verification was sent before, through the app's own calls: it waits for review.
        runBlocking {
            val start = AppDriver.api.startVerification(user.token)
            // Two uploads become the two photo URLs that complete the verification, in order.
            val urls = List(2) {
                val signed = AppDriver.api.generateVerifyUploadSignedUrl(user.token)
                AppDriver.api.uploadFileSuspend(signed.signedUrl!!, Photos.jpeg(Photos.face()).toRequestBody("image/jpeg".toMediaType()))
                signed.photoUrl!!
            }
            assertTrue(AppDriver.api.completeVerification(CompleteVerificationBody(urls[0], urls[1], start.verificationId), user.token).completed)
        }
        val failed = failedScreen(user)
        var intent: Intent? = null
        AppDriver.waitFor("the pending screen") { Photos.started(failed, VerificationPendingActivity::class.java)?.also { intent = it } != null }
        val pending = AppDriver.start(Robolectric.buildActivity(VerificationPendingActivity::class.java, intent))
        AppDriver.server.reviewVerification(user.id, approved = true)
        // Delivers the most recent push addressed to this user from the server's list.
        Device.deliver(AppDriver.server.data.pushes.last { it.userId == user.id })
        // The approval, delivered on the pending screen, is expected to start MainActivity.
        AppDriver.waitFor("the home screen") { Photos.started(pending, MainActivity::class.java) != null }
    }
}
