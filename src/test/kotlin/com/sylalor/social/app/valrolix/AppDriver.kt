package com.sylalor.social.app.valrolix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.RuntimeEnvironment
import api.ApiService
import app.prefs.AppPreferences
import backend.TestBackend
import com.sylalor.social.app.valrolix.api.postbodies.CreateUserBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A user of the backend replacement, created through the app's own API calls. */
class TestUser(val id: Long, val token: String, val email: String, val password: String, val name: String)

/**
 * Drives the app as its users do: started from the manifest's launcher, with the backend replacement
 * behind api.ApiService (started first, see [TestBackend]).
 */
object AppDriver {
    val server = TestBackend.server
    val api get() = ApiService.service

    fun newUser(name: String = "Sam", gender: String = "m", birthday: String = "05/14/1990"): TestUser {
        val email = "u${server.data.newId()}@example.com"
        val password = "secret1"
        val r = runBlocking {
            api.createUser(CreateUserBody(email, name, password, birthday, gender, "en", "Google", "Google", "Pixel",
                "board", "hw", "boot", "android", "empty", "GB"))
        }
        check(r.errorCode == 0) { "create_user: ${r.errorCode}" }
        return TestUser(r.userId, r.token!!, email, password, name)
    }

    /** Stores [user]'s session the way the app's sign-in does, so the next start restores it. */
    fun signIn(user: TestUser) {
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setUserProfileCredential(user.token)
        prefs.setUserId(user.id)
    }

    fun prefs() = AppPreferences(RuntimeEnvironment.getApplication())

    /** The manifest's launcher intent. */
    fun launcher(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** [intent]'s activity, built, not yet created. */
    fun controller(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent)
    }

    /** Starts the launcher activity of the manifest. */
    fun launch(): Activity = start(controller(launcher()))

    fun <T : Activity> start(controller: ActivityController<T>): T {
        controller.setup()
        idle()
        return controller.get()
    }

    /** The activity [from] started last, created and resumed. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("no activity started from ${from.javaClass.simpleName}")
        return start(controller(intent))
    }

    /** Starts what [from] started for a result, lets [drive] work it, and hands its result back once it finished. */
    fun forResult(from: Activity, drive: (Activity) -> Unit) {
        val started = shadowOf(from).peekNextStartedActivityForResult() ?: error("nothing started for a result")
        val child = next(from)
        drive(child)
        waitFor("${child.javaClass.simpleName} to finish") { child.isFinishing }
        shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** Runs the main looper until it is idle, letting background work (HTTP calls) post back. */
    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [ms] pass on the main looper's clock (the screens' delayed steps, animations), then idles. */
    fun later(ms: Long = 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }

    /** Selects the home screen's tab [index], then idles [idleMs]. */
    fun tab(main: Activity, index: Int, idleMs: Long = 300) {
        main.findViewById<TabLayout>(R.id.main_tabs)!!.getTabAt(index)!!.select()
        idle(idleMs)
    }

    /** Waits (idling the main looper) until [done] holds, or fails after [ms]. */
    fun waitFor(what: String, ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id) ?: error("no view ${activity.resources.getResourceEntryName(id)}")
        assertTrue(view.performClick())
        idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        idle(50)
    }

    fun texts(activity: Activity) = Screen.texts(activity.window.decorView).map { it.second }

    fun hasText(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    fun startedIntent(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** The dialog [activity] shows under [tag] (any dialog for null), or null. */
    fun dialog(activity: Activity, tag: String?) = (activity as FragmentActivity).supportFragmentManager.fragments
        .firstOrNull { it is DialogFragment && (tag == null || it.tag == tag) } as DialogFragment?
}
