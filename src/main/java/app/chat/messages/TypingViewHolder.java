/*
 * Keeps the typing row's avatar binding so MessagesAdapter can load the avatar and attach its
 * click listener.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AvatarBinding;

public final class TypingViewHolder extends RecyclerView.ViewHolder {
    public final AvatarBinding binding;

    public TypingViewHolder(AvatarBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
