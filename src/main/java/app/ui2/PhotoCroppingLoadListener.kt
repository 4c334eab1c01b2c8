/*
 * Watches a Glide drawable load for the photo cropping screen; a failure schedules the fragment's
 * resume coroutine, while success does nothing extra.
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

class PhotoCroppingLoadListener(val fragment: PhotoCroppingFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed.
        fragment.lifecycleScope.launch {
            fragment.photoCroppingResumeCoroutine()
        }
        // Returning false leaves Glide to carry on with its normal failure handling for the
        // target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // As on failure, returning false lets Glide set the loaded drawable on the target itself.
        return false
    }

}
