package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GiphyMessageBinding2;
import app.binding.GiphyMessageBindingImpl;
import app.chat2.ChatMessage;
import com.sylalor.social.app.valrolix.R;
import text.DateFormatter;
import layout.LayoutParamsSize;
import kotlin.math.MathKt;

public final class MessageGiphyHolder extends RecyclerView.ViewHolder {
    public final GiphyMessageBinding2 binding;
    public static final int DEFAULT_VIEW_TYPE = 0;

    public MessageGiphyHolder(GiphyMessageBinding2 binding) {
        super(binding.r);
        this.binding = binding;
    }

    public final void bind(ChatMessage message, GiphyClickCallback listener) {
        if(message.getGiphy_url() != null) {
            float width = binding.giphyContainer.getResources().getDimension(R.dimen.fragment_messages_adapter_giphy_width);
            // Height is width / (giphy width / giphy height). Example: 600px width and a 480x270
            // gif give a ratio of 1.78 and a height of about 338. A zero giphy height makes the
            // ratio infinite and the height 0.
            float RATIO = (float)message.getGiphy_width() / message.getGiphy_height();
            LayoutParamsSize layoutParams = new LayoutParamsSize(MathKt.roundToInt(width), MathKt.roundToInt(width/RATIO) );
            binding.giphyContainer.setLayoutParams(layoutParams);
            binding.giphyImage.setClipToOutline(true);
            binding.giphyOverlay.setClipToOutline(true);
            binding.giphyOverlay.setVisibility(android.view.View.GONE);

            GiphyMessageBindingImpl urlBinding = (GiphyMessageBindingImpl) binding;
            urlBinding.gifUrl = message.getGiphy_url();
            synchronized (urlBinding) {
                urlBinding.dirtyFlags |= 2L;
            }
            urlBinding.M();
            urlBinding.h0();
            // The click listener is set in both branches, so a reused holder never keeps the
            // listener of an earlier gif.
            binding.giphyImage.setOnClickListener(new GiphyClickListener(listener, message, 0));
        } else {
            binding.giphyImage.setClipToOutline(true);
            binding.giphyOverlay.setClipToOutline(true);
            binding.giphyOverlay.setVisibility(android.view.View.GONE);
            // With no url the image is cleared to transparent, so a reused holder shows no stale
            // gif.
            binding.giphyImage.setImageResource(android.R.color.transparent);
            binding.giphyImage.setOnClickListener(new ClearClickListener(2));
        }

        String time = DateFormatter.format(binding.messageTime.getContext(), message.getSent_date());
        GiphyMessageBindingImpl timeBinding = (GiphyMessageBindingImpl) binding;
        timeBinding.time = time;
        synchronized (timeBinding) {
            // Dirty bits here are time 0x10, seen 8, sent 4, and gif url 2.
            timeBinding.dirtyFlags |= 0x10L;
        }
        timeBinding.M();
        timeBinding.h0();

        // Seen state
        GiphyMessageBindingImpl seenBinding = (GiphyMessageBindingImpl) binding;
        seenBinding.isSeen = message.getSeen();
        synchronized (seenBinding) {
            seenBinding.dirtyFlags |= 8L;
        }
        seenBinding.M();
        seenBinding.h0();

        // Sent state
        GiphyMessageBindingImpl sentBinding = (GiphyMessageBindingImpl) binding;
        sentBinding.isSent = message.getSent();
        synchronized (sentBinding) {
            sentBinding.dirtyFlags |= 4L;
        }
        sentBinding.M();
        sentBinding.h0();

        binding.a0();
    }
}
