package callbacks

import android.text.Editable
import android.text.TextWatcher
import com.giphy.sdk.ui.pagination.GPHContent
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

/**
 * Search field of a conversation's GIF grid: the grid shows the GIFs matching the typed text, or
 * the trending ones while the field is blank.
 */
class GiphySearchWatcher(private val fragment: MessagesFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()?.trim().orEmpty()
        fragment.binding.giphyGridView.setContent(
            if (query.isEmpty()) GPHContent.trendingGifs else GPHContent.searchQuery(query)
        )
    }
}
