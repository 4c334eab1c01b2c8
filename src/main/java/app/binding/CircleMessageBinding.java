/*
 * Binds a circle-message row. The constructor lets mapBindings fill eight slots, three from layout
 * tags and five by id, stores four of them through the base class, seeds the dirty bits and asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and updates only the
 * views whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

import app.databinding.BindingTags;
import app.adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CircleMessageBinding extends CircleMessageBaseBinding {
    /**
     * Maps view ids to slots 3 to 7 of the mapBindings array. Slot 7, message_review_button,
     * becomes reviewButton; the other id slots are not kept.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.photo_root, 3);
        sIdsToViews.put(R.id.button_view_root, 4);
        sIdsToViews.put(R.id.button_view, 5);
        sIdsToViews.put(R.id.message_text_view, 6);
        sIdsToViews.put(R.id.message_review_button, 7);
    }

    public long mDirtyFlags = -1L;

    public CircleMessageBinding(View root) {
        // Eight is the slot count: slots 0 to 2 are the tagged root, avatar and name views, and 3
        // to 7 come from sIdsToViews.
        this(root, mapBindings(null, root, 8, null, sIdsToViews));
    }

    private CircleMessageBinding(View root, Object[] bindings) {
        super(root,
                (AppCompatButton) bindings[7],
                (MessagesCircleImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[2]);
        avatarView.setTag(null);
        rootLayout.setTag(null);
        nameView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // Bit 0x8 lies in both masks used by executeBindings, so the first pass sets both the
            // avatar and the name text.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isRead = this.isRead;
        String messageText = this.messageText;
        String dateText = this.dateText;

        // Mask 12 is 0x8|0x4 and mask 11 is 0x8|0x2|0x1. For example, dirty bits of 0x4 rerun only
        // setText of dateText on nameView.
        long _dirty_flag3 = dirtyFlags & 12;
        long _dirty_flag2 = dirtyFlags & 11;
        if (_dirty_flag2 != 0) {
            BindingAdapters.bindAvatar(avatarView, messageText, isRead);
        }
        if (_dirty_flag3 != 0) {
            TextViewBindingAdapter.setText(nameView, dateText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
