package app.ui2

import android.view.View

/**
 * The clicks of the sign-up birthday screen, picked by [kind]: 0 chooses male, 1 female, and any
 * other kind (Next) creates the user from the form, in the device language (ISO 639-2).
 */
class SignUpClickListener(private val fragment: SignUpBirthdayFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                fragment.viewModel.gender = if (kind == 0) "m" else "f"
                fragment.updateGenderIcons()
                fragment.updateNextButton()
            }
            else -> {
                fragment.logEvent("email_sign_up_birthday_next_clicked")
                fragment.viewModel.submit(fragment.resources.configuration.locales[0].isO3Language)
            }
        }
    }
}
