/*
 * Binds a sent-style text row whose text is the free_premium_sent_admin string resource rather
 * than the message's own text. It pads that string with non-breaking spaces sized to fit the
 * formatted send time. It then writes the text, the time and the seen and sent flags into the
 * generated binding, each with its own dirty bit, and applies them with executePendingBindings.
 */
package app.chat.messages;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReceivedTextMessageBinding;
import app.binding.ReceivedTextMessageBindingImpl;
import app.chat2.ChatMessage;
import com.sylalor.social.app.valrolix.R;
import text.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class SentMessageHolder extends RecyclerView.ViewHolder {
    public final ReceivedTextMessageBinding binding;

    public SentMessageHolder(ReceivedTextMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(ChatMessage message) {
        String time = DateFormatter.format(binding.timeView.getContext(), message.getSent_date());
        
        // Calculate space count to align padding properly
        android.text.TextPaint timePaint = binding.timeView.getPaint();
        android.text.TextPaint space = binding.messageView.getPaint();
        // The space is measured with the message's paint because the padding is drawn in the
        // message font, while the time is measured with its own paint.
        float spaceContent = space.measureText("\u00A0"); // Non-breaking space
        // The padding count is the time's width in spaces, rounded up, plus four. For example, a
        // 30px time with 5px spaces gives 6 + 4 = 10 spaces.
        int spaceContentCount = MathKt.roundToInt((float) Math.ceil(timePaint.measureText(time) / spaceContent)) + 4;
        
        // Non-breaking spaces glue the padding to the last word, so it stays on the text's last
        // line and reserves room there.
        String padding = StringsKt.padEnd("", spaceContentCount, '\u00A0');
        // Set message text for free premium sent admin
        Context context = binding.messageView.getContext();
        // A missing context passes null as the text ahead of the padding.
        String text = Intrinsics.stringPlus(context != null ? context.getString(R.string.free_premium_sent_admin) : null, padding);
        ReceivedTextMessageBindingImpl textBinding = (ReceivedTextMessageBindingImpl) binding;
        textBinding.messageValue = text;
        synchronized (textBinding) {
            // Bits 8, 4, 2 and 1 mark the text, time, seen and sent values as changed, so the
            // binding re-evaluates only those expressions.
            textBinding.dirtyFlags |= 8L;
        }
        textBinding.notifyChange();
        textBinding.requestRebind();

        // Set message time text
        ReceivedTextMessageBindingImpl timeBinding = (ReceivedTextMessageBindingImpl) binding;
        timeBinding.timeValue = time;
        synchronized (timeBinding) {
            timeBinding.dirtyFlags |= 4L;
        }
        timeBinding.notifyChange();
        timeBinding.requestRebind();

        // Seen state
        ReceivedTextMessageBindingImpl seenBinding = (ReceivedTextMessageBindingImpl) binding;
        seenBinding.isSeen = message.getSeen();
        synchronized (seenBinding) {
            seenBinding.dirtyFlags |= 2L;
        }
        seenBinding.notifyChange();
        seenBinding.requestRebind();

        // Sent state
        ReceivedTextMessageBindingImpl sentBinding = (ReceivedTextMessageBindingImpl) binding;
        sentBinding.isSent = message.getSent();
        synchronized (sentBinding) {
            sentBinding.dirtyFlags |= 1L;
        }
        sentBinding.notifyChange();
        sentBinding.requestRebind();
        
        binding.executePendingBindings();
    }
}
