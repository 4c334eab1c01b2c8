/*
 * Holds a LikesSingleBinding for one RecyclerView row, using its root as the item view and keeping
 * the binding in a public final field for later binding.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LikesSingleBinding;

public final class LikesSingleHolder extends RecyclerView.ViewHolder {
    public final LikesSingleBinding binding;

    public LikesSingleHolder(LikesSingleBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
