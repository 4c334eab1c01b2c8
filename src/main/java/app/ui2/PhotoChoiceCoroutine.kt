/*
 * Once the profile photos fragment is resumed, shows the photo gallery choice dialog under a fixed
 * tag, so a later call can find and dismiss the earlier one.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.PhotoGalleryChoiceDialogFragment
import app.ui2.ProfileInfoPhotosFragment as PhotoChoiceFragment

suspend fun photoChoiceCoroutine(host: PhotoChoiceFragment) {
	host.withResumed {
		val activity = host.activity
		// Nothing is shown if the fragment has no activity.
		if (activity != null) {
			// Replace a dialog that is still showing before opening a new one
			val fragment = activity.supportFragmentManager.findFragmentByTag("photo_gallery_choice_dialog")
			if (fragment != null && fragment is PhotoGalleryChoiceDialogFragment) {
				fragment.dismiss()
			}
			PhotoGalleryChoiceDialogFragment().show(activity.supportFragmentManager, "photo_gallery_choice_dialog")
		}
	}
}
