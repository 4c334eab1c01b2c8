/*
 * Binds a text message's status row: the status text, the time text and a status icon chosen from
 * the seen, sent or pending drawables. The constructor collects six views through mapBindings,
 * clears their binding tags, marks itself with bit 0x10 and requests a rebind. executeBindings
 * takes and clears the dirty bits under the lock and recomputes each view whose mask overlaps
 * them. Bit 0x10 lies in every mask, so the first pass fills all three views.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.R;

import app.databinding.BindingTags;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MessageStatusBinding extends MessageTextBaseBinding {
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Slots 4 and 5 are filled by id but are never handed to the base class.
        sIdsToViews.put(R.id.button_view_root, 4);
        sIdsToViews.put(R.id.button_view, 5);
    }

    public long mDirtyFlags = -1L;

    public MessageStatusBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sIdsToViews));
    }

    private MessageStatusBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[2]);
        statusView.setTag(null);
        rootLayout.setTag(null);
        statusIcon.setTag(null);
        timeView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // Overrides the field's -1 start value with bit 0x10 alone, so hasPendingBindings
            // reports true until the first pass has run.
            mDirtyFlags = 16;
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
        boolean isOutgoing = this.isOutgoing;
        boolean isSent = this.isSent;
        String timeText = this.timeText;
        String statusText = this.statusText;

        long _dirty_flag0 = dirtyFlags & 19;
        if (_dirty_flag0 != 0) {
            if ((dirtyFlags & 19) != 0) {
                if (isSent) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        }

        long _dirty_flag6 = dirtyFlags & 24;
        if (_dirty_flag6 != 0) {
            // A null statusText is replaced with "" before binding, so a row that has no status
            // gets an empty string on its status view.
            boolean _dirty_flag6_bool = statusText != null;
            if ((dirtyFlags & 24) != 0) {
                if (_dirty_flag6_bool) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (!_dirty_flag6_bool) {
                statusText = "";
            }
        }
        // Bit 128 is raised only above, within this pass, when icon mask 19 matched and isSent is
        // false. isOutgoing then picks icn_msg_sent when true and icn_msg_pending when false.
        long _dirty_flag23 = dirtyFlags & 128;
        Drawable sentIconDrawable = null;
        if (_dirty_flag23 != 0) {
            if (isOutgoing) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
            Context context = statusIcon.getContext();
            sentIconDrawable = AppCompatResources.getDrawable(context,
                    isOutgoing ? R.drawable.icn_msg_sent : R.drawable.icn_msg_pending);
        }
        // A seen message shows the seen icon, otherwise the sent or pending one.
        long _dirty_flag3 = dirtyFlags & 19;
        Drawable iconDrawable = null;
        if (_dirty_flag3 != 0) {
            iconDrawable = isSent
                    ? AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_seen)
                    : sentIconDrawable;
        }
        // Mask 24 is 0x10|0x8 and mask 20 is 0x10|0x4. For example, dirty bits of 0x4 reset only
        // timeView.
        long _dirty_flag9 = dirtyFlags & 24;
        if (_dirty_flag9 != 0) {
            TextViewBindingAdapter.setText(statusView, statusText);
        }
        if (_dirty_flag3 != 0) {
            statusIcon.setImageDrawable(iconDrawable);
        }
        long _dirty_flag16 = dirtyFlags & 20;
        if (_dirty_flag16 != 0) {
            TextViewBindingAdapter.setText(timeView, timeText);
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
