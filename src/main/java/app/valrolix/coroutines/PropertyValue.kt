package app.valrolix.coroutines

/**
 * Which action saved the profile info form: none yet, continue, skip this property, or skip all.
 */
enum class PropertyValue {
    NONE,
    CONTINUE,
    SKIP,
    SKIP_ALL,
}
