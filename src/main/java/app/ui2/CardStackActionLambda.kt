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

    /**
     * The result type is Any?, so each branch returns either a built object or Unit.
     */
    override fun invoke(): Any? = when (id) {
        // Ids 0 and 6 return new objects and leave the views untouched.
        0 -> SwipeCardAdapter(instance, instance.sessionPrefs, instance.cardActions, instance.callbacks)
        1 -> instance.reloadCardViewTopPositions()
        2 -> {
            instance.resetCards()
            instance.updateViewState()
        }

        3 -> instance.fetchSwipeCards()
        4 -> {
            instance.logEvent("location_retrieved")
            instance.fetchMatches()
            instance.updateViewState()
        }

        // Ids 5, 7 and 8 share one branch. They request location only when permission is missing.
        5, 7, 8 -> {
            if (!LocationPermissionHelper.hasPermission(instance.sessionPrefs)) {
                instance.requestLocation()
            }
            // Keeps the branch result Unit whichever way the check goes.
            Unit
        }

        6 -> CardStackLayoutManager(instance.requireContext(), instance.cardListener)
        9 -> {
            instance.binding.contentContainer.visibility = View.VISIBLE
            instance.binding.cardStackView.visibility = View.INVISIBLE
            instance.binding.emptyView.visibility = View.VISIBLE
            Unit
        }

        10 -> {
            instance.binding.isLoading = true
            // hasLocation is false whenever no current location is available.
            instance.binding.hasLocation = LocationPermissionHelper.getCurrentLocation() != null
            with(instance.binding) {
                contentContainer.visibility = View.VISIBLE
                cardStackView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                noLocationView.visibility = View.GONE
                errorView.visibility = View.GONE
            }
            instance.showTutorialDialogs()
        }

        11 -> {
            // Does nothing when the fragment has no activity.
            instance.activity?.let { activity ->
                val tag = "location_res_dialog"
                val supportFragmentManager = activity.supportFragmentManager
                (supportFragmentManager.findFragmentByTag(tag) as? LocationResolutionDialogFragment)?.dismiss()
                LocationResolutionDialogFragment()
                    .show(supportFragmentManager, tag)
            }
            Unit
        }

        // Holds the same lock as the card refresh so view updates cannot interleave with it.
        12 -> synchronized(instance.lock) {
            instance.updateViewState()
        }

        else -> synchronized(instance.lock) {
            instance.viewModel.clearCards()
            instance.cardAdapter.refreshUsers(
                LocationPermissionHelper.getUsers(),
                instance.cardLayoutManager.getTopIndex(),
                LocationPermissionHelper.getCurrentLocation()
            )
            instance.bindCardPhotos()
            instance.updateViewState()
        }
    }
}
