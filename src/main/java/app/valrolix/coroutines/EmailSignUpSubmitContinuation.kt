/*
 * Calls createUser with the stored sign-up fields, a birth date from dateToString(day, month,
 * year) and phone. Publishes PurchaseReady, then the result.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel
import kotlinx.coroutines.withContext

internal suspend fun EmailSignUpViewModel.emailSignUpSubmit(phone: String) {
	// If any of these fields is null, no request is made and _createUserFlow stays unchanged.
	if (email != null && name != null && password != null && gender != null) {
		_createUserFlow.value = PurchaseReady()
		_createUserFlow.value = (
			withContext(repository.ioDispatcher) {
				repository.createUser(
					email = email!!,
					name = name!!,
					password = password!!,
					dateOfBirth = dateToString(day, month, year),
					gender = gender!!,
					phone = phone
				)
			}
		)
	}
}
