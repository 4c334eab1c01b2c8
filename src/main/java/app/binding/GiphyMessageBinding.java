/*
 * Binds a GIF chat row. The constructor maps a 9-slot view array, tags the root and schedules a
 * full pass with bit 64. executeBindings takes and clears the dirty mask under the lock. It then
 * reloads the GIF, the avatar or the text only when their bits are set, handing the work to
 * BindingAdapters and TextViewBindingAdapter.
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
import com.sylalor.social.app.valrolix.customviews.MessagesGiphyImageView;

public final class GiphyMessageBinding extends GiphyMessageBase {
    public long dirtyFlags = -1l;
    /**
     * Lists slots 4 to 8. Slots 0 to 3 are the root, avatar, GIF view and text, which the mapper
     * finds by binding tags.
     */
    public final static SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.giphy_shadow, 8);
        VIEW_IDS.put(R.id.message_giphy_image_view_root, 7);
        VIEW_IDS.put(R.id.button_view_root, 5);
        VIEW_IDS.put(R.id.button_view, 6);
        VIEW_IDS.put(R.id.photo_root, 4);
    }

    public GiphyMessageBinding(View root) {
        this(root, mapBindings(null, root, 9, null, VIEW_IDS));
    }

    private GiphyMessageBinding(View root, Object[] bindings) {
        // Slot 8, the giphy_shadow view, becomes iconView and is later passed as the third
        // argument to loadGif.
        super(root, (AppCompatImageView) bindings[8], (MessagesGiphyImageView) bindings[2], (ConstraintLayout) bindings[7],
                (MessagesCircleImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3]);
        // Views without a field are still cast so that a mismatching layout fails early
        ConstraintLayout buttonView = (ConstraintLayout) bindings[6];
        ConstraintLayout buttonViewRoot = (ConstraintLayout) bindings[5];
        ConstraintLayout photoRoot = (ConstraintLayout) bindings[4];
        giphyView.setTag((Object) null);
        avatarView.setTag((Object) null);
        avatarRoot.setTag((Object) null);
        textView.setTag((Object) null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // 64 is the full-pass bit, and it is contained in all three masks below.
            this.dirtyFlags = 64;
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
        String giphyUrl = this.giphyUrl;
        String photoUrl = this.photoUrl;
        String text = this.text;
        // 73 is 64 + 8 + 1, 80 is 64 + 16 and 68 is 64 + 4, so each view updates on its own bits
        // or on a full pass. For example, a mask of 16 alone reaches only setText.
        long avatarFlags = 73 & dirtyFlags;
        long textFlags = dirtyFlags & 80;
        if ((68 & dirtyFlags) != 0) {
            BindingAdapters.loadGif(giphyView, giphyUrl, iconView);
        }
        if (avatarFlags != 0) {
            // premium is a boxed Boolean that can be null here; it is passed to bindAvatar
            // unchanged.
            BindingAdapters.bindAvatar(avatarView, photoUrl, premium);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit, including the initial 64, is waiting for executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
