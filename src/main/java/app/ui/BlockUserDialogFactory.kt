/*
 * Builds a ReportUserDialogFragment whose arguments bundle carries the user name, which may be
 * null, and the show-block flag under BlockUserDialogDefaults keys.
 */
package app.ui

import android.os.Bundle

object BlockUserDialogFactory {

    fun create(userName: String?, showBlockUser: Boolean): ReportUserDialogFragment {
        val dialog = ReportUserDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable(BlockUserDialogDefaults.TAG_USER_NAME, userName)
        bundle.putSerializable(BlockUserDialogDefaults.TAG_SHOW_BLOCK_USER, showBlockUser)
        dialog.arguments = bundle
        return dialog
    }
}
