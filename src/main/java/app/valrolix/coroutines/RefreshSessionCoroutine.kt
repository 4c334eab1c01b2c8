/*
 * Runs updateFirebaseCountry on the repository's IO dispatcher and then tests whether its result
 * is an ErrorResult, keeping that answer in a local.
 */
package app.valrolix.coroutines

import app.account.updateFirebaseCountry
import app.result.ErrorResult
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import kotlinx.coroutines.withContext

suspend fun MainViewModel.refreshSessionCoroutine() {
    val result = withContext(repository.ioDispatcher) {
        repository.updateFirebaseCountry()
    }
    val isSessionExpired = result is ErrorResult
}
