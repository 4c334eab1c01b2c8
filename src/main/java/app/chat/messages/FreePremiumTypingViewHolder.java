/*
 * Wraps a text-only binding so that a row's views can be reached through its public binding field.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextOnlyBinding;

public final class FreePremiumTypingViewHolder extends RecyclerView.ViewHolder {
    public final TextOnlyBinding binding;

    public FreePremiumTypingViewHolder(TextOnlyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
