/*
 * RecyclerView holder for a radio row that keeps its data binding so an adapter can reach the
 * row's views directly.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioRowBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final RadioRowBinding binding;

    public ItemViewHolder(RadioRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
