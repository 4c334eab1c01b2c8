/*
 * Copies a GIF message's URL, sent and seen state and time text onto its views. The constructor
 * resolves the views with mapBindings, fills the base fields, stores itself on the root and
 * schedules a pass; executeBindings then reads and clears a bit mask of pending changes and
 * updates only the views whose masks those bits hit. The status icon comes from the seen, sent or
 * pending drawable, with seen winning.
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
import com.sylalor.social.app.valrolix.customviews.MessagesGiphyImageView;

import app.databinding.BindingTags;
import app.adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GiphyMessageBindingImpl extends GiphyMessageBinding2 {

    // Views with indexes
    public static final SparseIntArray sparseIds;

    /**
     * Starts with every bit set and is replaced by 0x40 in the constructor; bits up to 0x40 choose
     * which views a pass updates, higher bits are set inside a pass to record which branch was
     * taken.
     */
    public long dirtyFlags = -1L;


    static {
        // Maps five layout ids to slots 4 to 8 of the array mapBindings returns; slots 0 to 3 are
        // not listed here.
        sparseIds  = new SparseIntArray();

        sparseIds.put(R.id.button_view_root, 4);
        sparseIds.put(R.id.button_view, 5);

        sparseIds.put(R.id.message_giphy_image_view_root, 6);
        sparseIds.put(R.id.giphy_shadow, 7);

        sparseIds.put(R.id.root_sent_text_time, 8);

    }



    public GiphyMessageBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, sparseIds));
    }

    private GiphyMessageBindingImpl(View root, Object[] bindings) {
            // The cast order must match the base constructor's parameters: slot 7 becomes
            // shadowView, 1 giphyView, 6 giphyRootLayout, 0 bubbleLayout, 3 statusIcon and 2
            // timeView.
            super(root,
                    (AppCompatImageView) bindings[7],
                    (MessagesGiphyImageView) bindings[1],
                    (ConstraintLayout) bindings[6],
                    (ConstraintLayout) bindings[0],
                    (AppCompatImageView) bindings[3],
                    (AppCompatTextView) bindings[2]
                            );

        ConstraintLayout buttonView = (ConstraintLayout) bindings[5];
        ConstraintLayout buttonViewRoot = (ConstraintLayout) bindings[4];
        ConstraintLayout sentTextTimeRoot = (ConstraintLayout) bindings[8];

        giphyView.setTag(null);

        bubbleLayout.setTag(null);

        statusIcon.setTag(null);
        timeView.setTag(null);


        // Keeps this binding on the root view under the BindingTags.dataBinding key, so code
        // holding only the view can get back to it.
        root.setTag(BindingTags.dataBinding, this);

            // 0x40 is in every mask used by executeBindings (0x4c, 0x42, 0x50), so the first pass
            // sets the GIF, the status icon and the time.
            synchronized(this) {
                dirtyFlags = 0x40L;


            }
            requestRebind();
    }


    @Override
    public final void executeBindings() {

        boolean isSent;
        boolean isSeen;
        String timeValue;
        String  gifUrl;
        long dirtyFlags;


        // Taking and clearing the flags under the lock means bits set while this pass runs survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        gifUrl = this.gifUrl;
        isSent=this.isSent;
        isSeen=this.isSeen;
        timeValue=this.timeValue;


        Drawable msgStatus = null;
        Drawable msgSent = null;
        // Example: after the constructor the flags are 0x40; with isSeen false and isSent true,
        // 0x80 is added, msgSent becomes icn_msg_sent and the status icon shows it.
        if ((dirtyFlags & 0x4cL) != 0) {

            if ((dirtyFlags & 0x4cL) != 0) {
                if(isSeen) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {
                if(isSent) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if(isSent) {
                msgSent = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_sent);
            } else {
                msgSent = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_pending);
            }
        }

        if ((dirtyFlags & 0x4cL) != 0) {
            // The seen icon takes precedence over the sent/pending icon
            if(isSeen) {
                msgStatus = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_seen);
            } else {
                msgStatus = msgSent;
            }
        }


        // Both the GIF view and the shadow view go to loadGif, so they are refreshed together.
        if ((dirtyFlags & 0x42L) != 0) {

            BindingAdapters.loadGif(this.giphyView, gifUrl, this.shadowView);

        }

        if ((dirtyFlags & 0x4cL) != 0) {
            statusIcon.setImageDrawable(msgStatus);
        }

        if ((dirtyFlags & 0x50L) != 0) {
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
