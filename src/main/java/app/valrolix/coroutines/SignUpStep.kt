package app.valrolix.coroutines

/**
 * The two screens of the email sign-up: name, email and password first, birthday and gender
 * second.
 */
enum class SignUpStep {
    FIRST_FRAGMENT,
    SECOND_FRAGMENT,
}
