package app.ui2

import androidx.lifecycle.withResumed
import app.datastore.internal.FactoryLambda
import com.sylalor.social.app.valrolix.fragments.VerifyPhotoFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the no-face dialog of the photo verification screen once the fragment is resumed, so the
 * dialog is never committed after its state has been saved (FactoryLambda kind 21 shows it).
 */
class NoFaceDialogContinuation(
    private val fragment: VerifyPhotoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed(FactoryLambda(fragment, 21))
    }
}
