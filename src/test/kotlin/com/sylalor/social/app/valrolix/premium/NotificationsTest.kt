/*
 * Tests push handling with the app in the background. The backend replacement records each push,
 * Device hands it to the messaging service as FCM would, the service enqueues a worker, and runDue
 * moves WorkManager's clock past the worker's delay so it posts the notification, which the shadow
 * NotificationManager exposes. Every test runs between Device.pushReady and Device.pushDone, so
 * each gets a fresh WorkManager, the notification permission and a midday time zone, and the host
 * zone is restored afterwards. Notification actions are fired through their PendingIntents, and
 * their effects are read back from the backend's data or the chat database.
 */
package com.sylalor.social.app.valrolix.premium

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import app.chat.sha256Hex
import app.prefs.AppPreferences
import backend.ChatServer
import backend.Push
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import com.sylalor.social.app.valrolix.activities.ProfilePhotoActivity
import com.sylalor.social.app.valrolix.api.postbodies.SendTextMessageBody
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import com.sylalor.social.app.valrolix.workers.MarkConversationAsReadWorker
import com.sylalor.social.app.valrolix.workers.SendNotificationMsgWorker
import com.sylalor.social.app.valrolix.workers.ShowLikeNotificationWorker
import com.sylalor.social.app.valrolix.workers.ShowMatchNotificationWorker
import com.sylalor.social.app.valrolix.workers.ShowMsgNotificationWorker
import com.sylalor.social.app.valrolix.workers.UpdateFirebaseMessagingTokenWorker
import conversations.Conversation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Pushes, their notifications and the notifications' actions, with the app in the background. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Read anew on each use, so it always gives the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read returns all notifications posted so far; single() on it fails unless
     * exactly one is showing.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * pushReady is required before any worker runs, because runDue needs the WorkManager whose
     * clock it can move, and like and match pushes make no notification at night.
     */
    @Before
    fun setUp() = Device.pushReady()

    /**
     * Restores the host time zone and drops this test's WorkManager, so no later test meets its
     * work.
     */
    @After
    fun tearDown() = Device.pushDone()

    /**
     * A missing extra does not throw: Kotlin's toString on a null CharSequence yields "null", so
     * the assertion fails with that text instead.
     */
    private fun text(n: Notification, key: String) = n.extras.getCharSequence(key).toString()

    /** Ann, signed in with her profile complete and the app closed, matched with Bob, who writes; his message's notification. */
    private fun messaged(): Triple<TestUser, TestUser, Notification> {
        val ann = AppDriver.newUser("Ann", "f")
        val bob = AppDriver.newUser("Bob")
        AppDriver.signIn(ann)
        AppPreferences(app).setProfileCreatedAllSteps()
        // Bob's token likes Ann and Ann's token likes Bob, so the two are matched before Bob
        // writes.
        AppDriver.api.swipe(SwipeBody(ann.id, true), bob.token).execute()
        AppDriver.api.swipe(SwipeBody(bob.id, true), ann.token).execute()
        AppDriver.api.sendTextMessage(SendTextMessageBody(ann.id, "Hello Ann"), bob.token).execute()
        // Only the last push to Ann, the message, is delivered; the like and match pushes before
        // it never reach the device, so just one notification appears.
        Device.deliverLast(ann)
        // runDue first checks that a worker was enqueued, so a push that enqueued nothing fails
        // here rather than at single().
        Device.runDue(ShowMsgNotificationWorker::class.java, Duration.ofSeconds(30))
        return Triple(ann, bob, notifications.single())
    }

    /**
     * Reads Ann's copy of the conversation with one single-value read at
     * server/conversations/<owner>/<sha256 of "owner-other">, so the argument order picks whose
     * copy is read. The listener only assigns the result, and idle() lets the callback run before
     * it is returned.
     */
    private fun conversation(owner: Long, other: Long): Conversation? {
        var value: Conversation? = null
        FirebaseDatabase.getInstance(ChatServer.CHAT_URL).getReference("server/conversations/$owner/${sha256Hex("$owner-$other")}")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue(Conversation::class.java) }
                // A cancelled read leaves the result null, so a caller's !! fails there.
                override fun onCancelled(error: DatabaseError) {}
            })
        AppDriver.idle()
        return value
    }

    /** A new token is queued only for a signed-in user, and registered with the backend by the worker. */
    @Test
    fun pushTokenRegistration() {
        val me = AppDriver.newUser()
        // Nobody is signed in yet, so this token must enqueue no work.
        Device.messagingService().onNewToken("tok-early")
        assertTrue(Device.work(UpdateFirebaseMessagingTokenWorker::class.java).isEmpty())
        AppDriver.signIn(me)
        Device.messagingService().onNewToken("tok-${me.id}")
        // single() also shows that the early token left no work behind; two minutes on the device
        // clock are enough for this worker to run.
        assertEquals(WorkInfo.State.SUCCEEDED, Device.runDue(UpdateFirebaseMessagingTokenWorker::class.java, Duration.ofMinutes(2)).single().state)
        // The backend keeps the tokens as a set, and only the new one is in it.
        assertEquals(setOf("tok-${me.id}"), AppDriver.server.data.users.getValue(me.id).pushTokens)
        assertEquals("tok-${me.id}", AppPreferences(app).userCloudToken)
    }

    /** Like, match and message pushes become notifications with their texts; the message's opens the conversation. */
    @Test
    fun likeMatchAndMessageNotifications() {
        val ann = AppDriver.newUser("Ann", "f")
        val bob = AppDriver.newUser("Bob")
        AppDriver.signIn(ann)
        AppDriver.api.swipe(SwipeBody(ann.id, true), bob.token).execute()
        Device.deliverLast(ann)
        // The like worker is given a minute; the match and message workers are given 30 seconds.
        Device.runDue(ShowLikeNotificationWorker::class.java, Duration.ofMinutes(1))
        assertEquals(listOf("New like", "Someone likes you"), notifications.single().let { listOf(text(it, Notification.EXTRA_TITLE), text(it, Notification.EXTRA_TEXT)) })

        // Ann likes Bob back, which makes the last push to Ann the match push.
        AppDriver.api.swipe(SwipeBody(bob.id, true), ann.token).execute()
        Device.deliverLast(ann)
        Device.runDue(ShowMatchNotificationWorker::class.java, Duration.ofSeconds(30))
        // A lambda, so each call looks up the current notification under tag "Bob" and id bob.id.
        // The message notification below is found under the same tag and id, so it replaces the
        // match notification.
        val byBob = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("Bob", bob.id.toInt()) }
        assertEquals("You and Bob like each other", text(byBob(), Notification.EXTRA_TEXT))

        AppDriver.api.sendTextMessage(SendTextMessageBody(ann.id, "Hello Ann"), bob.token).execute()
        Device.deliverLast(ann)
        Device.runDue(ShowMsgNotificationWorker::class.java, Duration.ofSeconds(30))
        val message = byBob()
        assertEquals(listOf("Bob", "Hello Ann"), listOf(text(message, Notification.EXTRA_TITLE), text(message, Notification.EXTRA_TEXT)))
        // The conversation's own user is Ann, so Bob's message is shown as his.
        assertEquals(app.getString(R.string.you), NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(message)!!.user.name)
        // savedIntents holds what the content PendingIntent would start; its last entry is the one
        // that counts.
        val opens = shadowOf(message.contentIntent).savedIntents.last()
        // -1 is the default, so a missing INTENT_USER_ID extra fails this check.
        assertEquals(MessagesActivity::class.java.name to bob.id, opens.component!!.className to opens.getLongExtra("INTENT_USER_ID", -1))

        // With a screen of the app open, a push makes no notification.
        Nav.launch()
        AppDriver.api.sendTextMessage(SendTextMessageBody(ann.id, "Still there?"), bob.token).execute()
        Device.deliverLast(ann)
        // The one entry is the finished work from the first message; work() also lists finished
        // work, so a count of 1 means this push enqueued nothing.
        assertEquals(1, Device.work(ShowMsgNotificationWorker::class.java).size)
    }

    /** A push the service can't read (a sender id that is no number) shows nothing and is reported to the app's log. */
    @Test
    fun unreadablePushIsLogged() {
        AppDriver.signIn(AppDriver.newUser())
        // ShadowLog accumulates entries for the whole test, so only the growth from this count is
        // checked.
        val logged = ShadowLog.getLogsForTag("Valrolix").size
        // The senderId is not a number, and the push has no tokens, so the message's address is
        // built from null.
        Device.deliver(Push(0, emptyList(), mapOf("type" to "text", "text" to "Hi", "name" to "Bob", "senderId" to "Bob")))
        assertTrue(Device.work(ShowMsgNotificationWorker::class.java).isEmpty())
        assertEquals(logged + 1, ShadowLog.getLogsForTag("Valrolix").size)
    }

    /** The reply typed into the notification reaches Bob through the chat server, and the notification shows it. */
    @Test
    fun replyFromNotification() {
        val (ann, bob, notification) = messaged()
        // Of the notification's actions, exactly one must carry RemoteInputs; single() fails on
        // zero or two.
        val reply = notification.actions.single { it.remoteInputs != null }
        val typed = Intent()
        // addResultsToIntent takes the value from the bundle under each RemoteInput's result key,
        // so "key_text_reply" must match the key the app gave its RemoteInput or nothing is added.
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence("key_text_reply", "Hi Bob") })
        // The typed intent is merged into the action's intent as its fill-in, so the reply text
        // reaches the receiver.
        reply.actionIntent.send(app, 0, typed)
        AppDriver.idle()
        Device.runDue(SendNotificationMsgWorker::class.java, Duration.ofSeconds(10))
        // The reply passes through the chat server asynchronously, so the check waits for the
        // message to appear instead of reading it once.
        AppDriver.waitFor("reply delivered") { AppDriver.server.data.messages.any { it.content.text == "Hi Bob" } }
        assertEquals(ann.id to bob.id, AppDriver.server.data.messages.last().let { it.from to it.to })
        assertEquals("Hi Bob", AppDriver.server.data.pushes.last { it.userId == bob.id }.data["text"])
        // The reply updates the same notification in place: it is still the only one, and its
        // MessagingStyle lists both messages in order.
        val shown = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notifications.single())!!.messages
        assertEquals(listOf("Hello Ann", "Hi Bob"), shown.map { it.text.toString() })
    }

    /** A reply that comes back as styled text is sent as its plain text. */
    @Test
    fun styledReplyFromNotification() {
        val (_, bob, notification) = messaged()
        val reply = notification.actions.single { it.remoteInputs != null }
        val typed = Intent()
        // Underlines the first two characters, so the reply reaches the app as a Spanned rather
        // than a String.
        val styled = SpannableString("Hi Bob").apply { setSpan(UnderlineSpan(), 0, 2, 0) }
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence("key_text_reply", styled) })
        reply.actionIntent.send(app, 0, typed)
        AppDriver.idle()
        Device.runDue(SendNotificationMsgWorker::class.java, Duration.ofSeconds(10))
        // Push data values are strings, so this matches only once the plain text "Hi Bob" was
        // sent.
        AppDriver.waitFor("reply delivered") { AppDriver.server.data.pushes.any { it.userId == bob.id && it.data["text"] == "Hi Bob" } }
    }

    /** Mark-as-read takes the notification away and marks the conversation read on the backend. */
    @Test
    fun markReadFromNotification() {
        val (ann, bob, notification) = messaged()
        // Before the action runs, Ann's copy of the conversation is unread.
        assertEquals(false, conversation(ann.id, bob.id)!!.read)
        // The action is found by its semantic action rather than its position, and it is sent with
        // no fill-in intent.
        notification.actions.single { it.semanticAction == Notification.Action.SEMANTIC_ACTION_MARK_AS_READ }.actionIntent.send()
        AppDriver.idle()
        // The notification is gone after idle(), before any worker has run; the backend is updated
        // only by the worker below.
        assertTrue(notifications.isEmpty())
        Device.runDue(MarkConversationAsReadWorker::class.java, Duration.ofSeconds(30))
        assertEquals(true, conversation(ann.id, bob.id)!!.read)
    }

    /** After a sign-up the app asks for the permission to notify; the answer leads on to the first photo. */
    @Test
    fun notificationPermission() {
        // Denied first, so the app has a reason to ask.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        AppDriver.signIn(AppDriver.newUser())
        // MainActivity is started directly with the new-registration extra, as after a sign-up,
        // instead of from the launcher.
        val main = AppDriver.start(Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra(MainActivity.INTENT_EXTRA_NEW_REGISTRATION, true)))
        val ask = AppDriver.next(main)
        AppDriver.click(ask, R.id.notification_allow_btn)
        val request = shadowOf(ask).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant happens before the result is delivered, so a permission check made inside the
        // callback sees it granted.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Robolectric does not answer permission requests on its own, so the result is delivered
        // by hand with the request's own code.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppDriver.idle()
        assertTrue(ask.isFinishing)
        assertEquals(ProfilePhotoActivity::class.java.name, shadowOf(ask).nextStartedActivity.component!!.className)
    }
}
