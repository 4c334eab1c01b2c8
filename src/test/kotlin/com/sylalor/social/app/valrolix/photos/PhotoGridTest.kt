/*
 * Exercises the more-photos grid through the Photos helpers: opening the screen for a new user,
 * tapping slots, picking gallery images and reading the server's photo ids. Reorders reach the
 * server only through ReorderPhotosWorker. The reorder tests therefore start a fresh WorkManager,
 * drag, run the due work after three minutes, and then compare ids. tearDown drops the WorkManager
 * after every test.
 */
package com.sylalor.social.app.valrolix.photos

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.AddMorePhotosAdapter
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import org.junit.After
import com.sylalor.social.app.valrolix.premium.Device
import com.sylalor.social.app.valrolix.workers.ReorderPhotosWorker

/** The screen for more photos, reached after the first photo: deleting, reordering and blurring them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PhotoOs::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoGridTest {
    /**
     * Runs after every test, including those that never created a fresh WorkManager.
     */
    @After
    fun tearDown() = Device.forgetWorkManager()

    @Test
    fun photoIsDeleted() {
        val user = AppDriver.newUser()
        val more = Photos.morePhotosScreen(user)
        AppDriver.waitFor("the photo in the first slot") { Photos.slot(more, 0).drawable != null }
        // performClick returns true only when a click listener handled the tap.
        assertTrue(Photos.slot(more, 0).performClick())
        AppDriver.idle()
        Photos.clickInDialog(more, "delete_dialog", R.id.yes_text_view)
        // The server is polled first, then the slot, because the grid clears only after the
        // deletion.
        AppDriver.waitFor("the photo deleted") { Photos.photoIds(user).isEmpty() }
        AppDriver.waitFor("the slot empty") { Photos.slot(more, 0).drawable == null }
    }

    @Test
    fun photosAreReordered() {
        val user = AppDriver.newUser()
        // The WorkManager is created before the screen opens, so the work the drag schedules lands
        // in it.
        Device.freshWorkManager()
        val more = Photos.morePhotosScreen(user)
        // A second photo through the first empty slot.
        assertTrue(Photos.slot(more, 1).performClick())
        AppDriver.idle()
        Photos.pickFromGallery(more, Photos.face2())
        // Destructuring needs at least two ids; their order is the server's photo order.
        val (first, second) = Photos.photoIds(user)
        // The first photo dragged onto the second slot.
        drag(more.findViewById(R.id.recycler_view_photos), 0, 1)
        // The order goes to the server once the reorder work runs, three minutes later.
        assertEquals(listOf(first, second), Photos.photoIds(user))
        Device.runDue(ReorderPhotosWorker::class.java, Duration.ofMinutes(3))
        // The work swaps the server order, so [a, b] becomes [b, a].
        assertEquals(listOf(second, first), Photos.photoIds(user))
    }

    @Test
    fun photoDraggedPastASlotMovesTheOthersUp() {
        val user = AppDriver.newUser()
        Device.freshWorkManager()
        val more = Photos.morePhotosScreen(user)
        // Slots 1 and 2 are filled, which gives three photos in all.
        for (slot in 1..2) {
            assertTrue(Photos.slot(more, slot).performClick())
            AppDriver.idle()
            Photos.pickFromGallery(more, Photos.face2())
        }
        val (first, second, third) = Photos.photoIds(user)
        val grid = more.findViewById<RecyclerView>(R.id.recycler_view_photos)!!
        // The adapter's dragCallback is taken so the test can call ItemTouchHelper's steps
        // directly.
        val callback = (grid.adapter as AddMorePhotosAdapter).dragCallback
        val from = grid.findViewHolderForAdapterPosition(0)!!
        val to = grid.findViewHolderForAdapterPosition(2)!!
        // What ItemTouchHelper does when the dragged photo passes two slots at once.
        callback.onMove(grid, from, to)
        callback.onMoved(grid, from, 0, to, 2, 0, 0)
        // A null holder with action state 0, ItemTouchHelper's idle state, ends the drag.
        callback.onSelectedChanged(null, 0)
        AppDriver.idle()
        Device.runDue(ReorderPhotosWorker::class.java, Duration.ofMinutes(3))
        // The first photo moves to the end and the others move up, so [a, b, c] becomes [b, c, a].
        assertEquals(listOf(second, third, first), Photos.photoIds(user))
    }

    @Test
    fun photosAreBlurred() {
        val user = AppDriver.newUser()
        val more = Photos.morePhotosScreen(user)
        more.findViewById<View>(R.id.photos_visible_switch_view).performClick()
        // The flag is read while holding the server data's monitor.
        AppDriver.waitFor("the blur on the server") { synchronized(AppDriver.server.data) { AppDriver.server.data.users.getValue(user.id).blurredPhotos } }
        AppDriver.waitFor("the blurred texts") { AppDriver.hasText(more, more.getString(R.string.photos_blurred)) }
    }

    /** A long press on slot [from], moved onto slot [to] and let go, as a finger drags it. */
    private fun drag(grid: RecyclerView, from: Int, to: Int) {
        // The !! fails if the position has no laid-out view holder.
        fun item(index: Int) = grid.findViewHolderForAdapterPosition(index)!!.itemView
        val x0 = (item(from).left + item(from).right) / 2f
        val y0 = (item(from).top + item(from).bottom) / 2f
        // Past the target's edge: ItemTouchHelper swaps once the dragged item's edge passes the target's.
        val x1 = x0
        // The y offset is 1.2 times the row distance; with rows 100 px apart the finger ends 120
        // px below.
        val y1 = y0 + (item(to).top - item(from).top) * 1.2f
        // One downTime is shared by the whole gesture, while each event takes the current time.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            AppDriver.idle(50)
        }
        touch(MotionEvent.ACTION_DOWN, x0, y0)
        // Holding still for one second of looper time lets the long press register and the drag
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Ten equal steps; step 5 is halfway to the target.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10)
        touch(MotionEvent.ACTION_UP, x1, y1)
        // Idling after the release lets the drop settle before the test asserts.
        AppDriver.idle(500)
    }
}
