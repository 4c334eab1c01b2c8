/*
 * Binds a GIF chat message to its data-binding layout. It sizes the GIF box and sets the GIF URL
 * and click handler, then sets the send time and the seen and sent flags. Each value is written
 * straight into a generated binding field, marked with its own dirty bit and rebound. The final
 * executePendingBindings call applies them all at once instead of waiting for the next frame.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GiphyMessageBinding2;
import app.binding.GiphyMessageBindingImpl;
import app.chat2.ChatMessage;
import com.sylalor.social.app.valrolix.R;
import text.DateFormatter;
import android.view.ViewGroup;
import kotlin.math.MathKt;

public final class MessageGiphyHolder extends RecyclerView.ViewHolder {
    public final GiphyMessageBinding2 binding;
    public static final int DEFAULT_VIEW_TYPE = 0;

    public MessageGiphyHolder(GiphyMessageBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(ChatMessage message, GiphyClickCallback listener) {
        if(message.getGiphy_url() != null) {
            // The box keeps the dimension resource as its width and takes its height from the
            // GIF's aspect ratio. For example, a 200px width with a 400x300 GIF gives a ratio of
            // about 1.33 and a height of 150px.
            float width = binding.giphyRootLayout.getResources().getDimension(R.dimen.fragment_messages_adapter_giphy_width);
            float RATIO = (float)message.getGiphy_width() / message.getGiphy_height();
            ViewGroup.LayoutParams layoutParams = binding.giphyRootLayout.getLayoutParams();
            layoutParams.width = MathKt.roundToInt(width);
            layoutParams.height = MathKt.roundToInt(width/RATIO);
            binding.giphyRootLayout.setLayoutParams(layoutParams);
            // Clipping to the outline keeps the GIF and its shadow inside the shape of their
            // outlines.
            binding.giphyView.setClipToOutline(true);
            binding.shadowView.setClipToOutline(true);
            binding.shadowView.setVisibility(android.view.View.GONE);

            GiphyMessageBindingImpl urlBinding = (GiphyMessageBindingImpl) binding;
            urlBinding.gifUrl = message.getGiphy_url();
            synchronized (urlBinding) {
                // Each field has its own bit (2 for URL, 0x10 for time, 8 for seen, 4 for sent),
                // so the binding re-evaluates only the expressions that depend on the changed
                // field.
                urlBinding.dirtyFlags |= 2L;
            }
            urlBinding.notifyChange();
            urlBinding.requestRebind();
            binding.giphyView.setOnClickListener(new GiphyClickListener(listener, message, 0));
        } else {
            binding.giphyView.setClipToOutline(true);
            binding.shadowView.setClipToOutline(true);
            binding.shadowView.setVisibility(android.view.View.GONE);
            // Without a URL the image is cleared to transparent, so a recycled row does not keep
            // showing a previous GIF.
            binding.giphyView.setImageResource(android.R.color.transparent);
            binding.giphyView.setOnClickListener(new NavigationClickListener(2));
        }

        String time = DateFormatter.format(binding.timeView.getContext(), message.getSent_date());
        GiphyMessageBindingImpl timeBinding = (GiphyMessageBindingImpl) binding;
        timeBinding.timeValue = time;
        synchronized (timeBinding) {
            timeBinding.dirtyFlags |= 0x10L;
        }
        timeBinding.notifyChange();
        timeBinding.requestRebind();

        // Seen state
        GiphyMessageBindingImpl seenBinding = (GiphyMessageBindingImpl) binding;
        seenBinding.isSeen = message.getSeen();
        synchronized (seenBinding) {
            seenBinding.dirtyFlags |= 8L;
        }
        seenBinding.notifyChange();
        seenBinding.requestRebind();

        // Sent state
        GiphyMessageBindingImpl sentBinding = (GiphyMessageBindingImpl) binding;
        sentBinding.isSent = message.getSent();
        synchronized (sentBinding) {
            sentBinding.dirtyFlags |= 4L;
        }
        sentBinding.notifyChange();
        sentBinding.requestRebind();

        binding.executePendingBindings();
    }
}
