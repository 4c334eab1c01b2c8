package app.data

import app.account.UserRepository
import app.result.PurchaseReady
import app.result.UiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Locale

/**
 * The sign-up with email, under the names the sign-up screen calls: UserRepository creates the
 * user. Failures come back as an ErrorResult, never as a throw.
 */
class EmailSignUpDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val userRepository: UserRepository,
) {

    /** Sends create_user; language is the ISO 639-2 code of the user's language. */
    suspend fun createUser(
        email: String,
        name: String,
        password: String,
        dateOfBirth: String,
        gender: String,
        phone: String,
    ): UiState = userRepository.createUser(email, name, password, dateOfBirth, gender, phone)

    /**
     * The same sign-up as a flow: PurchaseReady while the request runs, then its result. The
     * language is the device's.
     */
    fun execute(dateOfBirth: String, email: String, password: String, name: String, gender: String): Flow<UiState> =
        flow {
            emit(PurchaseReady())
            emit(createUser(email, name, password, dateOfBirth, gender, Locale.getDefault().isO3Language))
        }.flowOn(ioDispatcher)
}
