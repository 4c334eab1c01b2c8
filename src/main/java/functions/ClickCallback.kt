package functions

/**
 * A callback without arguments: the app's merged zero-argument lambdas (view-model producers of
 * the activities, back and resume actions) implement it.
 */
interface ClickCallback : () -> Any?
