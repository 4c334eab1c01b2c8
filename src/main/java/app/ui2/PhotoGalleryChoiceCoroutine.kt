/*
 * Once the photo upload fragment is resumed, shows the gallery choice dialog over its activity;
 * nothing is shown if the fragment is detached.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.PhotoGalleryChoiceDialogFragment

internal suspend fun BasePhotoUploadFragment.photoGalleryChoiceCoroutine() {
    lifecycle.withResumed {
        val activity = getActivity()
        if (activity != null) {
            // Any dialog already open under this tag is dismissed first, so only one stays on
            // screen.
            val prev = activity.getSupportFragmentManager().findFragmentByTag("photo_gallery_choice_dialog")
            if (prev != null) {
                if (prev is PhotoGalleryChoiceDialogFragment) {
                    prev.dismiss()
                }
            }

            PhotoGalleryChoiceDialogFragment()
                .show(activity.supportFragmentManager, "photo_gallery_choice_dialog")
        }
    }
}
