package listeners

import android.widget.CompoundButton
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment

/**
 * The photos-visible switch of the photo screens; `kind` names the screen `target` is: 1 the
 * add-more-photos screen, 3 the first-photo screen. The choice is kept in the screen's view model,
 * its texts follow it, and the blur setting is sent to the backend.
 */
class PhotoVisibilityListener(
    private val target: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as AddMorePhotosFragment).onPhotosVisibleChanged(isChecked)
            else -> {
                val fragment = target as ProfilePhotoFragment
                fragment.viewModel5.blurredPhotos = isChecked
                fragment.updatePhotoVisibility(isChecked)
                fragment.viewModel5.updatePhotoBlur(isChecked)
            }
        }
    }
}
