/*
 * Suspends until the fragment is resumed, then runs RefreshAction with code 5.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun LifecycleResumeCoroutine2(fragment: LikesFragment) =
    fragment.lifecycle.withResumed {
        RefreshAction(fragment,5).invoke()
    }
