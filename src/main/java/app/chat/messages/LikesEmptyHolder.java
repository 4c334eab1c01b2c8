/*
 * Wraps a RootOnlyBinding's root view as a RecyclerView row holder and keeps no reference to the
 * binding.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RootOnlyBinding;

public final class LikesEmptyHolder extends RecyclerView.ViewHolder {
    public LikesEmptyHolder(RootOnlyBinding binding) {
        super(binding.root);
    }
}
