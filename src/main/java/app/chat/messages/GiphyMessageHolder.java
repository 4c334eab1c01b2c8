/*
 * Fills one giphy chat row from a ChatMessage. It sizes and loads the GIF or blanks it, then shows
 * the sent time, the sender avatar and a premium flag, and wires the click handlers. Each value
 * follows the same order: it is stored, its dirty bit is ORed in, and notifyChange and
 * requestRebind are called. The closing executePendingBindings then applies all of them at once.
 */
package app.chat.messages;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.R;

import app.binding.GiphyMessageBase;
import app.binding.GiphyMessageBinding;
import app.callbacks.CookieManager;
import app.chat2.ChatMessage;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import text.DateFormatter;
import kotlin.math.MathKt;

/**
 * View holder for a giphy chat row; all view state goes through the GiphyMessageBinding fields
 * the binding is cast to.
 */
public final class GiphyMessageHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final GiphyMessageBase binding;

    public GiphyMessageHolder(GiphyMessageBase giphyMessageBase) {
        super(giphyMessageBase.getRoot());
        this.binding = giphyMessageBase;
    }

    /**
     * Every branch casts the binding, so the binding must be a GiphyMessageBinding. A null
     * imageUrl clears the avatar image.
     */
    public final void bindGiphy(CookieManager amazonPublicCookiesSingleton, ChatMessage chatMessage, String imageUrl, GiphyClickCallback giphyClickCallback, boolean isOwnMessage, boolean isPremium) {
        Intrinsics.checkNotNullParameter(amazonPublicCookiesSingleton, "amazonPublicCookiesSingleton");
        if (chatMessage.getGiphy_url() != null) {
            float dimension = this.binding.giphyRoot.getResources().getDimension(R.dimen.fragment_messages_adapter_giphy_width);
            // The height keeps the GIF's aspect ratio at the fixed width: a 200px width and a
            // 400x300 GIF give 200 / 1.333 = 150px. The float cast on the width makes the ratio a
            // float division.
            float scaledHeight = dimension / ((float) chatMessage.getGiphy_width() / chatMessage.getGiphy_height());
            ViewGroup.LayoutParams layoutParams = this.binding.giphyRoot.getLayoutParams();
            layoutParams.width = MathKt.roundToInt(dimension);
            layoutParams.height = MathKt.roundToInt(scaledHeight);
            this.binding.giphyRoot.setLayoutParams(layoutParams);
            this.binding.giphyView.setClipToOutline(true);
            this.binding.iconView.setClipToOutline(true);
            this.binding.iconView.setVisibility(View.GONE);
            GiphyMessageBinding giphyBinding = (GiphyMessageBinding) this.binding;
            giphyBinding.giphyUrl = chatMessage.getGiphy_url();
            // Marks the bound value as changed before the rebind
            synchronized (giphyBinding) {
                giphyBinding.dirtyFlags |= 4L;
            }
            giphyBinding.notifyChange();
            giphyBinding.requestRebind();
            this.binding.giphyView.setOnClickListener(new GiphyClickListener(giphyClickCallback, chatMessage, 1));
        } else {
            this.binding.iconView.setClipToOutline(true);
            this.binding.giphyView.setClipToOutline(true);
            this.binding.giphyView.setImageResource(android.R.color.transparent);
            this.binding.iconView.setVisibility(View.GONE);
            this.binding.giphyView.setOnClickListener(new NavigationClickListener(4));
        }
        GiphyMessageBase giphyMessageBase = this.binding;
        String dateText = DateFormatter.format(giphyMessageBase.textView.getContext(), chatMessage.getSent_date());
        GiphyMessageBinding dateBinding = (GiphyMessageBinding) giphyMessageBase;
        dateBinding.text = dateText;
        synchronized (dateBinding) {
            dateBinding.dirtyFlags |= 0x10L;
        }
        dateBinding.notifyChange();
        dateBinding.requestRebind();
        // The avatar URL is used only with the cookie query appended. If either one is missing,
        // photoUrl is set to null so a reused row does not keep the previous avatar.
        if (imageUrl != null && amazonPublicCookiesSingleton.getCookieQuery() != null) {
            String signedImageUrl = Intrinsics.stringPlus(imageUrl, amazonPublicCookiesSingleton.getCookieQuery());
            GiphyMessageBinding imageBinding = (GiphyMessageBinding) this.binding;
            imageBinding.photoUrl = signedImageUrl;
            synchronized (imageBinding) {
                imageBinding.dirtyFlags = 8L | imageBinding.dirtyFlags;
            }
            imageBinding.notifyChange();
            imageBinding.requestRebind();
        } else {
            GiphyMessageBinding imageBinding = (GiphyMessageBinding) this.binding;
            imageBinding.photoUrl = null;
            synchronized (imageBinding) {
                imageBinding.dirtyFlags |= 8L;
            }
            imageBinding.notifyChange();
            imageBinding.requestRebind();
        }
        // Each bound value has its own dirty bit: 4 for giphyUrl, 0x10 for text, 8 for photoUrl
        // and 1 for premium.
        GiphyMessageBinding premiumBinding = (GiphyMessageBinding) this.binding;
        premiumBinding.premium = Boolean.valueOf(isPremium);
        synchronized (premiumBinding) {
            premiumBinding.dirtyFlags |= 1L;
        }
        premiumBinding.notifyChange();
        premiumBinding.requestRebind();
        this.binding.avatarView.setOnClickListener(new SenderClickListener(this, chatMessage, isOwnMessage, 2));
        // Applies the pending bindings now rather than on the next frame, so the row is measured
        // and drawn with this message's data.
        this.binding.executePendingBindings();
    }
}
