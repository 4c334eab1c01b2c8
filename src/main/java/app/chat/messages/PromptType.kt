package app.chat.messages

/**
 * The profile-completion prompt shown in the profile tab's info pager, in the order of
 * OnboardingPagerAdapter's pages (it switches on the ordinal): verification, photos, the three
 * yes/no choices, the seven info pages, then DONE when nothing is left to ask.
 */
enum class PromptType {
    VERIFY,
    PHOTOS,
    HALAL,
    ALCOHOL,
    CHILDREN,
    ABOUT,
    MARITAL_STATUS,
    MUSLIM_SCHOOL,
    EDUCATION,
    PROFESSION,
    RELIGIOUS_STATUS,
    ETHNIC,
    DONE,
}
