/*
 * Suspends until the profile fragment is resumed, then refreshes its profile view.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun resumeWaitCoroutine(host: ProfileFragment) {
	host.withResumed {
		host.updateProfileView()
	}
}
