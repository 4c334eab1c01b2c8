package callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResult
import app.ui2.MessagesResultCallback
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GiphyLoadingProvider
import com.giphy.sdk.ui.views.GPHGridCallback
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

/**
 * The GIF grid of a conversation: its cells show the screen's progress drawable while their GIF
 * loads, and a picked GIF is sent the way a GIF chosen on the separate GIF screen is, through the
 * screen's GIF result handler (MessagesResultCallback kind 2), with the same extras.
 */
class MessagesAdapterCallbacks(private val fragment: MessagesFragment) : GPHGridCallback, GiphyLoadingProvider {

    override fun contentDidUpdate(resultCount: Int) {
        // The grid lays out whatever it loaded; the conversation shows nothing else for it.
        fragment.logEvent(if (resultCount == 0) "messages_gif_search_empty" else "messages_gif_search_loaded")
    }

    override fun didSelectMedia(media: Media) {
        val image = media.images.fixedWidth ?: media.images.original ?: return
        val data = Intent()
            .putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_ID", media.id)
            .putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_URL", image.gifUrl ?: media.url)
            .putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_WIDTH", image.width)
            .putExtra("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_HEIGHT", image.height)
        MessagesResultCallback(fragment, 2).onActivityResult(ActivityResult(Activity.RESULT_OK, data))
        fragment.setInputVisible(false)
    }

    override fun getLoadingDrawable(position: Int): Drawable =
        fragment.loadingIndicator ?: ColorDrawable(Color.LTGRAY)
}
