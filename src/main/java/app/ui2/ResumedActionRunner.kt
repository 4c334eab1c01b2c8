package app.ui2

import androidx.lifecycle.withResumed

internal class ResumedActionRunner(private val owner: CreateProfileFragment2) {

    suspend fun run() {
        // updateViewState() runs only once the owner is resumed, not while it is paused or stopped.
        owner.lifecycle.withResumed {
            owner.updateViewState()
        }
    }
}
