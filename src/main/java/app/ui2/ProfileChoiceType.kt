package app.ui2

/**
 * The yes/no property a choice page (ProfileInfoChoiceFragment) asks about; it travels in the
 * page's arguments and back in the RESULT_INFO_CHOICE result as a Serializable.
 */
enum class ProfileChoiceType {
    HALAL,
    ALCOHOL,
    CHILDREN,
}
