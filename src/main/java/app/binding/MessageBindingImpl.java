/*
 * Binds a message row's title, subtitle, avatar URL and badge flag to its views through the
 * data-binding library. The constructor maps the layout's views into slots, clears their tags,
 * marks everything dirty and asks for a rebind. executeBindings then takes and clears the dirty
 * bits under a lock and updates only the views whose bits are set. Bit 0x10 means rebind all, 0x08
 * guards the title, 0x04 the subtitle, and 0x01 or 0x02 the avatar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

import app.adapters.BindingAdapters;
import app.databinding.BindingTags;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MessageBindingImpl extends MessageBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag get slots 4 to 6 of the seven-slot array.
        sViewsWithIds.put(R.id.photo_root, 4);
        sViewsWithIds.put(R.id.button_view_root, 5);
        sViewsWithIds.put(R.id.button_view, 6);
    }

    public MessageBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private MessageBindingImpl(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[2]
            , (MessagesCircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            );
        // views with ids that are not kept in fields are only type-checked
        ConstraintLayout mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        ConstraintLayout mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        ConstraintLayout mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        // Tags are cleared once the views have been matched to their slots.
        titleView.setTag(null);
        avatarView.setTag(null);
        container.setTag(null);
        subtitleView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized(this) {
                // Only the rebind-all bit is set, and every mask in executeBindings includes it,
                // so the first pass writes all three view groups.
                mDirtyFlags = 0x10L;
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
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a value changed during the
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showBadge = this.showBadge;
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;

        boolean titleNull = false;
        if ((dirtyFlags & 0x18L) != 0) {
                // read title != null
                titleNull = (title) != (null);
            if ((dirtyFlags & 0x18L) != 0) {
                if(titleNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // a missing title is shown as empty text
        if ((dirtyFlags & 0x18L) != 0) {
            if (!titleNull) {
                title = "";
            }
        }
        else {
            title = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Example: flags 0x04 skip the title and the avatar and refresh only the subtitle, while
        // flags 0x10 match all three masks.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.bindAvatar(this.avatarView, imageUrl, showBadge);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
