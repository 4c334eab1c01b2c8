/*
 * Wraps a root-only binding in a holder that keeps no fields and binds nothing itself.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RootOnlyAltBinding;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(final RootOnlyAltBinding binding) {
        super(binding.root);
    }
}
