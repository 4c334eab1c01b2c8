/*
 * Binds one chat message row whose layout uses data binding: bind pushes the formatted sent date,
 * a message text string and the isRead flag into the CircleMessageBinding, then wires the review
 * button and the avatar. Each value is written as a field, its dirty bit is set and a rebind is
 * requested; executePendingBindings at the end applies them together. A tap on the avatar opens
 * the sender's profile through SenderClickListener variant 0.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CircleMessageBaseBinding;
import app.binding.CircleMessageBinding;
import app.chat2.ChatMessage;
import app.callbacks.CookieManager;
import app.ui.listeners.DispatchingClickListener;

import text.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final CircleMessageBaseBinding binding;

    public MessageViewHolder(CircleMessageBaseBinding circleMessageBaseBinding) {
        super(circleMessageBaseBinding.getRoot());
        this.binding = circleMessageBaseBinding;
    }

    /**
     * The base binding is cast to CircleMessageBinding, so bind requires that concrete class.
     * messageText becomes addFollowedUserBottomSheetFragment followed by the cookie query string,
     * or null when either is missing.
     */
    public final void bind(CookieManager amazonPublicCookiesSingleton, ChatMessage message, String addFollowedUserBottomSheetFragment, boolean isAdmin, boolean isRead) {
        CircleMessageBaseBinding circleMessageBaseBinding = this.binding;
        circleMessageBaseBinding.reviewButton.setOnClickListener(new DispatchingClickListener(this, 10));
        CircleMessageBaseBinding circleMessageBaseBinding2 = this.binding;

        String format = DateFormatter.format(circleMessageBaseBinding2.nameView.getContext(), message.getSent_date());
        CircleMessageBinding circleMessageBinding = (CircleMessageBinding) circleMessageBaseBinding2;
        circleMessageBinding.dateText = format;
        synchronized (circleMessageBinding) {
            // Bit 4 marks dateText stale, while bits 2 and 1 below mark messageText and isRead;
            // each flag change is made while holding the binding's monitor.
            circleMessageBinding.mDirtyFlags |= 4;
        }
        circleMessageBinding.notifyChange();
        circleMessageBinding.requestRebind();
        if (addFollowedUserBottomSheetFragment == null || amazonPublicCookiesSingleton.getCookieQuery() == null) {
            CircleMessageBinding clearedBinding = (CircleMessageBinding) this.binding;
            clearedBinding.messageText = null;
            synchronized (clearedBinding) {
                clearedBinding.mDirtyFlags |= 2;
            }
            clearedBinding.notifyChange();
            clearedBinding.requestRebind();
            // isRead is stored the same way in both branches; only messageText differs.
            Boolean bool = isRead;

            CircleMessageBinding circleMessageBinding2 = (CircleMessageBinding) this.binding;
            circleMessageBinding2.isRead = bool;
            synchronized (circleMessageBinding2) {
                circleMessageBinding2.mDirtyFlags |= 1;
            }
            circleMessageBinding2.notifyChange();
            circleMessageBinding2.requestRebind();
        } else {
            String decoded = Intrinsics.stringPlus(addFollowedUserBottomSheetFragment, amazonPublicCookiesSingleton.getCookieQuery());
            CircleMessageBinding circleMessageBinding3 = (CircleMessageBinding) this.binding;
            circleMessageBinding3.messageText = decoded;
            synchronized (circleMessageBinding3) {
                circleMessageBinding3.mDirtyFlags |= 2;
            }
            circleMessageBinding3.notifyChange();
            circleMessageBinding3.requestRebind();
            Boolean bool2 = isRead;
            CircleMessageBinding circleMessageBinding4 = (CircleMessageBinding) this.binding;
            circleMessageBinding4.isRead = bool2;
            synchronized (circleMessageBinding4) {
                circleMessageBinding4.mDirtyFlags |= 1;
            }
            circleMessageBinding4.notifyChange();
            circleMessageBinding4.requestRebind();
        }
        this.binding.avatarView.setOnClickListener(new SenderClickListener(this, message, isAdmin, 0));
        // Applies the pending changes synchronously, so a recycled row does not briefly show the
        // previous message's values.
        this.binding.executePendingBindings();
    }
}
