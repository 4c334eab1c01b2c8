/*
 * Copies a message's text, time and sent/seen state onto four views. The constructor resolves the
 * views with mapBindings, fills the base fields, stores itself on the root and schedules a pass;
 * executeBindings reads and clears a bit mask and refreshes only the views whose masks those bits
 * hit, taking the status icon from the seen, sent or pending drawable.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.content.res.AppCompatResources;
import com.sylalor.social.app.valrolix.R;

import app.databinding.BindingTags;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ReceivedTextMessageBindingImpl extends ReceivedTextMessageBinding {

    // Views with indexes
    public static final SparseIntArray sparseIds;

    /**
     * Starts with every bit set; the constructor replaces it with 0x10, which appears in all three
     * view masks (0x13, 0x18, 0x14).
     */
    public long dirtyFlags = -1L;


    static {
        // Maps the two ids to slots 4 and 5; slots 0 to 3 hold the bound views cast in the
        // constructor.
        sparseIds  = new SparseIntArray();

        sparseIds.put(R.id.button_view_root, 4);
        sparseIds.put(R.id.button_view, 5);
    }



    public ReceivedTextMessageBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, sparseIds));
    }

    private ReceivedTextMessageBindingImpl(View root, Object[] bindings) {
            // Slot 1 becomes messageView, 0 bubbleLayout, 3 statusIcon and 2 timeView; the order
            // must match the base constructor.
            super(root,
                    (AppCompatTextView) bindings[1],
                    (ConstraintLayout) bindings[0],
                    (AppCompatImageView) bindings[3],
                    (AppCompatTextView) bindings[2]
                            );

        ConstraintLayout buttonView = (ConstraintLayout) bindings[5];
        ConstraintLayout buttonViewRoot = (ConstraintLayout) bindings[4];

        messageView.setTag(null);

        bubbleLayout.setTag(null);

        statusIcon.setTag(null);
        timeView.setTag(null);


        root.setTag(BindingTags.dataBinding, this);

            synchronized(this) {
                dirtyFlags = 0x10L;


            }
            requestRebind();
    }


    @Override
    public final void executeBindings() {

        boolean isSent;
        boolean isSeen;
        String timeValue;
        String  messageValue;
        long dirtyFlags;


        // Clearing under the lock keeps any bit set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }



        isSent=this.isSent;
        isSeen=this.isSeen;
        timeValue=this.timeValue;
        messageValue=this.messageValue;


        Drawable msgStatus = null;
        Drawable msgSent = null;
        // Example: first pass, flags 0x10 and isSeen true: 0x40 is added, 0x20 stays clear so
        // msgSent stays null, and the status icon gets icn_msg_seen.
        if ((dirtyFlags & 0x13L) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {
                if(isSeen) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Reached when the seen check above added 0x20, that is when isSeen is false; sent picks
        // icn_msg_sent, otherwise icn_msg_pending.
        if ((dirtyFlags & 0x20L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                if(isSent) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if(isSent) {
                msgSent = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_sent);
            } else {
                msgSent = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_pending);
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            // The seen icon takes precedence over the sent/pending icon
            if(isSeen) {
                msgStatus = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_seen);
            } else {
                msgStatus = msgSent;
            }
        }

        // 0x18 covers the message text, and 0x14 below covers the time text.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageValue);
        }

        if ((dirtyFlags & 0x13L) != 0) {
            statusIcon.setImageDrawable(msgStatus);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(timeView, timeValue);
        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {

            if (this.dirtyFlags != 0)
                return true;

            return false;
        }
    }



}
