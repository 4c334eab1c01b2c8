/*
 * Binds a photo message row through the data-binding library. The constructor places the layout's
 * views in eight slots, hands five of them to the base class, clears their tags and requests a
 * first rebind. executeBindings takes and clears the dirty bits under a lock, then updates the
 * photo, the avatar and the caption text, each only when its mask matches. Bit 0x40 means rebind
 * all and is part of every mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;
import com.sylalor.social.app.valrolix.customviews.MessagesPhotoImageView;

import app.adapters.BindingAdapters;
import com.bumptech.glide.load.model.GlideUrl;
import app.databinding.BindingTags;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PhotoItemBindingImpl extends PhotoMessageBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are filled by view id; slot 7 is the image passed first to the base
        // constructor.
        sViewsWithIds.put(R.id.photo_root, 4);
        sViewsWithIds.put(R.id.button_view_root, 5);
        sViewsWithIds.put(R.id.button_view, 6);
        sViewsWithIds.put(R.id.giphy_shadow, 7);
    }

    public PhotoItemBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private PhotoItemBindingImpl(View root, Object[] bindings) {
        // The cast order must match the base constructor: slot 7 image view, slot 2 photo view,
        // slot 1 circle avatar, slot 0 container, slot 3 text view. A view of the wrong type fails
        // with a ClassCastException.
        super(root, (AppCompatImageView) bindings[7]
            , (MessagesPhotoImageView) bindings[2]
            , (MessagesCircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            );
        // views with ids that are not kept in fields are only type-checked
        ConstraintLayout mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        ConstraintLayout mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        ConstraintLayout mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        photoView.setTag(null);
        avatarView.setTag(null);
        textLayout.setTag(null);
        captionView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized(this) {
                // Only the rebind-all bit is set, so the first executeBindings call runs all three
                // updates.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock keeps a change made mid-pass as a new
        // dirty bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean premiumMessageModelIsPremium = null;
        GlideUrl mediaItem = null;
        java.lang.String text = null;
        java.lang.String photoUrl = null;

        premiumMessageModelIsPremium = premium;
        mediaItem = this.mediaItem;
        text = this.text;
        photoUrl = this.photoUrl;

        // Example: flags 0x08 match only 0x49 and refresh the avatar, while flags 0x10 match only
        // 0x50 and refresh the caption.
        if ((dirtyFlags & 0x42L) != 0) {
            BindingAdapters.bindMessagePhoto(this.photoView, mediaItem, this.iconView);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            BindingAdapters.bindAvatar(this.avatarView, text, premiumMessageModelIsPremium);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, photoUrl);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
