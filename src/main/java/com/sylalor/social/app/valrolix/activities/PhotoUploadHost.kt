package com.sylalor.social.app.valrolix.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui2.BasePhotoUploadFragment
import app.ui2.PermissionFragment

/**
 * The part of a screen's host that PhotoGalleryChoiceDialogFragment and the permission prompt
 * answer to: the choice (camera or gallery) and the permission results go to the screen's photo
 * fragment, whose picked photo is then cropped, checked and uploaded by PhotoCroppingActivity.
 */
internal fun <T : Fragment> FragmentActivity.shownFragment(type: Class<T>): T? {
    fun search(fragments: List<Fragment>): T? {
        for (fragment in fragments.asReversed()) {
            if (!fragment.isAdded) continue
            search(fragment.childFragmentManager.fragments)?.let { return it }
            if (type.isInstance(fragment)) return type.cast(fragment)
        }
        return null
    }
    return search(supportFragmentManager.fragments)
}

/** Camera chosen: the photo taken goes to the crop screen. */
internal fun FragmentActivity.takeProfilePhoto() {
    shownFragment(BasePhotoUploadFragment::class.java)?.runUploadPhotoFromCamera(Intent(this, PhotoCroppingActivity::class.java))
}

/** Gallery chosen: the photo picked goes to the crop screen. */
internal fun FragmentActivity.pickProfilePhoto() {
    shownFragment(BasePhotoUploadFragment::class.java)?.startUploadFromIntent(Intent(this, PhotoCroppingActivity::class.java))
}

/** The answer to a permission request a screen's PermissionFragment made through this activity. */
internal fun FragmentActivity.passPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    shownFragment(PermissionFragment::class.java)?.handlePermissionResult(requestCode, arrayOf(*permissions), grantResults)
}
