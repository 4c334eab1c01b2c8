/*
 * Opens the sign-in activity from the login fragment once that fragment is RESUMED. On the main
 * thread with the fragment resumed, the Intent is started inline. Otherwise withStateAtLeast
 * suspends until RESUMED, then runs LoginFragmentAction with id 3. A DESTROYED lifecycle ends the
 * call with LifecycleDestroyedException.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import com.sylalor.social.app.valrolix.activities.SignInActivity
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class LoginResumeJob(private val fragment: LoginFragment) {
    suspend operator fun invoke() {
        val lifecycle = fragment.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            if (state.compareTo(whenResumed) >= 0) {
                // An explicit Intent is built from the fragment's context; this line is reached
                // only when the lifecycle is RESUMED, so the launch never happens from a
                // background state.
                fragment.startActivity(Intent(fragment.getContext(), SignInActivity::class.java))
                return
            }
        }

        lifecycle.withStateAtLeast(whenResumed) { LoginFragmentAction(fragment,3)() }
    }
}
