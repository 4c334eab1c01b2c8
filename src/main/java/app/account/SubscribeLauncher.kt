/*
 * Runs the background subscribe in the use case's external scope after 15 seconds and suspends the
 * caller until it finishes.
 */
package app.account

import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun subscribeLauncher(
    subscribeUseCase: AndroidSubscribeUseCase,
    subscriptionId: String,
    purchaseToken: String
) = subscribeUseCase.externalScope.async {
    delay(15_000)
    subscribeUseCase.runAndroidSubscribeOnBackground(subscriptionId, purchaseToken)
}.await()
