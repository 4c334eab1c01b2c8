/*
 * Wraps a RelativeRootBinding's root view as a RecyclerView row holder and keeps no reference to
 * the binding.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RelativeRootBinding;

public final class LikesBannerHolder extends RecyclerView.ViewHolder {
    public LikesBannerHolder(RelativeRootBinding binding) {
        super(binding.root);
    }
}
