package com.sylalor.social.app.valrolix.photos

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import android.view.View
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import android.graphics.BitmapFactory
import com.sylalor.social.app.valrolix.R
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.activities.MainActivity
import org.junit.Assert.assertEquals
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdatePhotoBody
import com.sylalor.social.app.valrolix.AppDriver
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's photo gallery: serves the pictures a test put into it under content://media.test/. */
class TestGallery : ContentProvider() {
    override fun onCreate() = true
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files.getValue(uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/jpeg"
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        val files = HashMap<String, File>()
    }
}

object Photos {
    /** The device is on the internet (Robolectric's default network lacks the INTERNET capability). */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * A signed-in new user, online, the app started from the launcher: its home screen. [created]: the
     * user finished the profile steps (photo, info, selfie) on this device before.
     */
    fun home(user: TestUser = AppDriver.newUser(), created: Boolean = false): Activity {
        online()
        // FileProvider keeps each authority's roots in a static map: a test's own cache dir, not the last test's.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        AppDriver.signIn(user)
        if (created) AppPreferences(RuntimeEnvironment.getApplication()).apply {
            setProfileCreatedPhotoFinished(); setProfileCreatedInfoFinished(); setProfileCreatedSelfieFinished(); setProfileCreatedAllSteps()
        }
        return AppDriver.launch().also { AppDriver.idle(1000) }
    }

    /** The profile tab's create-profile button: the first-photo screen. */
    fun firstPhotoScreen(main: Activity): Activity {
        AppDriver.tab(main, MainActivity.TAB_PROFILE, 500)
        AppDriver.click(main, R.id.button_create)
        return AppDriver.next(main)
    }

    /** A portrait: a skin-toned face on a blue background. */
    fun face(): Bitmap = picture(BLUE) { c, p ->
        p.color = SKIN; c.drawOval(110f, 120f, 290f, 380f, p)
        p.color = Color.rgb(60, 40, 30); c.drawCircle(165f, 220f, 12f, p); c.drawCircle(235f, 220f, 12f, p)
    }

    /** Another portrait: the same face on a green background. */
    fun face2(): Bitmap = picture(GREEN) { c, p ->
        p.color = SKIN; c.drawOval(110f, 120f, 290f, 380f, p)
    }

    /** A landscape without anybody: green hills under a blue sky. */
    fun noFace(): Bitmap = picture(Color.rgb(90, 150, 230)) { c, p ->
        p.color = Color.rgb(40, 140, 60); c.drawRect(0f, 260f, 400f, 500f, p)
    }

    val SKIN = Color.rgb(224, 172, 140)

    private fun picture(background: Int, draw: (Canvas, Paint) -> Unit): Bitmap =
        Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).also { draw(Canvas(it).apply { drawColor(background) }, Paint()) }

    fun jpeg(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    /** Whether [color] is within 40 of [expected] in each channel. */
    fun near(color: Int, expected: Int) = abs(Color.red(color) - Color.red(expected)) < 40 &&
        abs(Color.green(color) - Color.green(expected)) < 40 && abs(Color.blue(color) - Color.blue(expected)) < 40

    /** The centre pixel of a stored or shown picture. */
    fun centre(bytes: ByteArray): Int = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).let { it.getPixel(it.width / 2, it.height / 2) }

    /** [bitmap] saved in the gallery; its content Uri, as a picker returns it. */
    fun inGallery(bitmap: Bitmap): Uri {
        Robolectric.setupContentProvider(TestGallery::class.java, "media.test")
        val name = "IMG_${TestGallery.files.size}.jpg"
        TestGallery.files[name] = File.createTempFile("gallery", ".jpg").also { it.writeBytes(jpeg(bitmap)) }
        return Uri.parse("content://media.test/$name")
    }

    /** The user allows what [activity] asks for, if it asks: the platform answers the request. */
    fun allow(activity: Activity) {
        val pending = shadowOf(activity).peekNextStartedActivityForResult()?.intent ?: return
        if (pending.action != "android.content.pm.action.REQUEST_PERMISSIONS") return
        shadowOf(activity).nextStartedActivityForResult
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        AppDriver.idle()
    }

    /** Answers what [activity] started for a result last with [code] and [data]; returns the intent it started. */
    fun answer(activity: Activity, code: Int, data: Intent?): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult ?: error("nothing started for a result")
        shadowOf(activity).receiveResult(started.intent, code, data)
        AppDriver.idle()
        return started.intent
    }

    /** The crop screen: the photo shown, then "use this photo". */
    fun crop(crop: Activity) {
        AppDriver.waitFor("the photo to crop") { crop.findViewById<ImageView>(R.id.photo_crop_image).drawable != null }
        AppDriver.click(crop, R.id.confirm_button)
    }

    /** On [screen]'s open photo choice: the gallery, [picture] picked, cropped and confirmed. */
    fun pickFromGallery(screen: Activity, picture: Bitmap, onCrop: (Activity) -> Unit = { crop(it) }) {
        clickInDialog(screen, "photo_gallery_choice_dialog", R.id.gallery_root)
        allow(screen)
        answer(screen, Activity.RESULT_OK, Intent().setData(inGallery(picture)))
        AppDriver.forResult(screen, onCrop)
    }

    /** On [screen]'s open photo choice: the camera, which takes [picture]; cropped as [onCrop] does. */
    fun takeWithCamera(screen: Activity, picture: Bitmap, onCrop: (Activity) -> Unit = { crop(it) }) {
        clickInDialog(screen, "photo_gallery_choice_dialog", R.id.camera_root)
        allow(screen)
        camera(screen, picture)
        AppDriver.forResult(screen, onCrop)
    }

    /** The camera app [screen] opened takes [picture]: written where the intent asked, RESULT_OK. */
    fun camera(screen: Activity, picture: Bitmap) {
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val intent = shadowOf(screen).peekNextStartedActivityForResult()!!.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        val output = IntentCompat.getParcelableExtra(intent, MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        screen.contentResolver.openOutputStream(output)!!.use { it.write(jpeg(picture)) }
        answer(screen, Activity.RESULT_OK, null)
    }

    /** The app's started activities, oldest first, read up to one of [cls]: its intent, or null when none was started. */
    fun started(activity: Activity, cls: Class<*>): Intent? {
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.component?.className == cls.name) return intent
        }
    }

    fun clickInDialog(activity: Activity, tag: String, id: Int) {
        AppDriver.waitFor("the dialog $tag") { AppDriver.dialog(activity, tag)?.dialog?.isShowing == true }
        val view = AppDriver.dialog(activity, tag)!!.requireDialog().findViewById<View>(id)
        assertTrue(view.performClick())
        AppDriver.idle()
    }

    /** From the launcher: the first photo ([face]) uploaded, on the screen for more photos that follows. */
    fun morePhotosScreen(user: TestUser): Activity {
        val first = firstPhotoScreen(home(user))
        AppDriver.click(first, R.id.profile_photo_choose_button)
        pickFromGallery(first, face())
        return AppDriver.next(first).also { AppDriver.idle(500) }
    }

    /** A photo [user] uploaded earlier, through the app's own upload calls; its id. */
    fun uploaded(user: TestUser, picture: Bitmap): Long = runBlocking {
        val signed = AppDriver.api.generateUploadSignedUrl(user.token)
        AppDriver.api.uploadFileSuspend(signed.signedUrl!!, jpeg(picture).toRequestBody("image/jpeg".toMediaType()))
        AppDriver.api.updatePhoto(UpdatePhotoBody(signed.photoUrl!!, signed.fileName!!), user.token).photoId
    }

    /** What [view] shows, drawn; its pixel at the middle of the top tenth (a portrait's background). */
    fun background(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 10)
    }

    val BLUE = Color.rgb(40, 70, 160)
    val GREEN = Color.rgb(30, 150, 60)

    /** The ids of [user]'s photos on the server, in their order. */
    fun photoIds(user: TestUser): List<Long> = synchronized(AppDriver.server.data) {
        AppDriver.server.data.users.getValue(user.id).photos.map { it.id }
    }

    /** The photos of [user] on the server, in their order, with the bytes stored for each. */
    fun stored(user: TestUser): List<ByteArray> = synchronized(AppDriver.server.data) {
        AppDriver.server.data.users.getValue(user.id).photos.map { AppDriver.server.data.files.getValue(it.key).bytes }
    }

    /** The picture the photo slot [index] of a grid shows, once loaded. */
    fun slot(activity: Activity, index: Int): ImageView {
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view_photos)
        return grid.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.user_photo)
    }
}

/**
 * android.system.Os as a device has it for the photo reads: Robolectric's own shadow lacks dup (it
 * answers null), which ExifInterface(FileDescriptor) calls on a picked photo's descriptor. lseek and
 * sysconf as Robolectric's ShadowOs does them.
 */
@Implements(Os::class)
class PhotoOs {
    companion object {
        private val offsets = HashMap<FileDescriptor, Long>()

        @JvmStatic @Implementation
        fun dup(fd: FileDescriptor): FileDescriptor = ParcelFileDescriptor.dup(fd).fileDescriptor

        @JvmStatic @Implementation
        fun lseek(fd: FileDescriptor, offset: Long, whence: Int): Long = synchronized(offsets) {
            val at = if (whence == OsConstants.SEEK_CUR) (offsets[fd] ?: 0L) + offset else offset
            offsets[fd] = at
            at
        }

        @JvmStatic @Implementation
        fun sysconf(name: Int): Long = -1
    }
}
