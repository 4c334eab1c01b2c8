/*
 * Builds a YesNoDialogFragment whose arguments carry the message and both button labels under
 * "msg", "yesMsg" and "noMsg"; nulls are stored as given.
 */
package app.ui

import android.os.Bundle

object ConfirmDialogCompanion {

    @JvmStatic
    fun newInstance(msg: String?, yesMsg: String?, noMsg: String?): YesNoDialogFragment {
        val fragment = YesNoDialogFragment()
        val args = Bundle()
        args.putString("msg", msg)
        args.putString("yesMsg", yesMsg)
        args.putString("noMsg", noMsg)
        fragment.arguments = args
        return fragment
    }
}
