package app.ui2

/**
 * The answer posted by a choice page under RESULT_INFO_CHOICE_ANSWER_STATE: yes, no, or the
 * page closed with its cross.
 */
enum class ProfileChoiceAnswer {
    YES,
    NO,
    CLOSE,
}
