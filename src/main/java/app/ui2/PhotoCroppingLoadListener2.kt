/*
 * Listens to a Glide drawable load for the photo-cropping fragment and reacts only to failure. On
 * failure it launches PhotoCroppingFinisher on the fragment's lifecycleScope, so that work is
 * cancelled if the lifecycle is destroyed.
 */
package app.ui2

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import kotlinx.coroutines.launch

class PhotoCroppingLoadListener2(
    private val fragment: PhotoCroppingFragment,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        fragment.lifecycleScope.launch { PhotoCroppingFinisher(fragment).execute() }
        // Returning false leaves Glide's own failure handling for the target in place.
        return false
    }

    /**
     * Returning false lets Glide deliver the loaded drawable to the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false
}
