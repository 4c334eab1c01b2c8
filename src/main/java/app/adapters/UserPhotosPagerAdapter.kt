package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.country.Photo
import app.ui2.UserDetailPhotoFragment

/**
 * The photo pager of a user's profile: one page per photo, each showing the photo's URL, blurred
 * when the user keeps the photos blurred.
 */
class UserPhotosPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    photos: List<*>?,
    private val blurred: Boolean?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val photos: List<Photo> = photos?.filterIsInstance<Photo>() ?: emptyList()

    override fun getItemCount(): Int = photos.size

    override fun createFragment(position: Int): Fragment =
        UserDetailPhotoFragment.newInstance(position, photos[position].url ?: "", photos.size, blurred == true)
}
