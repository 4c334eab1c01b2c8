/*
 * Binds a photo message bubble: a remote photo, a locally sending photo loaded with Glide, a
 * status icon and a time caption. Each setter stores its value, ORs its own bit into mDirtyFlags
 * under the lock, notifies observers and requests a rebind. executeBindings then takes and clears
 * the bits and reruns only the blocks whose masks overlap them. The constructor seeds bit 0x100,
 * which every mask contains, so the first pass binds everything.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.customviews.MessagesPhotoImageView;
import com.sylalor.social.app.valrolix.customviews.MessagesSendingPhotoImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.EmptySignature;
import app.databinding.BindingTags;
import app.adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MessagePhotoBinding extends PhotoMessageBinding {
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Ids map to slots 5 to 10 of the mapBindings array, after the tagged slots 0 to 4. Slots
        // 7, 8 and 9 go to the progress bar, the giphy_shadow image and the retry button; slots 5,
        // 6 and 10 are not kept.
        sIdsToViews.put(R.id.button_view_root, 5);
        sIdsToViews.put(R.id.button_view, 6);
        sIdsToViews.put(R.id.message_photo_progress, 7);
        sIdsToViews.put(R.id.giphy_shadow, 8);
        sIdsToViews.put(R.id.message_photo_retry_btn, 9);
        sIdsToViews.put(R.id.root_sent_text_time, 10);
    }

    public long mDirtyFlags = -1L;

    public MessagePhotoBinding(View root) {
        this(root, mapBindings(null, root, 11, null, sIdsToViews));
    }

    private MessagePhotoBinding(View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[8],
                (MessagesPhotoImageView) bindings[2],
                (ProgressBar) bindings[7],
                (Button) bindings[9],
                (MessagesSendingPhotoImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[3]);
        photoView.setTag(null);
        sendingPhotoView.setTag(null);
        bubbleLayout.setTag(null);
        statusIcon.setTag(null);
        timeView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 start value with bit 0x100 alone. On the first pass the flags are
            // 256 and isSent is false, so bit 512 is raised and the icon comes from the
            // sent-or-pending choice.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Because the swap happens under the lock, a setter that ORs in a bit after this point
        // keeps that bit for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GlideUrl viewModel = this.viewModel;
        Uri imageUri = this.imageUri;
        boolean isUploading = this.isUploading;
        boolean isSent = this.isSent;
        String mediaPath = this.mediaPath;
        String captionText = this.captionText;

        // Mask 304 is 0x100|0x20|0x10, so a change to either isSent or isUploading reaches the
        // status icon.
        long _dirty_flag5 = dirtyFlags & 304;
        if (_dirty_flag5 != 0) {
            if ((dirtyFlags & 304) != 0) {
                if (isSent) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        }
        // Bit 512 is raised only above, within this pass, when mask 304 matched and isSent is
        // false. isUploading then picks icn_msg_sent when true and icn_msg_pending when false.
        long _dirty_flag12 = dirtyFlags & 512;
        Drawable sentIconDrawable = null;
        if (_dirty_flag12 != 0) {
            if (isUploading) {
                dirtyFlags |= 4096;
            } else {
                dirtyFlags |= 2048;
            }
            Context context = statusIcon.getContext();
            sentIconDrawable = AppCompatResources.getDrawable(context,
                    isUploading ? R.drawable.icn_msg_sent : R.drawable.icn_msg_pending);
        }
        // A seen message shows the seen icon, otherwise the sent or pending one.
        long _dirty_flag9 = dirtyFlags & 304;
        Drawable iconDrawable = null;
        if (_dirty_flag9 != 0) {
            iconDrawable = isSent
                    ? AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.icn_msg_seen)
                    : sentIconDrawable;
        }
        // Mask 257 is 0x100|0x1, so only setViewModel or the first pass reloads the received
        // photo.
        if ((dirtyFlags & 257) != 0) {
            BindingAdapters.bindMessagePhoto(photoView, viewModel, photoIcon);
        }
        long _dirty_flag11 = dirtyFlags & 324;
        if (_dirty_flag11 != 0) {
            MessagesSendingPhotoImageView sendingPhotoView = this.sendingPhotoView;
            // Both loads below share one EmptySignature key. For example, with dirty bits 0x4 and
            // a mediaPath of "", nothing loads from the path, while a non-null imageUri still
            // loads.
            Key key = EmptySignature.obtain();
            if (mediaPath != null && mediaPath.length() > 0) {
                Context context = sendingPhotoView.getContext();
                if (context != null) {
                    Glide.with(context).load(mediaPath).signature(key).into(sendingPhotoView);
                }
            }
            // When both mediaPath and imageUri are set, the Uri request is issued last into the
            // same view. The corner radius is the image_corners dimension in pixels, rounded to an
            // int; for example, 12.5 becomes 13.
            if (imageUri != null) {
                Context context = sendingPhotoView.getContext();
                if (context != null) {
                    Glide.with(context).load(imageUri).transform(new RoundedCorners(Math.round(
                            context.getResources().getDimension(R.dimen.image_corners)))).signature(key).into(sendingPhotoView);
                }
            }
        }
        if (_dirty_flag9 != 0) {
            statusIcon.setImageDrawable(iconDrawable);
        }
        long _dirty_flag13 = dirtyFlags & 384;
        if (_dirty_flag13 != 0) {
            TextViewBindingAdapter.setText(timeView, captionText);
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

    @Override
    public final void setViewModel(GlideUrl ViewModel) {
        // Bit 0x1 matches only mask 257, so a new URL reloads the received photo without touching
        // the icon or the caption.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setUploading(boolean Uploading) {
        // Bit 0x10 lies in mask 304, but it changes the icon only while isSent is false, because a
        // seen message takes the seen drawable.
        this.isUploading = Uploading;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setIsSent(boolean IsSent) {
        this.isSent = IsSent;
        synchronized (this) {
            // Bit 0x20 falls in mask 304, so the status icon is recomputed on the next pass.
            mDirtyFlags |= 0x20;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setMediaPath(String MediaPath) {
        this.mediaPath = MediaPath;
        synchronized (this) {
            // Bit 0x4 falls in mask 324, so the sending photo is loaded on the next pass.
            mDirtyFlags |= 0x4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setImageUri(Uri ImageUri) {
        this.imageUri = ImageUri;
        synchronized (this) {
            // Bit 0x40 falls in mask 324, so the sending photo is loaded on the next pass.
            mDirtyFlags |= 0x40;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setCaptionText(String CaptionText) {
        this.captionText = CaptionText;
        synchronized (this) {
            // Bit 0x80 falls in mask 384, so the time text is set on the next pass.
            mDirtyFlags |= 0x80;
        }
        notifyChange();
        requestRebind();
    }
}
