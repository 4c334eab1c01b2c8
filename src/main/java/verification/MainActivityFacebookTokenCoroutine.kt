/*
 * Suspends while MainActivity runs setupValidateFacebookAccessTokenFlowUI, adding no logic of its
 * own.
 */
package verification

import com.sylalor.social.app.valrolix.activities.MainActivity

class MainActivityFacebookTokenCoroutine(
    @JvmField val activity: MainActivity,
) {
    suspend fun run() {
        activity.setupValidateFacebookAccessTokenFlowUI()
    }
}
