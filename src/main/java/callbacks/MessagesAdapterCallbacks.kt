package callbacks

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GiphyLoadingProvider
import com.giphy.sdk.ui.views.GPHGridCallback
import com.sylalor.social.app.valrolix.activities.MessagesGiphyActivity
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

/**
 * The GIF grid of a conversation: its cells show the screen's progress drawable while their GIF
 * loads, and a picked GIF opens the GIF screen (MessagesGiphyActivity, its view model's saved
 * state filled from the extras) for the user to send it; the GIF comes back to the screen's GIF
 * result handler (MessagesResultCallback kind 2), which sends it.
 */
class MessagesAdapterCallbacks(private val fragment: MessagesFragment) : GPHGridCallback, GiphyLoadingProvider {

    override fun contentDidUpdate(resultCount: Int) {
        // The grid lays out whatever it loaded; the conversation shows nothing else for it.
        fragment.logEvent(if (resultCount == 0) "messages_gif_search_empty" else "messages_gif_search_loaded")
    }

    override fun didSelectMedia(media: Media) {
        val image = media.images.fixedWidth ?: media.images.original ?: return
        val context = fragment.context ?: return
        fragment.photoPickerLauncher.launch(
            Intent(context, MessagesGiphyActivity::class.java)
                .putExtra("GiphyViewModelGiphyId", media.id)
                .putExtra("GiphyViewModelGiphyUrl", image.gifUrl ?: media.url)
                .putExtra("GiphyViewModelGiphyWidth", image.width)
                .putExtra("GiphyViewModelGiphyHeight", image.height)
                .putExtra("GiphyViewModelOtherUserName", fragment.viewModelV4().otherUserName)
        )
    }

    override fun getLoadingDrawable(position: Int): Drawable =
        fragment.loadingIndicator ?: ColorDrawable(Color.LTGRAY)
}
