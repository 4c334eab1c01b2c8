/*
 * Tells DiffUtil how two lists of ChatMessage differ, optionally with one header row in front of
 * both lists. The sizes count that header. Each comparison moves the positions back by one, so any
 * position without a message behind it is reported as the same item with the same contents.
 * Identity is the message key; contents are the sent date, the sent and seen flags and the photo
 * status.
 */
package app.chat.messages;

import app.chat2.ChatMessage;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class MessageDiffCallback extends DiffUtil.Callback {
    /**
     * Held by reference, not copied, and read on every size and comparison call.
     */
    public final List newItems;
    public final List oldItems;
    public final boolean hasHeader;

    public MessageDiffCallback(final ArrayList newList, final ArrayList oldItems, final boolean hasHeader) {
        super();
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.newItems = newList;
        // oldItems is not null-checked, yet both size and comparison calls read it.
        this.oldItems = oldItems;
        this.hasHeader = hasHeader;
    }

    // With a header row every list position is shifted by one
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.hasHeader) {
            // With a header, DiffUtil position 3 reads message index 2. Position 0 becomes -1 and
            // falls through to the final return true, so the header always matches itself.
            --oldItemPosition;
            --newItemPosition;
        }
        if (oldItemPosition >= 0 && oldItemPosition < this.oldItems.size() && newItemPosition >= 0 && newItemPosition < this.newItems.size()) {
            boolean same = ((ChatMessage)this.oldItems.get(oldItemPosition)).getSent_date() == ((ChatMessage)this.newItems.get(newItemPosition)).getSent_date();
            if (same && ((ChatMessage)this.oldItems.get(oldItemPosition)).getSent() != ((ChatMessage)this.newItems.get(newItemPosition)).getSent()) {
                same = false;
            }
            if (same && ((ChatMessage)this.oldItems.get(oldItemPosition)).getSeen() != ((ChatMessage)this.newItems.get(newItemPosition)).getSeen()) {
                same = false;
            }
            if (same) {
                // For the photo status, both null counts as equal and exactly one null counts as
                // changed. Otherwise the two values are compared ignoring case, so "Sent" and
                // "sent" count as the same.
                if (((ChatMessage)this.oldItems.get(oldItemPosition)).getPhoto_status() == null && ((ChatMessage)this.newItems.get(newItemPosition)).getPhoto_status() == null) return true;
                if (((ChatMessage)this.oldItems.get(oldItemPosition)).getPhoto_status() == null && ((ChatMessage)this.newItems.get(newItemPosition)).getPhoto_status() != null) {
                    return false;
                }
                if (((ChatMessage)this.oldItems.get(oldItemPosition)).getPhoto_status() != null && ((ChatMessage)this.newItems.get(newItemPosition)).getPhoto_status() == null) {
                    return false;
                }
                return StringsKt.equals(((ChatMessage)this.oldItems.get(oldItemPosition)).getPhoto_status(), ((ChatMessage)this.newItems.get(newItemPosition)).getPhoto_status(), true);
            }
            return same;
        }
        // A position outside either list, including the header, counts as unchanged.
        return true;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.hasHeader) {
            --oldItemPosition;
            --newItemPosition;
        }
        if (oldItemPosition >= 0 && oldItemPosition < this.oldItems.size() && newItemPosition >= 0 && newItemPosition < this.newItems.size()) {
            // A message without a key never matches any other. DiffUtil then treats it as a
            // removal plus an insertion rather than a change.
            if (((ChatMessage)this.oldItems.get(oldItemPosition)).getKey() == null || ((ChatMessage)this.newItems.get(newItemPosition)).getKey() == null) {
                return false;
            }
            return Intrinsics.areEqual(((ChatMessage)this.oldItems.get(oldItemPosition)).getKey(), ((ChatMessage)this.newItems.get(newItemPosition)).getKey());
        }
        return true;
    }

    @Override
    public final int getNewListSize() {
        int n = this.newItems.size();
        if (this.hasHeader) {
            // For example, 10 messages with a header report 11 rows.
            ++n;
        }
        return n;
    }

    @Override
    public final int getOldListSize() {
        int n = this.oldItems.size();
        if (this.hasHeader) {
            ++n;
        }
        return n;
    }
}
