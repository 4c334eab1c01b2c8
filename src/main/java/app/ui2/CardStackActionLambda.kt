/*
 * Wraps the swipe screen's UI steps as a zero-argument function, so one class can be passed to
 * lifecycle waits or lazy builders. The id given at construction picks the branch on every invoke.
 * Some branches build an object, such as the card adapter or layout manager. Others change the
 * fragment's views or data and return Unit or the called method's result. Branch 12 and the
 * fallback branch hold the fragment's lock while they work.
 */
package app.ui2

import android.view.View
import app.callbacks.LocationPermissionHelper
import app.chat.messages.SwipeCardAdapter
import app.ui.LocationResolutionDialogFragment
import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager
import kotlin.jvm.internal.Lambda

// Runs one of the swipe screen's actions, selected by id.
internal class CardStackActionLambda(
    owner: SwipeFragment,
    id: Int
) : Lambda<Any?>(0), () -> Any? {
    private val id = id
    private val instance = owner

    override fun invoke(): Any? = when (id) {
        0 -> SwipeCardAdapter(instance, instance.appPreferences, instance.cookieManager, instance.remoteConfigHolder)
        1 -> instance.reloadCardViewTopPositions()
        2 -> {
            instance.refreshUsers()
            instance.updateViewState()
        }

        3 -> instance.fetchSwipeCards()
        4 -> {
            instance.logEvent("location_retrieved")
            instance.fetchMatches()
            instance.updateViewState()
        }

        // Location is requested only when the permission helper reports no permission; if
        // permission is held, nothing happens.
        5, 7, 8 -> {
            if (!LocationPermissionHelper.hasPermission(instance.appPreferences)) {
                instance.requestLocation()
            }
            Unit
        }

        6 -> CardStackLayoutManager(instance.requireContext(), instance.cardListener)
        9 -> {
            instance.binding.rootContentLayout.visibility = View.VISIBLE
            instance.binding.cardStackView.visibility = View.INVISIBLE
            instance.binding.rootLoadingLayout.visibility = View.VISIBLE
            Unit
        }

        10 -> {
            instance.binding.setLikeEnabled(true)
            // Filters show as active only while a current location is known; a null location
            // leaves them inactive.
            instance.binding.setFiltersActive(LocationPermissionHelper.getCurrentLocation() != null)
            with(instance.binding) {
                rootContentLayout.visibility = View.VISIBLE
                cardStackView.visibility = View.VISIBLE
                rootLoadingLayout.visibility = View.GONE
                rootEmptyLayout.visibility = View.GONE
                rootErrorLayout.visibility = View.GONE
            }
            instance.showTutorialDialogs()
        }

        11 -> {
            instance.activity?.let { activity ->
                val tag = "location_res_dialog"
                val supportFragmentManager = activity.supportFragmentManager
                (supportFragmentManager.findFragmentByTag(tag) as? LocationResolutionDialogFragment)?.dismiss()
                LocationResolutionDialogFragment()
                    .show(supportFragmentManager, tag)
            }
            Unit
        }

        12 -> synchronized(instance.lock) {
            instance.updateViewState()
        }

        else -> synchronized(instance.lock) {
            LocationPermissionHelper.getUsers().clear()
            instance.cardAdapter.updateDataSet(
                LocationPermissionHelper.getUsers(),
                instance.cardLayoutManager.getTopIndex(),
                LocationPermissionHelper.matchedUser
            )
            instance.bindCardPhotos()
            instance.updateViewState()
        }
    }
}
