/*
 * Calls repository.facebookLogin on the IO dispatcher with the stored email, name, gender and
 * access token, a dateToString birth date and the given ethnicity. Publishes PurchaseReady, then
 * the result, to permissionsState.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.FacebookLoginPermissionsInfoViewModel
import kotlinx.coroutines.withContext

internal suspend fun FacebookLoginPermissionsInfoViewModel.facebookPermissionsSubmit(
	ethnicity: String
) {
	// If any of these four fields is null, it returns without touching permissionsState.
	if (email != null && name != null && gender != null && facebookAccessToken != null) {
		permissionsState.value = PurchaseReady()
		permissionsState.value = (
			withContext(repository.ioDispatcher) {
				repository.facebookLogin(
					email = email!!,
					name = name!!,
					dateOfBirth = dateToString(dateDay, dateMonth, dateYear),
					gender = gender!!,
					accessToken = facebookAccessToken!!,
					ethnicity = ethnicity,
				)
			}
		)
	}
}
