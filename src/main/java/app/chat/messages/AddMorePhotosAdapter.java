/*
 * Backs a grid of six photo slots. It keeps its own copy of the given photos and binds every slot
 * through AvatarViewHolder, passing the photo at that index or null for a slot past the end of the
 * list. It creates a PhotoReorderCallback that rearranges the same list while the user drags. The
 * canRemove flag is passed to every bind, so a change to it rebinds the whole grid.
 */
package app.chat.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreeImageBinding;
import app.callbacks.CookieManager;
import kotlin.jvm.internal.Intrinsics;
import app.country.Photo;
import androidx.viewbinding.ViewBindings;

import com.sylalor.social.app.valrolix.R;

import java.util.ArrayList;

public final class AddMorePhotosAdapter extends RecyclerView.Adapter {
    public final PhotoListener listener;
    public final CookieManager photoLoader;
    /**
     * This is a copy made in the constructor, so later changes to the caller's list are not seen
     * here. PhotoReorderCallback reorders this list in place.
     */
    public ArrayList photos;
    public boolean canRemove;
    public final PhotoReorderCallback dragCallback;

    public AddMorePhotosAdapter(ArrayList photos, PhotoListener listener, CookieManager photoLoader, Boolean canRemove) {
        super();
        Intrinsics.checkNotNullParameter(photos, "_photos");
        this.photos = new ArrayList(photos);
        this.listener = listener;
        this.photoLoader = photoLoader;
        // A null flag is treated as false.
        this.canRemove = canRemove != null ? canRemove : false;
        // The callback is given this adapter so it can read and reorder photos and reach listener
        // when a drag ends.
        this.dragCallback = new PhotoReorderCallback(this);
    }


    /**
     * The photos-blurred choice of the screen: AvatarViewHolder draws the photos blurred while it is
     * set. The slots are redrawn only when it changes.
     */
    public final void setCanRemove(boolean canRemove) {
        if (this.canRemove != canRemove) {
            this.canRemove = canRemove;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only AvatarViewHolder is created by onCreateViewHolder; a holder of any other type would
        // be left unbound.
        if (holder instanceof AvatarViewHolder) {
            // With two photos, slots 0 and 1 get a photo and slots 2 to 5 are bound with null.
            // Empty slots still receive the listener and their position.
            if (photos.size() > position) {
                ((AvatarViewHolder) holder).bind(photoLoader, (Photo)photos.get(position), listener, position, canRemove);
            } else {
                ((AvatarViewHolder) holder).bind(photoLoader, null, listener, position, canRemove);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_add_more_photos, viewGroup, false);
        // missingId always holds the id currently being looked up, so the exception below names
        // the first child that was not found.
        int missingId = R.id.user_photo;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, missingId);
        if (appCompatImageView != null) {
            missingId = R.id.user_photo_plus_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, missingId);
            if (appCompatImageView2 != null) {
                missingId = R.id.user_photo_remove_icon;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, missingId);
                if (appCompatImageView3 != null) {
                    ThreeImageBinding binding = new ThreeImageBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3);
                    return new AvatarViewHolder(binding);
                }
            }
        }
        // This is reached only when one of the three required children is absent from the inflated
        // layout.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final int getItemCount() {
        // The grid always has six slots, however many photos there are; onBindViewHolder fills the
        // slots past the list with null.
        return 6;
    }

}
