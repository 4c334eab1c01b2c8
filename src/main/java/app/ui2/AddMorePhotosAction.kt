/*
 * Runs one of several actions on the photos fragment as a no-argument function, with the branch
 * fixed by switchId at construction. Branch 0 builds the photo adapter from the fragment's current
 * profile and returns it. Every other branch acts on the fragment's upload state, views, adapter
 * or dialogs and returns Unit. Each call reads the fragment's state afresh, so the result depends
 * on when it is invoked.
 */
package app.ui2

import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import app.chat.messages.AddMorePhotosAdapter
import java.util.ArrayList
import java.util.Locale
import app.ui.YesNoDialogFragment

class AddMorePhotosAction(
    private val fragment: AddMorePhotosFragment,
    private val switchId: Int
) : () -> Any {

    override fun invoke(): Any {
        val b = fragment
        when (switchId) {
            0 -> {
                // With no profile, the adapter starts from an empty list and a false saved flag.
                return if (b.profileManager.profile == null) {
                    AddMorePhotosAdapter(
                        arrayListOf<Any?>(),
                        b.photoListener,
                        b.cookieManager,
                        false
                    )
                } else {
                    AddMorePhotosAdapter(
                        b.profileManager.profile!!.photos,
                        b.photoListener,
                        b.cookieManager,
                        b.profileManager.profile!!.isSaved
                    )
                }
            }
            1 -> {
                b.onUploadReset()
                b.binding!!.photosVisibleSwitchView.isEnabled = true
            }
            2 -> {
                b.onUploadReset()
                b.binding!!.photosVisibleSwitchView.isEnabled = true
            }
            3 -> {
                b.adapter2.notifyDataSetChanged()
            }
            4 -> {
                val adapter = b.adapter2
                val photos = b.profileManager.profile?.photos
                if (photos != null) {
                    // The adapter gets its own copy of the list, so later changes to the profile
                    // list do not reach it until this branch runs again; with no photos nothing
                    // changes.
                    adapter.photos = ArrayList(photos)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                b.activity?.let { activity ->
                    // remove old dialogs
                    val oldDialog = activity.supportFragmentManager.findFragmentByTag("delete_dialog")
                    // Dismissing any dialog under the same tag first keeps at most one delete
                    // question on screen; with no attached activity nothing is shown.
                    if (oldDialog != null && oldDialog is YesNoDialogFragment) {
                        oldDialog.dismiss()
                    }
                    YesNoDialogFragment.newInstance(
                        b.getString(R.string.delete_photo_question),
                        b.getString(R.string.yes).uppercase(Locale.ROOT),
                        b.getString(R.string.no).uppercase(Locale.ROOT)
                    )
                        .show(activity.supportFragmentManager, "delete_dialog")
                }
            }
        }
        return Unit
    }
}
