/*
 * Runs one of several UI actions on the edit-user-detail fragment, chosen by the mode passed at
 * construction, so one class can serve as many callbacks. Most modes update views or the photo
 * adapter and return Unit. Mode 7 returns a newly built photo adapter instead, so its caller must
 * use the result. Any mode outside 0 to 8 shows the loading overlay.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import app.chat.messages.EditUserPhotosAdapter
import app.ui.YesNoDialogFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import java.util.Locale

internal class EditUserDetailActions(
    private val fragment: EditUserDetailFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            // Modes 0 and 1 do the same thing: they rebuild the photo visibility switch and
            // re-enable it.
            0 -> {
                fragment.setupPhotoVisibleSwitch()
                fragment.binding.photosVisibleSwitchView.isEnabled = true
                return Unit
            }

            1 -> {
                fragment.setupPhotoVisibleSwitch()
                fragment.binding.photosVisibleSwitchView.isEnabled = true
                return Unit
            }

            2 -> {
                fragment.photoAdapter.notifyDataSetChanged()
                return Unit
            }

            3 -> {
                fragment.bindProfileFields()
                Toast.makeText(
                    fragment.context,
                    R.string.successfully_updated,
                    Toast.LENGTH_LONG
                ).show()
                return Unit
            }

            4 -> {
                fragment.binding.loadingOverlay.visibility = View.GONE
                return Unit
            }

            // Mode 5 leaves the adapter alone when no profile is loaded. Mode 6 passes the
            // possibly null photo list straight through.
            5 -> {
                if (fragment.profileManager.profile != null) {
                    fragment.photoAdapter.setPhotos(
                        fragment.profileManager.profile?.photos,
                    )
                }
                return Unit
            }

            6 -> {
                fragment.photoAdapter.setPhotos(
                    fragment.profileManager.profile?.photos,
                )
                return Unit
            }

            7 -> {
                // With no profile, the adapter starts from an empty list with the saved flag
                // false; otherwise it takes the profile's photos and saved flag.
                val adapter = if (fragment.profileManager.profile == null) {
                    EditUserPhotosAdapter(
                        arrayListOf(),
                        fragment.photoListener,
                        fragment.cookieManager,
                        false,
                    )
                } else {
                    EditUserPhotosAdapter(
                        fragment.profileManager.profile!!.photos,
                        fragment.photoListener,
                        fragment.cookieManager,
                        fragment.profileManager.profile!!.isSaved,
                    )
                }
                return adapter
            }

            8 -> {
                val activity = fragment.activity
                // When the fragment has no activity, no dialog is shown. Otherwise any dialog
                // already under the delete_dialog tag is dismissed first, so only the new one
                // stays on screen.
                if (activity != null) {
                    (activity.supportFragmentManager.findFragmentByTag("delete_dialog") as? YesNoDialogFragment)
                        ?.dismiss()
                    val question = fragment.getString(R.string.delete_photo_question)
                    // The root locale keeps the uppercasing of the button labels independent of
                    // the device language's case rules.
                    val locale = Locale.ROOT
                    val yes = fragment.getString(R.string.yes).uppercase(locale)
                    val no = fragment.getString(R.string.no).uppercase(locale)
                    YesNoDialogFragment.newInstance(question, yes, no).show(
                        activity.supportFragmentManager,
                        "delete_dialog"
                    )
                }
                return Unit
            }

            else -> {
                // Setting a click listener makes the overlay clickable, so while it is visible it
                // takes taps that would otherwise reach the views beneath it.
                fragment.binding.loadingOverlay.setOnClickListener(NoOpClickListener.INSTANCE)
                fragment.binding.loadingOverlay.visibility = View.VISIBLE
                return Unit
            }
        }
    }
}
