package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.country.BaseUser
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.launch

/**
 * The result of a profile opened from the home screen (MainActivity.userDetailLauncher): UserDetailFragment
 * finishes with "like" (1 like, 2 dislike, 3 blocked), "user" and the photo shown. On the swipe tab the top
 * card shows that photo and is swiped the way the profile decided; on the likes tab the list applies it.
 */
class UserDetailResultHandler(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val like = if (result.resultCode == Activity.RESULT_OK) result.data?.getIntExtra("like", 0) ?: 0 else 0
        when (val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is SwipeFragment -> shown.lifecycleScope.launch {
                TopCardResultHandler(shown, result).execute()
                when (like) {
                    1 -> shown.swipeRight(200)
                    2 -> shown.swipeLeft(200)
                    3 -> shown.blockUser(200)
                }
            }
            is LikesFragment -> {
                val user = result.data?.let { IntentCompat.getSerializableExtra(it, "user", BaseUser::class.java) }
                shown.lifecycleScope.launch(block = UserLikeSwipeAction(shown, user, like))
            }
        }
    }
}
