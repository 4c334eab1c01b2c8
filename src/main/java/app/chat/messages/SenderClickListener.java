/*
 * Opens the profile screen of a chat message's sender when an avatar is tapped, for whichever of
 * five message row types created it. variant picks the holder class: 0 MessageViewHolder, 1
 * PremiumMessageViewHolder, 2 GiphyMessageHolder, 3 PhotoMessageHolder, and any other value
 * TextMessageHolder. Each branch reads the holder's binding only to get the avatar view's context,
 * then starts UserDetailActivity with the sender id and the same fixed extras.
 */
package app.chat.messages;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CircleMessageBaseBinding;
import app.binding.GiphyMessageBase;
import app.binding.MessageBindingBase;
import app.binding.MessageItemBase;
import app.binding.PhotoMessageBase;
import app.chat2.ChatMessage;

import com.sylalor.social.app.valrolix.activities.UserDetailActivity;

public final class SenderClickListener implements View.OnClickListener {
    /**
     * Selects the cast applied to holder; it must match the holder's actual class or onClick
     * throws ClassCastException.
     */
    public final int variant;
    public final RecyclerView.ViewHolder holder;
    /**
     * The message bound when the listener was created; MessageViewHolder and
     * PremiumMessageViewHolder create a new listener on each bind, so the sender id follows the
     * row's current message.
     */
    public final ChatMessage message;
    /**
     * Forwarded unchanged as the TAG_IS_ADMIN extra.
     */
    public final boolean isAdmin;

    public SenderClickListener(RecyclerView.ViewHolder holder, ChatMessage chatMessage, boolean isAdmin, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.message = chatMessage;
        this.isAdmin = isAdmin;
    }

    @Override
    public final void onClick(View view) {

        switch (this.variant) {
            case 0:
                MessageViewHolder messageViewHolder = (MessageViewHolder) this.holder;
                ChatMessage chatMessage = this.message;
                CircleMessageBaseBinding circleMessageBaseBinding = messageViewHolder.binding;
                // The intent asks for the sender's profile on tab 0 with the bottom panel hidden
                // and the profile marked as not the viewer's own; the string keys are the names
                // under which these values are put.
                Intent intent = new Intent(circleMessageBaseBinding.avatarView.getContext(), UserDetailActivity.class);
                intent.putExtra("TAG_USER_ID", chatMessage.getSender_id());
                intent.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                intent.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
                intent.putExtra("TAG_IS_OWN_PROFILE", false);
                intent.putExtra("TAG_IS_ADMIN", this.isAdmin);
                Context context = circleMessageBaseBinding.avatarView.getContext();
                // startActivity is called only when the avatar view has a context; otherwise the
                // tap does nothing.
                if (context != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
            case 1:
                PremiumMessageViewHolder premiumMessageViewHolder = (PremiumMessageViewHolder) this.holder;
                ChatMessage chatMessage2 = this.message;
                MessageItemBase messageItemBase = premiumMessageViewHolder.binding;
                Intent intent2 = new Intent(messageItemBase.avatarView.getContext(), UserDetailActivity.class);
                intent2.putExtra("TAG_USER_ID", chatMessage2.getSender_id());
                intent2.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                intent2.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
                intent2.putExtra("TAG_IS_OWN_PROFILE", false);
                intent2.putExtra("TAG_IS_ADMIN", this.isAdmin);
                Context context2 = messageItemBase.avatarView.getContext();
                if (context2 != null) {
                    context2.startActivity(intent2);
                    return;
                }
                return;
            case 2:
                // Same intent as in the other branches, built from the Giphy row's avatar view.
                GiphyMessageHolder giphyMessageHolder = (GiphyMessageHolder) this.holder;
                ChatMessage chatMessage3 = this.message;
                GiphyMessageBase giphyMessageBase = giphyMessageHolder.binding;
                Intent intent3 = new Intent(giphyMessageBase.avatarView.getContext(), UserDetailActivity.class);
                intent3.putExtra("TAG_USER_ID", chatMessage3.getSender_id());
                intent3.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                intent3.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
                intent3.putExtra("TAG_IS_OWN_PROFILE", false);
                intent3.putExtra("TAG_IS_ADMIN", this.isAdmin);
                Context context3 = giphyMessageBase.avatarView.getContext();
                if (context3 != null) {
                    context3.startActivity(intent3);
                    return;
                }
                return;
            case 3:
                // Same intent again, built from the photo row's avatar view.
                PhotoMessageHolder photoMessageHolder = (PhotoMessageHolder) this.holder;
                ChatMessage chatMessage4 = this.message;
                PhotoMessageBase photoMessageBase = photoMessageHolder.binding;
                Intent intent4 = new Intent(photoMessageBase.avatarView.getContext(), UserDetailActivity.class);
                intent4.putExtra("TAG_USER_ID", chatMessage4.getSender_id());
                intent4.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                intent4.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
                intent4.putExtra("TAG_IS_OWN_PROFILE", false);
                intent4.putExtra("TAG_IS_ADMIN", this.isAdmin);
                Context context4 = photoMessageBase.avatarView.getContext();
                if (context4 != null) {
                    context4.startActivity(intent4);
                    return;
                }
                return;
            default:
                // Any variant other than 0 to 3 is treated as a text message row.
                TextMessageHolder textMessageHolder = (TextMessageHolder) this.holder;
                ChatMessage chatMessage5 = this.message;
                MessageBindingBase messageBindingBase = textMessageHolder.binding;
                Intent intent5 = new Intent(messageBindingBase.avatarView.getContext(), UserDetailActivity.class);
                intent5.putExtra("TAG_USER_ID", chatMessage5.getSender_id());
                intent5.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                intent5.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
                intent5.putExtra("TAG_IS_OWN_PROFILE", false);
                intent5.putExtra("TAG_IS_ADMIN", this.isAdmin);
                Context context5 = messageBindingBase.avatarView.getContext();
                if (context5 != null) {
                    context5.startActivity(intent5);
                    return;
                }
                return;
        }
    }
}
