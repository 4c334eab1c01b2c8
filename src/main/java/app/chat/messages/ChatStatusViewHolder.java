/*
 * Binds one chat message row that shows a fixed string resource as its text, plus the message's
 * formatted sent time and its seen and sent flags. Each value is written into the generated
 * binding implementation, marked dirty and queued for a rebind. The final executePendingBindings
 * then applies all four at once.
 */
package app.chat.messages;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import android.content.Context;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.R;

import app.binding.TextMessageBinding;
import app.binding.TextMessageBindingImpl;
import app.chat2.ChatMessage;

public final class ChatStatusViewHolder extends RecyclerView.ViewHolder {
    public final TextMessageBinding binding;

    public ChatStatusViewHolder(TextMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(ChatMessage message) {
        // The formatted sent date serves both as the time label and as the basis for sizing the
        // padding below.
        String dateOrTime = text.DateFormatter.format(this.binding.timeView.getContext(), message.getSent_date());
        Paint timePaint = this.binding.timeView.getPaint();
        Paint messagePaint = this.binding.messageView.getPaint();
        float spaceWidth = messagePaint.measureText("\u00A0");
        // No-break spaces after the text leave room for the time stamp
        String padding = StringsKt.padEnd("", MathKt.roundToInt((float) Math.ceil(timePaint.measureText(dateOrTime) / spaceWidth)) + 4, '\u00A0');
        Context context = this.binding.messageView.getContext();
        String messageValue = Intrinsics.stringPlus(context != null ? context.getString(R.string.aks_review_sent_admin) : null, padding);
        // The cast requires the binding to be TextMessageBindingImpl; any other implementation
        // throws ClassCastException here.
        TextMessageBindingImpl messageBinding = (TextMessageBindingImpl) this.binding;
        messageBinding.messageValue = messageValue;
        // Each field sets its own dirty bit while holding the binding's lock, before change
        // notification and a rebind request.
        synchronized (messageBinding) {
            messageBinding.dirtyFlags |= 8L;
        }
        messageBinding.notifyChange();
        messageBinding.requestRebind();
        TextMessageBindingImpl timeBinding = (TextMessageBindingImpl) this.binding;
        timeBinding.timeValue = dateOrTime;
        synchronized (timeBinding) {
            timeBinding.dirtyFlags |= 4L;
        }
        timeBinding.notifyChange();
        timeBinding.requestRebind();
        boolean seen = message.getSeen();
        TextMessageBindingImpl seenBinding = (TextMessageBindingImpl) this.binding;
        seenBinding.isSeen = seen;
        synchronized (seenBinding) {
            seenBinding.dirtyFlags |= 2L;
        }
        seenBinding.notifyChange();
        seenBinding.requestRebind();
        boolean sent = message.getSent();
        TextMessageBindingImpl sentBinding = (TextMessageBindingImpl) this.binding;
        sentBinding.isSent = sent;
        synchronized (sentBinding) {
            sentBinding.dirtyFlags |= 1L;
        }
        sentBinding.notifyChange();
        sentBinding.requestRebind();
        // Applies the queued changes now instead of on the next frame, so a recycled row does not
        // briefly show the previous message's values.
        this.binding.executePendingBindings();
    }
}
