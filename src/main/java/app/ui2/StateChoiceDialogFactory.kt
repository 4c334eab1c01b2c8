package app.ui2

/**
 * Builds the choice page for one ProfileChoiceType; ProfileInfoChoiceFragment's companion is the
 * factory that OnboardingPagerAdapter holds.
 */
abstract class StateChoiceDialogFactory {
    companion object {
        @JvmStatic
        fun newInstance(state: ProfileChoiceType?): ProfileInfoChoiceFragment = ProfileInfoChoiceFragment.newInstance(state)
    }
}
