/*
 * Base fragment for screens that need the camera, notification or gallery permission. Each request
 * method calls the matching open hook at once when the permission is already held, or else asks
 * the system under that permission's request code. The result has to be passed into
 * handlePermissionResult, which maps the code back, calls the same hook on a grant, and on a
 * denial shows either a dialog or a toast. Subclasses override the empty hooks to act on a grant.
 */
package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat as ActivityPermissions
import androidx.core.content.ContextCompat as ContextPermissions
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.datastore.internal.FactoryLambda
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.Hilt_PermissionFragment as HiltContextFragment
import kotlinx.coroutines.launch

open class PermissionFragment : HiltContextFragment() {

    fun requestCameraPermission() {
        // Returns without doing anything when the fragment is not attached, since both the check
        // and the request need the activity.
        val activity = activity ?: return
        if (ContextPermissions.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
        ) {
            onCameraPermissionGranted()
        } else {
            // The request is made through the activity, so the system delivers the result to the
            // activity's callback, and that callback must forward it here by request code.
            ActivityPermissions.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                PERMISSIONS_REQUEST_CAMERA_ADD_FIRST_PHOTO
            )
        }
    }

    fun requestNotificationPermission() {
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so there the method does
        // nothing and onNotificationPermissionGranted is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = activity ?: return
            if (ContextPermissions.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED
            ) {
                onNotificationPermissionGranted()
            } else {
                ActivityPermissions.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    PERMISSIONS_REQUEST_NOTIFICATION
                )
            }
        }
    }

    fun requestGalleryPermission() {
        val activity = activity ?: return
        // From API 33 READ_MEDIA_IMAGES is used, below it READ_EXTERNAL_STORAGE; the same choice
        // is repeated in the request and in the result handler, and all three must name the same
        // permission on a given device.
        if (ContextPermissions.checkSelfPermission(
                activity,
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            onGalleryPermissionGranted()
        } else {
            ActivityPermissions.requestPermissions(
                activity,
                arrayOf(
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) Manifest.permission.READ_MEDIA_IMAGES
                    else Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                PERMISSIONS_REQUEST_GALLERY
            )
        }
    }

    /**
     * Each hook can run from two paths: directly from a request method when the permission is
     * already held, or from handlePermissionResult after the user grants it.
     */
    open fun onCameraPermissionGranted() {

    }

    open fun onNotificationPermissionGranted() {

    }

    open fun onGalleryPermissionGranted() {

    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Only grantResults[0] is read, matching the single permission each request asks for. An
        // empty array counts as a denial, and a result arriving after the fragment is detached is
        // dropped.
        val activity = activity ?: return
        when (requestCode) {
            PERMISSIONS_REQUEST_CAMERA_ADD_FIRST_PHOTO -> {
                // After a denial, shouldShowRequestPermissionRationale returning false means the
                // system will no longer show the prompt, so a dialog is shown; if it returns true,
                // a later request can still prompt, and only a toast appears.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionGranted()
                } else if (!ActivityPermissions.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    // The dialog runs in lifecycleScope, so it is cancelled if the fragment is
                    // destroyed first; the gallery branch passes the same two flags in swapped
                    // order.
                    lifecycleScope.launch {
                        cameraDeniedDialog(
                            this@PermissionFragment,
                            getString(R.string.camera_denied_text),
                            true,
                            false
                        )
                    }
                } else {
                    // The toast uses the activity captured at the top, which the early return
                    // guarantees is non-null.
                    Toast.makeText(
                        activity,
                        getString(R.string.camera_denied_toast_text),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            PERMISSIONS_REQUEST_NOTIFICATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onNotificationPermissionGranted()
                } else if (!ActivityPermissions.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // Here the denial handling goes through withResumed, so it waits until the
                    // fragment is resumed before the FactoryLambda built from this fragment runs.
                    lifecycleScope.launch { withResumed(FactoryLambda(this@PermissionFragment, 9)) }
                } else {
                    Toast.makeText(
                        activity,
                        getString(R.string.notification_denied_toast_text),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            PERMISSIONS_REQUEST_GALLERY -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onGalleryPermissionGranted()
                } else if (!ActivityPermissions.shouldShowRequestPermissionRationale(
                        activity,
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) Manifest.permission.READ_MEDIA_IMAGES
                        else Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    lifecycleScope.launch {
                        cameraDeniedDialog(
                            this@PermissionFragment,
                            getString(R.string.gallery_denied_text),
                            false,
                            true
                        )
                    }
                } else {
                    Toast.makeText(
                        activity,
                        getString(R.string.gallery_denied_toast_text),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {
        /**
         * These codes tie each request to its branch in handlePermissionResult and must stay
         * distinct from each other.
         */
        const val PERMISSIONS_REQUEST_NOTIFICATION = 267
        const val PERMISSIONS_REQUEST_CAMERA_ADD_FIRST_PHOTO = 812
        const val PERMISSIONS_REQUEST_GALLERY = 912
    }
}
