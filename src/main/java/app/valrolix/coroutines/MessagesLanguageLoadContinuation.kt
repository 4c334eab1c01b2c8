/*
 * Requests a translated admin message for userId and messageId on the admin IO dispatcher,
 * tracking progress in languageState.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext

internal suspend fun MessagesViewModel.messagesLanguageLoad(messageId: Int) {
	// Uses "eng" when baseUser or its summary is null, for example before messagesUserFetch
	// succeeds.
	val language = baseUser?.summary ?: "eng"
	if (userId != 0L) {
		languageState.value = PurchaseReady()
		languageState.value = (
			withContext(adminRepository.ioDispatcher) {
				adminRepository.sendAdminTranslatedMessage(
					userId,
					messageId,
					language,
				)
			}
		)
	}
}
