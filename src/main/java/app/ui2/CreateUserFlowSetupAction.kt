/*
 * Suspend block that, when run, sets up the birthday fragment's create-user flow UI.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class CreateUserFlowSetupAction(private val owner: SignUpBirthdayFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.setupCreateUserFlowUI()
    }
}
