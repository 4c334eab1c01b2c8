/*
 * Fills four views of a message bubble from the base class's values: the message text, the time,
 * and a status icon chosen from seen, sent or pending drawables. The constructor resolves the
 * views through mapBindings, stores itself on the root and schedules a pass; each executeBindings
 * call takes and clears the dirty mask, then touches only the views whose masks intersect it.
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

public final class TextMessageBindingImpl extends TextMessageBinding {

    // Views with indexes
    public static final SparseIntArray sparseIds;

    /**
     * Every bit is set at first; the constructor narrows it to 0x10, a bit shared by the masks
     * 0x13, 0x18 and 0x14, so the first pass fills all three views.
     */
    public long dirtyFlags = -1L;


    static {
        // The two ids land in slots 4 and 5; slots 0 to 3 are the views passed to the base
        // constructor.
        sparseIds  = new SparseIntArray();

        sparseIds.put(R.id.button_view_root, 4);
        sparseIds.put(R.id.button_view, 5);
    }



    public TextMessageBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, sparseIds));
    }

    private TextMessageBindingImpl(View root, Object[] bindings) {
            // Slot 1 goes to messageView, 0 to bubbleLayout, 3 to statusIcon and 2 to timeView, in
            // the base constructor's parameter order.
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


        // The flags are copied and zeroed under the lock, so bits set while this pass runs stay
        // for the next pass.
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
        // Example: first pass with flags 0x10, isSeen false and isSent false: 0x20 is added, the
        // block below adds 0x80 and loads icn_msg_pending, and msgStatus takes that drawable.
        if ((dirtyFlags & 0x13L) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {
                if(isSeen) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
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

        // The message text is refreshed under mask 0x18, the time text under 0x14.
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

            // True while any bit, including the constructor's 0x10, remains; executeBindings
            // zeroes the field.
            if (this.dirtyFlags != 0)
                return true;

            return false;
        }
    }



}
