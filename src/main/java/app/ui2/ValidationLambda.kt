/*
 * Maps an action code to one step of the email sign-up form. It validates or clears the email and
 * name fields, or validates the password with the flag true or false. Code 4 checks the whole form
 * before moving on to the second step.
 */
package app.ui2

import app.valrolix.coroutines.SignUpStep

internal class ValidationLambda(val fragment: EmailSignUpFragment, val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> fragment.validateEmail(fragment.viewModel.email.orEmpty())
            1 -> {
                fragment.binding!!.emailInput.error = null
                fragment.binding!!.emailInput.isErrorEnabled = false
            }
            2 -> {
                // The name counter is hidden while the name is validated and shown again when its
                // errors are cleared.
                fragment.binding!!.nameInput.isCounterEnabled = false
                fragment.validateName(fragment.viewModel.name)
            }
            3 -> {
                fragment.binding!!.nameInput.isCounterEnabled = true
                fragment.binding!!.nameInput.error = null
                fragment.binding!!.nameInput.isErrorEnabled = false
            }
            // The step is set only when it differs, so currentStep observers are not notified
            // again with the same step.
            4 -> if (fragment.validateForm()) {
                fragment.hideKeyboard()
                if (fragment.viewModel.currentStep().value != SignUpStep.SECOND_FRAGMENT) {
                    fragment.viewModel.currentStep().setValue(SignUpStep.SECOND_FRAGMENT)
                }
            }
            5 -> fragment.validatePassword(fragment.viewModel.password, true)
            else -> fragment.validatePassword(fragment.viewModel.password, false)
        }
    }
}
