package app.ui2

import android.content.Intent
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.EmailSignUpActivity
import com.sylalor.social.app.valrolix.fragments.LoginFragment

/** Opens the e-mail sign up screen once the lifecycle of [fragment] is resumed. */
suspend fun LoginSignUpCoroutine(fragment: LoginFragment) {
    // Waits for RESUMED so sign up is never launched while the fragment is in the background.
    fragment.lifecycle.withResumed {
        fragment.startActivity(Intent(fragment.context, EmailSignUpActivity::class.java))
    }
}
