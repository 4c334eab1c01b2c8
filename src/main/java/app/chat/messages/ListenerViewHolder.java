/*
 * Pairs a PhotoItemBinding row with the ChatListener that handles that row's events. The binding's
 * root is used as the item view.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;
import kotlin.jvm.internal.Intrinsics;
import listeners.ChatListener;

public final class ListenerViewHolder extends RecyclerView.ViewHolder {
   public static final int DEFAULT_POSITION = 0;
    public final PhotoItemBinding binding;
    public final ChatListener listener;

    public ListenerViewHolder(PhotoItemBinding binding, ChatListener listener) {
        super(binding.root);
        // A null listener throws here at construction. A null binding fails even earlier, in the
        // super call that reads its root.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }
}
