package app.ui2

import android.location.Location
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import api.ApiService
import app.callbacks.LocationPermissionHelper
import app.callbacks.SwipeCallback
import cardstack.SwipeDirection
import cardstack.SwipeListener
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import kotlinx.coroutines.launch
import location.MyLocationServiceCallback

/**
 * The swipe screen's listener on its location service and on its card stack. A location fix is
 * stored (in the preferences the card search reads) and the cards are searched around it; a card swiped right is a like and left a dislike,
 * both sent to the backend (SwipeCallback answers the screen through SwipeFragmentHolder); a card
 * swiped down (blocked) is only dropped. Each swiped user counts as seen, and more cards are
 * fetched when few unseen ones are left.
 */
class SwipeCardListener(@JvmField val fragment: SwipeFragment) : MyLocationServiceCallback, SwipeListener {

    override fun onLocationUpdate(location: Location?) {
        if (location == null) {
            return
        }
        LocationPermissionHelper.lastLocation = location
        // Stored where the card search reads it, as LocationUpdateCallback stores the first fix.
        fragment.appPreferences.setLocationLat(location.latitude)
        fragment.appPreferences.setLocationLon(location.longitude)
        fragment.appPreferences.setLocationLastTime(System.currentTimeMillis())
        fragment.lifecycleScope.launch {
            fragment.withResumed { CardStackActionLambda(fragment, 4).invoke() }
        }
    }

    override fun onCardDragging(direction: SwipeDirection, ratio: Float) {
        // Dragging left shows the dislike badge, right the like badge.
        fragment.refreshTopCardPhotoLikeDislikeBadge(if (direction == SwipeDirection.Left) -ratio else ratio)
    }

    override fun onSwiped(direction: SwipeDirection) {
        val user = synchronized(LocationPermissionHelper) {
            val next = LocationPermissionHelper.swipeUsers.firstOrNull { card ->
                LocationPermissionHelper.seenUsers.none { it.userId == card.userId }
            }
            if (next != null) {
                LocationPermissionHelper.swipeUsers.remove(next)
                LocationPermissionHelper.seenUsers.add(next)
                LocationPermissionHelper.lastSwipedUser = next
            }
            next
        } ?: return
        val prefs = fragment.appPreferences
        if (direction == SwipeDirection.Left || direction == SwipeDirection.Right) {
            val like = direction == SwipeDirection.Right
            fragment.logEvent(if (like) "swipe_like" else "swipe_dislike")
            val call = ApiService.service.swipe(SwipeBody(user.userId, like), prefs.userProfileCredential)
            synchronized(LocationPermissionHelper) {
                if (like) {
                    LocationPermissionHelper.currentUser = user
                }
                LocationPermissionHelper.pendingSwipes[user.userId] = call
            }
            call.enqueue(SwipeCallback(user, 2))
            prefs.numberOfSwipes = prefs.numberOfSwipes + 1
            if (!prefs.profileCreatedAllSteps) {
                prefs.profileCreationNumberSwipes = prefs.profileCreationNumberSwipes + 1
            }
        }
        fragment.fetchMatches()
        fragment.updateViewState()
    }

    override fun onCardAppeared(view: View) {
        fragment.bindCardPhotos()
    }
}
