package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.ConfirmCallback
import androidx.navigation.fragment.NavHostFragment
import com.sylalor.social.app.valrolix.R
import verification.InjectableActivityBase

/**
 * Editing the own profile: the details overview (EditUserDetailFragment) and one screen per
 * property, in the edit-profile navigation graph.
 */
class EditUserDetailActivity : InjectableActivityBase(false, 0), ConfirmCallback {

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
}
