package app.ui2

import l9.runInFragment

internal suspend fun SignUpBirthdayFragment.viewModelFlowCoroutine(){
    runInFragment(CreateUserFlowSetupAction(this))
}
