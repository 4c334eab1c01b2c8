package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.ConfirmCallback
import app.ui.SheetCallback
import androidx.activity.viewModels
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel
import androidx.navigation.fragment.NavHostFragment
import com.sylalor.social.app.valrolix.R
import verification.InjectableActivityBase
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

/**
 * Editing the own profile: the details overview (EditUserDetailFragment) and one screen per
 * property, in the edit-profile navigation graph.
 */
class EditUserDetailActivity : InjectableActivityBase(false, 0), ConfirmCallback, SheetCallback {

    /** The overview's view model (EditUserDetailFragment shares it through activityViewModels). */
    private val viewModel: EditUserDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_detail)
        hostFragment(savedInstanceState) { NavHostFragment.create(R.xml.edit_profile_nav_graph) }
    }

    /** The photo choice dialog: camera. */
    override fun onConfirm() = takeProfilePhoto()

    /** The photo choice dialog: gallery. */
    override fun onCancel() = pickProfilePhoto()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }

    /** The delete question (YesNoDialogFragment "delete_dialog"): the photo the overview marked is deleted. */
    override fun onPrimary() = viewModel.deleteSelectedPhoto()

    /** Keep it: the dialog closes itself. */
    override fun onSecondary() = Unit

    /** A photo was rejected (PHOTODELETED, already taken out of the cached profile): the overview shows the photos left. */
    override fun onShowDialogs() {
        shownFragment(EditUserDetailFragment::class.java)?.photoAdapter?.setPhotos(myProfile.profile?.photos)
    }
}
