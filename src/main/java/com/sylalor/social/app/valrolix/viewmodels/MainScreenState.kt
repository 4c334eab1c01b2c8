package com.sylalor.social.app.valrolix.viewmodels

/**
 * What the swipe tab of the main screen shows: the location request, the mandatory profile
 * completion, the no-photo prompt, or the swipe cards.
 */
enum class MainScreenState {
    ALLOW_LOCATION,
    CREATE_PROFILE_MANDATORY,
    NO_PHOTO,
    SWIPE,
}
