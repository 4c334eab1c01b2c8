/*
 * Runs CreateUserFlowSetupAction on this fragment inside coroutineScope and suspends until all of
 * its child coroutines finish.
 */
package app.ui2

import kotlinx.coroutines.coroutineScope

internal suspend fun SignUpBirthdayFragment.viewModelFlowCoroutine(){
    coroutineScope(CreateUserFlowSetupAction(this))
}
