/*
 * Fills one photo chat row. It either requests the private photo through a signed-URL endpoint,
 * sending the user's access token as a header, or blanks the image. It then shows the sent time,
 * the avatar and the premium flag, and sets the click handlers. Each value is written to the
 * PhotoItemBindingImpl cast of the binding, its dirty bit is ORed in, and a rebind is requested.
 * The closing executePendingBindings applies them together.
 */
package app.chat.messages;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;


import app.binding.PhotoMessageBase;
import app.binding.PhotoItemBindingImpl;
import app.callbacks.CookieManager;
import app.chat2.ChatMessage;
import kotlin.jvm.internal.Intrinsics;
import api.ApiService;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import app.prefs.AppPreferences;
import text.DateFormatter;

public final class PhotoMessageHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final PhotoMessageBase binding;

    public PhotoMessageHolder(PhotoMessageBase photoMessageBase) {
        super(photoMessageBase.getRoot());
        this.binding = photoMessageBase;
    }

    /**
     * Every step casts the binding, so the binding must be a PhotoItemBindingImpl. otherUserId is
     * used only in the request URL.
     */
    public final void bindPhoto(CookieManager amazonPublicCookiesSingleton, AppPreferences sharedPreferencesData, ChatMessage chatMessage, long otherUserId, String imageUrl, GiphyClickCallback giphyClickCallback, boolean isOwnMessage, boolean isPremium) {
        Intrinsics.checkNotNullParameter(amazonPublicCookiesSingleton, "amazonPublicCookiesSingleton");
        Intrinsics.checkNotNullParameter(sharedPreferencesData, "sharedPreferencesData");
        if (chatMessage.getPhoto_name() != null) {
            // Query values are joined without encoding. For example, photo "a.jpg", other user 7
            // and sender 9 give BASE_URL +
            // "api/generate_private_photo_signed_url?file_name=a.jpg&other_user_id=7&sender_user_id=9".
            String photoUrl = ApiService.BASE_URL + "api/generate_private_photo_signed_url?file_name=" + chatMessage.getPhoto_name() + "&other_user_id=" + otherUserId + "&sender_user_id=" + chatMessage.getSender_id();
            LazyHeaders.Builder headerMapBuilder = new LazyHeaders.Builder();
            headerMapBuilder.addHeader("access-token", sharedPreferencesData.getUserProfileCredential());
            // GlideUrl carries the access-token header along with the URL, so Glide sends the
            // header when it loads the image. The click listener gets only the bare URL string.
            GlideUrl messageModel = new GlideUrl(photoUrl, headerMapBuilder.build());
            this.binding.iconView.setVisibility(View.GONE);
            this.binding.photoView.setClipToOutline(true);
            this.binding.iconView.setClipToOutline(true);
            PhotoItemBindingImpl photoBinding = (PhotoItemBindingImpl) this.binding;
            photoBinding.mediaItem = messageModel;
            // Marks the bound value as changed before the rebind
            synchronized (photoBinding) {
                photoBinding.mDirtyFlags |= 2L;
            }
            photoBinding.notifyChange();
            photoBinding.requestRebind();
            this.binding.photoView.setOnClickListener(new UrlClickListener(giphyClickCallback, photoUrl, 1));
        } else {
            this.binding.iconView.setClipToOutline(true);
            this.binding.photoView.setClipToOutline(true);
            this.binding.iconView.setVisibility(View.GONE);
            this.binding.photoView.setImageResource(android.R.color.transparent);
            this.binding.photoView.setOnClickListener(new NavigationClickListener(5));
        }
        PhotoMessageBase photoMessageBase = this.binding;
        String dateText = DateFormatter.format(photoMessageBase.captionView.getContext(), chatMessage.getSent_date());
        // The formatted date goes into the binding's photoUrl field under bit 0x10, and the avatar
        // URL goes into its text field under bit 8.
        PhotoItemBindingImpl dateBinding = (PhotoItemBindingImpl) photoMessageBase;
        dateBinding.photoUrl = dateText;
        synchronized (dateBinding) {
            dateBinding.mDirtyFlags |= 0x10L;
        }
        dateBinding.notifyChange();
        dateBinding.requestRebind();
        // The cookie query is appended to the avatar URL only when both exist. Otherwise text is
        // set to null so a reused row drops its old avatar.
        if (imageUrl != null && amazonPublicCookiesSingleton.getCookieQuery() != null) {
            String signedImageUrl = Intrinsics.stringPlus(imageUrl, amazonPublicCookiesSingleton.getCookieQuery());
            PhotoItemBindingImpl imageBinding = (PhotoItemBindingImpl) this.binding;
            imageBinding.text = signedImageUrl;
            synchronized (imageBinding) {
                imageBinding.mDirtyFlags |= 8L;
            }
            imageBinding.notifyChange();
            imageBinding.requestRebind();
        } else {
            PhotoItemBindingImpl imageBinding = (PhotoItemBindingImpl) this.binding;
            imageBinding.text = null;
            synchronized (imageBinding) {
                imageBinding.mDirtyFlags = 8L | imageBinding.mDirtyFlags;
            }
            imageBinding.notifyChange();
            imageBinding.requestRebind();
        }
        PhotoItemBindingImpl premiumBinding = (PhotoItemBindingImpl) this.binding;
        premiumBinding.premium = Boolean.valueOf(isPremium);
        synchronized (premiumBinding) {
            premiumBinding.mDirtyFlags |= 1L;
        }
        premiumBinding.notifyChange();
        premiumBinding.requestRebind();
        this.binding.avatarView.setOnClickListener(new SenderClickListener(this, chatMessage, isOwnMessage, 3));
        // Flushes all pending bindings now so the recycled row draws this message immediately.
        this.binding.executePendingBindings();
    }
}
