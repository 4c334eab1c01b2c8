/*
 * Handles clicks on the Facebook permissions screen, with action choosing the behaviour. Action 0
 * selects male and 1 selects female, each updating the gender icons. Any other value logs an event
 * and submits only after checking the input.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import app.utils.isValidEmail
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment

class FacebookPermissionsClickListener(val action: Int, val fragment: FacebookLoginPermissionsInfoFragment) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {

                fragment.viewModel.gender = "m"
                fragment.updateGenderIcons()
            }

            1 -> {

                fragment.viewModel.gender = "f"
                fragment.updateGenderIcons()
            }

            else -> {

                fragment.logEvent("fb_per_den_clicked")

                // The first locale of the current configuration, the user's top language
                // preference.
                val locale = fragment.resources.configuration.locales.get(0)

                // Submitting needs a valid email first and then a chosen gender; each missing one
                // shows its own toast, and nothing is sent.
                if (fragment.viewModel.email?.isValidEmail() == true) {

                    if (fragment.viewModel.gender == null) {
                        fragment.getString(R.string.choose_your_gender_err)
                        fragment.context?.let {
                            Toast.makeText(
                                it,
                                R.string.choose_your_gender_err,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // isO3Language gives the three-letter language code, for example "eng" for
                        // English.
                        fragment.viewModel.submitFacebookPermissions(locale.isO3Language)
                    }

                } else {
                    fragment.context?.let {
                        Toast.makeText(
                            it,
                            R.string.email_not_valid,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
