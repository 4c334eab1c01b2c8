/*
 * Binds a message list row. The constructor maps a 12-slot array, passes four views to the base,
 * tags the root and schedules a full pass with bit 8. executeBindings swaps the dirty mask for
 * zero under the lock. It then reloads the avatar through BindingAdapters and sets text on
 * activatedView through TextViewBindingAdapter, each only when its bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.databinding.BindingTags;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

public final class MessageItemBinding extends MessageItemBase {
    public long dirtyFlags = -1l;
    /**
     * Covers slots 3 to 11. Slots 0 to 2 (the root, the avatar and the activated text) are found
     * by binding tags.
     */
    public final static SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.photo_root, 3);
        VIEW_IDS.put(R.id.button_view_root, 4);
        VIEW_IDS.put(R.id.button_view, 5);
        VIEW_IDS.put(R.id.message_text_view_title, 6);
        VIEW_IDS.put(R.id.message_icon, 7);
        VIEW_IDS.put(R.id.message_text_view_days, 8);
        VIEW_IDS.put(R.id.message_text_view_activated, 9);
        VIEW_IDS.put(R.id.is_premium_activated_icon, 10);
        VIEW_IDS.put(R.id.is_premium_activated_text, 11);
    }

    public MessageItemBinding(View root) {
        this(root, mapBindings(null, root, 12, null, VIEW_IDS));
    }

    private MessageItemBinding(View root, Object[] bindings) {
        // Slot 8, message_text_view_days, becomes daysView, and slot 0, the root itself, becomes
        // buttonRoot.
        super(root, (AppCompatTextView) bindings[8], (MessagesCircleImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2]);
        // Views without a field are still cast so that a mismatching layout fails early
        ConstraintLayout buttonView = (ConstraintLayout) bindings[5];
        ConstraintLayout buttonViewRoot = (ConstraintLayout) bindings[4];
        AppCompatImageView premiumIcon = (AppCompatImageView) bindings[10];
        AppCompatTextView premiumText = (AppCompatTextView) bindings[11];
        AppCompatImageView messageIcon = (AppCompatImageView) bindings[7];
        ConstraintLayout activatedLayout = (ConstraintLayout) bindings[9];
        AppCompatTextView titleView = (AppCompatTextView) bindings[6];
        ConstraintLayout photoRoot = (ConstraintLayout) bindings[3];
        avatarView.setTag((Object) null);
        buttonRoot.setTag((Object) null);
        activatedView.setTag((Object) null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // 8 is the full-pass bit, and it is contained in both masks below.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean premium = this.premium;
        String avatarUrl = this.avatarUrl;
        String text = this.text;
        // 12 is 8 + 4, so the text is applied when its bit or the full-pass bit is set.
        long textFlags = dirtyFlags & 12;
        // 11 is 8 + 2 + 1. A fresh binding has mask 8, and 8 & 11 = 8, so the avatar loads on the
        // first pass even if avatarUrl is still null.
        if ((11 & dirtyFlags) != 0) {
            BindingAdapters.bindAvatar(avatarView, avatarUrl, premium);
        }
        if (textFlags != 0) {
            // The text input goes to activatedView, the slot 2 view, not to daysView.
            TextViewBindingAdapter.setText(activatedView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true until executeBindings consumes the mask, including the initial bit 8.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
