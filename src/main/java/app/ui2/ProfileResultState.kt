package app.ui2

/**
 * The profile property an info page (ProfileInfoPagerFragment) asks about; it travels in the
 * page's arguments and back in the RESULT_INFO_PROFILE result as a Serializable.
 */
enum class ProfileResultState {
    ABOUT,
    MARITAL_STATUS,
    MUSLIM_SCHOOL,
    EDUCATION,
    PROFESSION,
    RELIGIOUS_STATUS,
    ETHNIC,
}
