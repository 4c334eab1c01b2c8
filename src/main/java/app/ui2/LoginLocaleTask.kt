/*
 * Once the login fragment is resumed, hides its progress indicator. If no string was passed, it
 * shows a general error snackbar. Otherwise it stores the string as the view model's
 * facebookAccessToken. It then launches LoginLanguageJob in the view model's scope with the
 * three-letter language code of the configuration's first locale.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import app.valrolix.coroutines.LoginLanguageJob
import com.google.android.material.snackbar.Snackbar
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import com.sylalor.social.app.valrolix.viewmodels.LoginViewModel
import java.util.Locale
import kotlinx.coroutines.launch

internal class LoginLocaleTask(private val fragment: LoginFragment, private val language: String?) {

    suspend fun run() {
        fragment.withResumed {
            fragment.hideProgress()
            if (language == null) {
                // The context check skips the snackbar when the fragment is no longer attached.
                fragment.context?.let { Snackbar.make(fragment.binding.root, R.string.error_general, Snackbar.LENGTH_LONG).show() }
                return@withResumed
            }
            val locale: Locale = fragment.resources.configuration.locales[0]
            fragment.viewModel.facebookAccessToken = language
            val model: LoginViewModel = fragment.viewModel
            val iso3Language = locale.isO3Language
            model.viewModelScope.launch(block = LoginLanguageJob(model, iso3Language))
        }
    }
}
