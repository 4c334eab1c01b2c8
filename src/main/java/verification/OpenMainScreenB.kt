/*
 * Suspends until the MainActivity is resumed, then calls its showMainScreen inside withResumed.
 */
package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity

public suspend fun MainActivity.openMainScreenB() {
    withResumed {
        showMainScreen()
    }
}
