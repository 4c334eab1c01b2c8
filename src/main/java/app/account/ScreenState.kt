/*
 * Holds a selfie status, exposed as state, with an optional label.
 */
package app.account

class ScreenState (
    status: SelfieStatus,
    val label: String? = null,
) {
    val state: SelfieStatus = status
}
