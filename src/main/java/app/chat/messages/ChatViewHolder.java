/*
 * RecyclerView holder for a text message row that keeps its data binding and uses the binding's
 * root as the item view.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MessageTextBaseBinding;

public final class ChatViewHolder extends RecyclerView.ViewHolder {

    public final MessageTextBaseBinding binding;

    public ChatViewHolder(MessageTextBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
