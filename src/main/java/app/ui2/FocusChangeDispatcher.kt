/*
 * Maps focus changes on the sign-up fields to coroutines in the fragment's lifecycleScope, picked
 * by a type code. Losing focus validates the field, and gaining focus clears the error, except for
 * the password type, which validates on both.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Starts the coroutine that belongs to the field picked by [type] when its focus changes.
 */
class FocusChangeDispatcher(
    private val owner: EmailSignUpFragment,
    private val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                if (!hasFocus) {
                    // Email validation on blur runs through EmailValidationCoroutine instead of an
                    // inline block.
                    owner.lifecycleScope.launch(block = EmailValidationCoroutine(owner))
                } else {
                    owner.lifecycleScope.launch { owner.clearError() }
                }
            }
            1 -> {
                if (!hasFocus) {
                    owner.lifecycleScope.launch { owner.validateName(owner.viewModel.name) }
                } else {
                    owner.lifecycleScope.launch { owner.clearErrorCoroutine() }
                }
            }
            else -> {
                if (!hasFocus) {
                    // Only the second argument differs between blur and focus: true on losing
                    // focus, false on gaining it.
                    owner.lifecycleScope.launch { owner.validatePassword(owner.viewModel.password, true) }
                } else {
                    owner.lifecycleScope.launch { owner.validatePassword(owner.viewModel.password, false) }
                }
            }
        }
    }
}
