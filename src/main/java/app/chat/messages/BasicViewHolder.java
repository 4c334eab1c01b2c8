/*
 * Holds the LargeItemBinding of one list row and uses its root as the item view. The bottom-shadow
 * image listeners reach dividerOne, dividerTwo and rootView through it.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LargeItemBinding;

public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public static final int UNSET_POSITION = 0;
    public final LargeItemBinding binding;

    public BasicViewHolder(LargeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
