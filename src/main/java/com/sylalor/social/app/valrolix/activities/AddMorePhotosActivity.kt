package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.ConfirmCallback
import app.ui.SheetCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import verification.HiltActivityBaseC

/**
 * More profile photos after the first: hosts AddMorePhotosFragment. The photo choice dialog and the
 * question whether to delete a photo (YesNoDialogFragment "delete_dialog") answer here.
 */
class AddMorePhotosActivity : HiltActivityBaseC(), ConfirmCallback, SheetCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_more_photos)
        hostFragment(savedInstanceState) { AddMorePhotosFragment() }
    }

    /** The photo choice dialog: camera. */
    override fun onConfirm() = takeProfilePhoto()

    /** The photo choice dialog: gallery. */
    override fun onCancel() = pickProfilePhoto()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }

    /** Delete the photo: the one the screen marked is deleted. */
    override fun onPrimary() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? AddMorePhotosFragment)
            ?.getViewModel2()?.deleteSelectedPhoto()
    }

    /** Keep it: the dialog closes itself. */
    override fun onSecondary() = Unit
}
