/*
 * Binds a fixed grid of six editable photo slots for the user's profile. The first slots are
 * filled from the adapter's own copy of the photo list, and the remaining slots are left empty.
 * Each view holder receives the shared loader, the click listener and the plus-icon flag, and
 * draws an empty slot when its photo is null. The adapter builds a PhotoDragCallback around
 * itself, and that callback reorders this same photos list in place during a drag, so the list
 * stays in step with the visible order.
 */
package app.chat.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreeImageBinding2;
import app.callbacks.CookieManager;
import app.country.Photo;
import com.sylalor.social.app.valrolix.R;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

// Adapter for the editable photo slots, with drag-and-drop reordering and remove buttons
public final class EditUserPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull public ArrayList<Photo> photos;
    public final PhotoListener2 listener;
    public final CookieManager photoLoader;
    public final PhotoDragCallback dragCallback;
    public boolean showPlusIcon;

    public EditUserPhotosAdapter(@NonNull ArrayList<Photo> photos,
        @NonNull PhotoListener2 listener,
        CookieManager photoLoader,
        Boolean showPlusIcon) {
        // The list is copied so that drag reordering changes only this adapter's list and never
        // the caller's.
        this.photos = new ArrayList<>(photos);
        this.listener = listener;
        this.photoLoader = photoLoader;
        // A null flag counts as false.
        this.showPlusIcon = showPlusIcon != null ? showPlusIcon : false;

        dragCallback = new PhotoDragCallback(this);
    }

    public final void setPhotos(ArrayList<Photo> updatedPhotos) {
        if (updatedPhotos != null) {
          // A null list is ignored and the current photos stay. A non-null list is copied for the
          // same reason as in the constructor, and then all six slots rebind.
          this.photos = new ArrayList<>(updatedPhotos);
          notifyDataSetChanged();
        }
    }

    // Number of photo slots, independent of how many photos there are
    private final static int PHOTOS_COUNT = 6;

    @Override
    public final int getItemCount() {
        return PHOTOS_COUNT;
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ProfileImageViewHolder) {
                // With four photos, slots 0 to 3 get photos and slots 4 and 5 bind null as empty
                // slots.
                if (photos.size() > position) { // There is a photo
                    ((ProfileImageViewHolder) holder).bind(photoLoader, photos.get(position), listener, position, showPlusIcon);
                } else { // Empty slot
                  ((ProfileImageViewHolder) holder).bind(photoLoader, null, listener, position, showPlusIcon);
                }
            }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_edit_user_detail, parent, false);
        // missingId always holds the ID currently being looked up, so a failed lookup makes the
        // exception name the first absent view. For example, a missing plus icon leaves it at
        // user_photo_plus_icon.
        int missingId = R.id.user_photo;
        AppCompatImageView userPhoto = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.user_photo);
        if (userPhoto != null) {
            missingId = R.id.user_photo_plus_icon;
            AppCompatImageView plusIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.user_photo_plus_icon);
            if (plusIcon != null) {
                missingId = R.id.user_photo_remove_icon;
                AppCompatImageView removeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.user_photo_remove_icon);
                if (removeIcon != null) {
                    // viewType is ignored because every slot uses the same layout, and that
                    // layout's root must be a ConstraintLayout for this cast.
                    ThreeImageBinding2 binding = new ThreeImageBinding2((ConstraintLayout) view, userPhoto, plusIcon, removeIcon);
                    return new ProfileImageViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }
}
