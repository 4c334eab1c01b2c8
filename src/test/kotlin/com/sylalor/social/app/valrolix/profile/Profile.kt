package com.sylalor.social.app.valrolix.profile

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.ApplicationComponentData
import app.di.GeneratedApplication
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's singletons (ProfileManager, CookieManager...), as the Hilt component holds them. */
internal fun component() =
    (RuntimeEnvironment.getApplication() as GeneratedApplication).generatedComponent() as ApplicationComponentData

/** A signed-in user (server state set by [setup]) starting the app from the launcher, with location allowed. */
internal fun home(name: String = "Aisha", gender: String = "f", located: Boolean = true, setup: (backend.User) -> Unit = {}): Pair<TestUser, FragmentActivity> {
    if (located) {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    val user = AppDriver.newUser(name, gender)
    synchronized(AppDriver.server.data) { setup(AppDriver.server.data.users.getValue(user.id)) }
    AppDriver.signIn(user)
    val main = AppDriver.launch() as FragmentActivity
    AppDriver.waitFor("own profile") { component().profileManagerProvider.get().profile?.userId == user.id }
    return user to main
}

/** The fragment in the home screen's container. */
internal fun shown(main: FragmentActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

/** Taps row [position] of the screen's list (recycler_view); -1 is the last row. */
internal fun pick(screen: Activity, position: Int) {
    val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
    val at = if (position < 0) list.adapter!!.itemCount + position else position
    list.scrollToPosition(at)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.root_button).performClick()
    AppDriver.idle(50)
}

/**
 * Taps [view] on [screen], which opens an editor for a result; runs [act] there and hands the
 * editor's result back to [screen] once it closed, as the platform does.
 */
internal fun editor(screen: Activity, view: Int, act: (Activity) -> Unit): Activity {
    AppDriver.click(screen, view)
    val request = AppDriver.startedIntent(screen)!!
    val editor = AppDriver.next(screen)
    act(editor)
    AppDriver.waitFor("editor closes") { editor.isFinishing }
    shadowOf(screen).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    AppDriver.idle()
    return editor
}

/** The user's profile as the backend replacement answers get_profile now. */
internal fun serverProfile(user: TestUser) = AppDriver.api.getProfile(user.token).execute().body()!!.profile!!

internal fun text(screen: Activity, id: Int) = screen.findViewById<android.widget.TextView>(id).text.toString()
