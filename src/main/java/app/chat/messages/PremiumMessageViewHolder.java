/*
 * Binds a premium-grant message row: the day count from the message becomes either a days label or
 * a lifetime label, and the formatted sent date, an avatar URL and a Boolean are written into the
 * MessageItemBinding data-binding fields. Tapping the avatar opens the sender's profile through
 * SenderClickListener variant 1.
 */
package app.chat.messages;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MessageItemBase;
import app.binding.MessageItemBinding;
import app.chat2.ChatMessage;
import app.callbacks.CookieManager;

import com.sylalor.social.app.valrolix.R;

import text.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumMessageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final MessageItemBase binding;

    public PremiumMessageViewHolder(MessageItemBase messageItemBase) {
        super(messageItemBase.getRoot());
        this.binding = messageItemBase;
    }

    public final void bind(CookieManager amazonPublicCookiesSingleton, ChatMessage message, String imageUrl, boolean isAdmin, boolean isRead) {
        Integer premium_days = message.getPremium_days();
        // A missing day count is treated as 7, and counts up to 366 show the number: null gives 7
        // days and 366 gives 366 days, while 367 or more, such as 400, shows the lifetime text.
        int intValue = premium_days != null ? premium_days.intValue() : 7;
        if (intValue <= 366) {
            MessageItemBase messageItemBase = this.binding;
            Context context = messageItemBase.daysView.getContext();
            // The count is passed to the days string resource as a string argument; a null context
            // would leave the text null.
            messageItemBase.daysView.setText(context != null ? context.getString(R.string.muzmeet_premium_days, String.valueOf(intValue)) : null);
        } else {
            MessageItemBase messageItemBase2 = this.binding;
            Context context2 = messageItemBase2.daysView.getContext();
            messageItemBase2.daysView.setText(context2 != null ? context2.getString(R.string.muzmeet_premium_lifetime) : null);
        }
        MessageItemBase messageItemBase3 = this.binding;

        String format = DateFormatter.format(messageItemBase3.activatedView.getContext(), message.getSent_date());

        // The cast requires the concrete MessageItemBinding; setting the field alone does not
        // redraw, so bit 4 is marked dirty and a rebind is requested.
        MessageItemBinding messageItemBinding = (MessageItemBinding) messageItemBase3;
        messageItemBinding.text = format;
        synchronized (messageItemBinding) {
            messageItemBinding.dirtyFlags |= 4;
        }
        messageItemBinding.notifyChange();
        messageItemBinding.requestRebind();
        // avatarUrl is imageUrl with the cookie query appended, or null when either part is null;
        // bit 2 marks it dirty.
        if (imageUrl == null || amazonPublicCookiesSingleton.getCookieQuery() == null) {
            MessageItemBinding clearedBinding = (MessageItemBinding) this.binding;
            clearedBinding.avatarUrl = null;
            synchronized (clearedBinding) {
                clearedBinding.dirtyFlags |= 2;
            }
            clearedBinding.notifyChange();
            clearedBinding.requestRebind();
            // The isRead argument is stored in the binding's premium field under bit 1,
            // identically in both branches.
            Boolean bool = isRead;

            MessageItemBinding messageItemBinding2 = (MessageItemBinding) this.binding;
            messageItemBinding2.premium = bool;
            synchronized (messageItemBinding2) {
                messageItemBinding2.dirtyFlags |= 1;
            }
            messageItemBinding2.notifyChange();
            messageItemBinding2.requestRebind();
        } else {
            String decoded = Intrinsics.stringPlus(imageUrl, amazonPublicCookiesSingleton.getCookieQuery());
            MessageItemBinding messageItemBinding3 = (MessageItemBinding) this.binding;
            messageItemBinding3.avatarUrl = decoded;
            synchronized (messageItemBinding3) {
                messageItemBinding3.dirtyFlags |= 2;
            }
            messageItemBinding3.notifyChange();
            messageItemBinding3.requestRebind();
            Boolean bool2 = isRead;
            MessageItemBinding messageItemBinding4 = (MessageItemBinding) this.binding;
            messageItemBinding4.premium = bool2;
            synchronized (messageItemBinding4) {
                messageItemBinding4.dirtyFlags |= 1;
            }
            messageItemBinding4.notifyChange();
            messageItemBinding4.requestRebind();
        }
        this.binding.avatarView.setOnClickListener(new SenderClickListener(this, message, isAdmin, 1));

        // Applies all pending field changes right away instead of waiting for the next frame.
        this.binding.executePendingBindings();
    }
}
