package com.sylalor.social.app.valrolix.premium

import android.Manifest.permission.POST_NOTIFICATIONS
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.Push
import com.google.firebase.messaging.RemoteMessage
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.service.MyFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The platform's side of pushes and background work, as a device does it. */
object Device {
    private val app get() = RuntimeEnvironment.getApplication()

    /** How far the device's clock (as WorkManager reads it) is ahead of the host's. */
    @Volatile
    private var clockAhead = 0L

    /**
     * A fresh WorkManager for this test's application (an earlier test's lives on in statics),
     * initialised with the application's own configuration (MyCustomApplication: its WorkerFactory)
     * and a clock the test can move on.
     */
    fun freshWorkManager() {
        forgetWorkManager()
        clockAhead = 0
        // A device names the main process after the package; Robolectric leaves it unset, and
        // WorkManager's schedulers then take the process for a secondary one.
        app.applicationInfo.processName = app.packageName
        val config = (app as Configuration.Provider).workManagerConfiguration
        WorkManager.initialize(app, Configuration.Builder(config).setClock { System.currentTimeMillis() + clockAhead }.build())
    }

    /** The host's time zone while a push test runs in a midday zone. */
    private var hostZone: TimeZone? = null

    /**
     * Ready for pushes: the backend, a fresh WorkManager, notifications allowed, and midday in the
     * device's zone (match and like pushes make no notification at night). pushDone undoes it.
     */
    fun pushReady() {
        AppDriver.server
        freshWorkManager()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        hostZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
    }

    fun pushDone() {
        hostZone?.let { TimeZone.setDefault(it) }
        forgetWorkManager()
    }

    /** Delivers the last push the backend sent to [user]. */
    fun deliverLast(user: TestUser) = deliver(AppDriver.server.data.pushes.last { it.userId == user.id })

    /** Forgets this test's WorkManager, so no later test meets it (the next use initialises one on demand). */
    fun forgetWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /** The work of [worker]'s class WorkManager holds, oldest first. */
    fun work(worker: Class<*>): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()

    /**
     * Lets [delay] pass on the device's clock, so WorkManager starts the work that became due, and
     * waits until all work of [worker] has finished.
     */
    fun runDue(worker: Class<*>, delay: Duration): List<WorkInfo> {
        check(work(worker).isNotEmpty()) { "no ${worker.simpleName} enqueued" }
        clockAhead += delay.toMillis()
        AppDriver.waitFor("${worker.simpleName} finished") {
            ShadowLooper.idleMainLooper(delay.toMillis(), TimeUnit.MILLISECONDS)
            work(worker).all { it.state.isFinished }
        }
        return work(worker)
    }

    /** The messaging service the platform starts for a push or a new token. */
    fun messagingService(): MyFirebaseMessagingService = Robolectric.setupService(MyFirebaseMessagingService::class.java)

    /** Delivers [push] as FCM does: its data, in a RemoteMessage, to onMessageReceived. */
    fun deliver(push: Push) {
        messagingService().onMessageReceived(RemoteMessage.Builder("${push.tokens.firstOrNull()}@fcm").setData(push.data).build())
        AppDriver.idle()
    }
}
