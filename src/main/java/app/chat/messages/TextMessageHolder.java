/*
 * Fills one text chat row. The message text is sized to leave space for the time label and wrapped
 * for the layout's text direction, and the row also shows the sent time, the avatar and the
 * premium badge. Values go onto the MessageBindingImpl cast of the binding with their dirty bits:
 * 8 for title, 4 for subtitle, 2 for imageUrl and 1 for showBadge. Each value is followed by
 * notifyChange and requestRebind, and executePendingBindings applies them all at the end.
 */
package app.chat.messages;

import android.graphics.Paint;
import android.os.Build;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.method.LinkMovementMethod;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MessageBindingBase;
import app.binding.MessageBindingImpl;
import app.callbacks.CookieManager;
import app.chat2.ChatMessage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.DateFormatter;
import kotlin.math.MathKt;

public final class TextMessageHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final MessageBindingBase binding;

    public TextMessageHolder(MessageBindingBase messageBindingBase) {
        super(messageBindingBase.getRoot());
        this.binding = messageBindingBase;
    }

    /**
     * The message text is joined as it is, and stringPlus turns a null text into the string
     * "null".
     */
    public final void bindText(CookieManager amazonPublicCookiesSingleton, ChatMessage chatMessage, String imageUrl, boolean isOwnMessage, boolean isPremium) {
        Intrinsics.checkNotNullParameter(amazonPublicCookiesSingleton, "amazonPublicCookiesSingleton");
        int layoutDirection = this.binding.container.getResources().getConfiguration().getLayoutDirection();
        String dateText = DateFormatter.format(this.binding.subtitleView.getContext(), chatMessage.getSent_date());
        Paint paint = this.binding.subtitleView.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "getPaint(...)");
        Paint titlePaint = this.binding.titleView.getPaint();
        Intrinsics.checkNotNullExpressionValue(titlePaint, "getPaint(...)");
        float spaceWidth = titlePaint.measureText("\u00a0");
        // The padding width is the date's width in the subtitle paint divided by the width of one
        // non-breaking space in the title paint, rounded up. A 60px date and a 5px space give 12,
        // and padEnd then builds 13 spaces.
        int spaceCount = MathKt.roundToInt((float) Math.ceil(paint.measureText(dateText) / spaceWidth));
        // Trailing non-breaking spaces reserve room for the time label after the message text
        String padding = StringsKt.padEnd("", spaceCount + 1, '\u00a0');
        // Configuration layout direction 1 is RTL. That branch adds one extra space (14 in the
        // example), wraps with the RTL heuristic and sets text direction 4 (RTL). The other branch
        // uses the LTR heuristic and direction 3 (LTR).
        if (layoutDirection == 1) {
            String rtlPadding = Intrinsics.stringPlus(padding, "\u00a0");
            // unicodeWrap surrounds the padded text with Unicode direction marks chosen by the
            // given heuristic.
            String wrappedText = BidiFormatter.getInstance().unicodeWrap(Intrinsics.stringPlus(chatMessage.getText(), rtlPadding), TextDirectionHeuristics.RTL);
            Intrinsics.checkNotNullExpressionValue(wrappedText, "unicodeWrap(...)");
            this.binding.titleView.setTextDirection(4);
            MessageBindingImpl titleBinding = (MessageBindingImpl) this.binding;
            titleBinding.title = wrappedText;
            // Marks the bound value as changed before the rebind
            synchronized (titleBinding) {
                titleBinding.mDirtyFlags = 8L | titleBinding.mDirtyFlags;
            }
            titleBinding.notifyChange();
            titleBinding.requestRebind();
        } else {
            String wrappedText = BidiFormatter.getInstance().unicodeWrap(Intrinsics.stringPlus(chatMessage.getText(), padding), TextDirectionHeuristics.LTR);
            Intrinsics.checkNotNullExpressionValue(wrappedText, "unicodeWrap(...)");
            MessageBindingImpl titleBinding = (MessageBindingImpl) this.binding;
            titleBinding.title = wrappedText;
            synchronized (titleBinding) {
                titleBinding.mDirtyFlags = 8L | titleBinding.mDirtyFlags;
            }
            titleBinding.notifyChange();
            titleBinding.requestRebind();
            this.binding.titleView.setTextDirection(3);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Selection is turned off on API levels 26, 27 and 30, and turned on for all others.
        this.binding.titleView.setTextIsSelectable(!(sdkInt == 27 || sdkInt == 26 || sdkInt == 30));
        // setTextIsSelectable replaces the movement method itself, so this later call decides the
        // final one and keeps links clickable.
        this.binding.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        MessageBindingImpl dateBinding = (MessageBindingImpl) this.binding;
        dateBinding.subtitle = dateText;
        synchronized (dateBinding) {
            dateBinding.mDirtyFlags |= 4L;
        }
        dateBinding.notifyChange();
        dateBinding.requestRebind();
        // The cookie query is appended to the avatar URL only when both are non-null. Otherwise
        // imageUrl is cleared so a recycled row loses its previous avatar.
        if (imageUrl != null && amazonPublicCookiesSingleton.getCookieQuery() != null) {
            String signedImageUrl = Intrinsics.stringPlus(imageUrl, amazonPublicCookiesSingleton.getCookieQuery());
            MessageBindingImpl imageBinding = (MessageBindingImpl) this.binding;
            imageBinding.imageUrl = signedImageUrl;
            synchronized (imageBinding) {
                imageBinding.mDirtyFlags = 2L | imageBinding.mDirtyFlags;
            }
            imageBinding.notifyChange();
            imageBinding.requestRebind();
        } else {
            MessageBindingImpl imageBinding = (MessageBindingImpl) this.binding;
            imageBinding.imageUrl = null;
            synchronized (imageBinding) {
                imageBinding.mDirtyFlags = 2L | imageBinding.mDirtyFlags;
            }
            imageBinding.notifyChange();
            imageBinding.requestRebind();
        }
        MessageBindingImpl premiumBinding = (MessageBindingImpl) this.binding;
        premiumBinding.showBadge = Boolean.valueOf(isPremium);
        synchronized (premiumBinding) {
            premiumBinding.mDirtyFlags |= 1L;
        }
        premiumBinding.notifyChange();
        premiumBinding.requestRebind();
        this.binding.avatarView.setOnClickListener(new SenderClickListener(this, chatMessage, isOwnMessage, 4));
        // Applies every pending binding now so the row measures its text with this message's
        // content.
        this.binding.executePendingBindings();
    }
}
