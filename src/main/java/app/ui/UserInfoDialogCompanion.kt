/*
 * Builds a TravelInfoDialog whose arguments hold the user name and country as Serializable strings
 * under "user_name" and "user_country".
 */
package app.ui

import android.os.Bundle

object UserInfoDialogCompanion {

    @JvmStatic
    fun newInstance(userName: String?, userCountry: String?): TravelInfoDialog {
        val fragment = TravelInfoDialog()

        val args = Bundle()
        args.putSerializable("user_name", userName)
        args.putSerializable("user_country", userCountry)
        fragment.arguments = args

        return fragment
    }
}
