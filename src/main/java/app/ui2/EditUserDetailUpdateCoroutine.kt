/*
 * Waits until the fragment is resumed, rebinds its profile fields, then shows a success toast
 * whose duration 1 is Toast.LENGTH_LONG.
 */
package app.ui2

import android.widget.Toast
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

suspend fun editUserDetailUpdateCoroutine(fragment: EditUserDetailFragment) {
    fragment.withResumed {
        fragment.bindProfileFields()
        Toast.makeText(fragment.context, R.string.successfully_updated, 1).show()
    }
}
