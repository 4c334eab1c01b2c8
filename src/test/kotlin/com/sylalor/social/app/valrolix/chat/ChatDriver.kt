package com.sylalor.social.app.valrolix.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.BitTree
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.prefs.AppPreferences
import com.google.firebase.auth.FirebaseAuth
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Chat-area helpers: matched users with finished profiles, their devices, the chat screens. */
object ChatDriver {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Two new users who liked each other on the backend replacement. */
    fun matchedPair(a: String = "Amira", b: String = "Bilal"): Pair<TestUser, TestUser> {
        val ua = AppDriver.newUser(a, "f")
        val ub = AppDriver.newUser(b, "m")
        AppDriver.api.swipe(SwipeBody(ub.id, true), ua.token).execute()
        AppDriver.api.swipe(SwipeBody(ua.id, true), ub.token).execute()
        return ua to ub
    }

    /**
     * One device per user in this JVM: the app keeps its chat session in statics (the Firebase
     * session, the conversation caches, Firebase Auth's user and listeners). [use] puts the current
     * user's device aside and brings back [user]'s (a new one the first time), signed in as the email
     * sign-in leaves a user whose profile is finished (verification status "v"). The conversations it
     * opened bind their rows again: while it was put aside, they bound what arrived with the other
     * device's session (one AppPreferences serves both), as a photo's credential.
     */
    private val devices = HashMap<Long, List<Any?>>()
    private val conversations = HashMap<Long, MutableList<Activity>>()
    private var current: Long? = null
    private val sessionField = FirebaseSession::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private val authUser = FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }
    private val authListeners = FirebaseAuth::class.java.getDeclaredField("listeners").apply { isAccessible = true }

    fun use(user: TestUser) {
        val auth = FirebaseAuth.getInstance()
        @Suppress("UNCHECKED_CAST") val listeners = authListeners.get(auth) as MutableList<Any?>
        current?.let { devices[it] = listOf(sessionField.get(null), BitTree.instance, ChatManager.instance, authUser.get(auth), listeners.toList()) }
        val state = devices[user.id] ?: listOf(null, null, null, null, emptyList<Any?>())
        sessionField.set(null, state[0]); BitTree.instance = state[1] as BitTree?; ChatManager.instance = state[2] as ChatManager?
        authUser.set(auth, state[3]); listeners.clear(); listeners.addAll(state[4] as List<*>)
        current = user.id
        AppDriver.signIn(user)
        AppPreferences(app).apply {
            setUserSelfieRegistrationDone(); setProfileCreatedPhotoFinished(); setProfileCreatedInfoFinished()
            setProfileCreatedSelfieFinished(); setProfileCreatedAllSteps()
        }
        conversations[user.id]?.forEach { fragment(it).adapter?.notifyDataSetChanged() }
    }

    /** A new start of the app: no device kept from an earlier test. */
    fun freshDevices() {
        devices.clear()
        conversations.clear()
        current = null
        FirebaseAuth.getInstance().signOut()
        (authListeners.get(FirebaseAuth.getInstance()) as MutableList<*>).clear()
        sessionField.set(null, null); BitTree.instance = null; ChatManager.instance = null
    }

    /** The home screen of the signed-in user, on its chat tab (tapped). */
    fun chatTab(): Activity {
        val main = AppDriver.launch()
        AppDriver.tab(main, 1)
        return main
    }

    /** The chat list's row of [name], waited for. */
    fun row(main: Activity, name: String): View {
        var found: View? = null
        AppDriver.waitFor("conversation with $name") {
            val list = main.findViewById<RecyclerView>(R.id.chat_recycler_view)!!
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { row -> row.findViewById<View>(R.id.button_view) != null && hasText(row, name) }
            found != null
        }
        return found!!
    }

    private fun hasText(view: View, text: String) =
        com.sylalor.social.app.valrolix.Screen.texts(view).any { it.second.contains(text) }

    /** The signed-in user opens the conversation with [name] from the chat tab. */
    fun conversation(name: String): Activity {
        val main = chatTab()
        row(main, name).findViewById<View>(R.id.button_view)!!.performClick()
        val chat = AppDriver.next(main)
        conversations.getOrPut(current!!) { mutableListOf() } += chat
        AppDriver.waitFor("messages of $name") { fragment(chat).storeV4().initialLoadDone }
        AppDriver.later(); AppDriver.later()
        return chat
    }

    fun fragment(chat: Activity) =
        (chat as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as MessagesFragment

    /** The messages [chat] shows, oldest first, each as "type:text" (GIF id or photo name for their text). */
    fun shown(chat: Activity): List<String> = fragment(chat).adapter?.items.orEmpty().reversed()
        .map { "${it.type}:${it.giphy_id ?: it.photo_name ?: it.text.orEmpty()}" }

    /** Types [text] and taps send. */
    fun sendText(chat: Activity, text: String) {
        AppDriver.type(chat, R.id.edit_text_text, text)
        AppDriver.click(chat, R.id.sent_button)
    }

    /** Opens the GIF grid, taps its first GIF and sends it from the GIF screen. */
    fun sendGif(chat: Activity) {
        AppDriver.click(chat, R.id.giphy_button)
        AppDriver.later()
        val grid = chat.findViewById<com.giphy.sdk.ui.views.GiphyGridView>(R.id.giphy_grid_view)!!.recyclerView
        grid.getChildAt(0).performClick()
        AppDriver.idle()
        AppDriver.forResult(chat) { AppDriver.click(it, R.id.second_image) }
    }

    /** Taps the photo button, allows the gallery, picks a picture and sends it from the preview. */
    fun sendPhoto(chat: Activity) {
        AppDriver.click(chat, R.id.photo_button)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(chat).lastRequestedPermission?.let {
            chat.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            AppDriver.idle()
        }
        val file = File(app.cacheDir, "gallery_${System.nanoTime()}.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val picker = shadowOf(chat).nextStartedActivityForResult ?: error("no photo picker")
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppDriver.idle()
        AppDriver.forResult(chat) { AppDriver.click(it, R.id.right_image) }
    }

    /** The row views of [chat]'s message list, laid out. */
    fun rows(chat: Activity): List<View> {
        AppDriver.later()
        val list = fragment(chat).binding.messagesRecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
