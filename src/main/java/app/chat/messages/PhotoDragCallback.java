/*
 * Drives drag-and-drop reordering of the photo slots in EditUserPhotosAdapter. Only slots holding
 * a photo can be picked up or dropped onto, so empty trailing slots never move. Each step of a
 * drag reorders the adapter's photo list in place. When the drag ends, the view scales back; if
 * any move happened, the new order of photo IDs is logged and sent to the repository once rather
 * than after every step.
 */
package app.chat.messages;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import animation.ScaleAnimatorListener;
import app.country.Photo;
import app.ui2.EditUserDetailListener;
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment;
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel;

import java.util.ArrayList;

// Scales the dragged view and reports the new photo order on drop
public final class PhotoDragCallback extends ItemTouchHelper.Callback {
    public final EditUserPhotosAdapter adapter;
    /**
     * Remembers the last picked-up view, because ItemTouchHelper reports the end of a drag with a
     * null view holder and that view still has to be scaled back.
     */
    public View draggedView;
    /**
     * Set by onMoved and cleared once the order is saved, so picking a photo up and dropping it in
     * the same place saves nothing.
     */
    public boolean reorderPending = false;

    public PhotoDragCallback(EditUserPhotosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        int position = target.getBindingAdapterPosition();
        
        // Only allow dropping if there is a photo at the target position
        return adapter.photos.size() > position;
    }
    
    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getBindingAdapterPosition();
        
        // Prevent dragging start if there is no photo at the dragged position
        if (position < 0 || adapter.photos.size() <= viewHolder.getBindingAdapterPosition()) {
            return 0;
        }
        
        // Dragging works in all four directions across the grid, and the swipe flags are 0, so
        // swiping is off.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Move the item in the list
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        
        Photo item = adapter.photos.get(fromPosition);
        adapter.photos.remove(fromPosition);
        // Removing and then inserting moves one photo and shifts the ones in between: moving from
        // 0 to 2 turns [A, B, C] into [B, C, A].
        adapter.photos.add(toPosition, item);
        
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        reorderPending = true;
    }

    @Override
    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Action state 0 is the idle state after a drop. Any other state means a view was picked
        // up, and that view is scaled to 110 percent.
        if (actionState == 0) {
            scaleView(viewHolder != null ? viewHolder.itemView : null, 1.0f);
            if (reorderPending) {
                // Save the new photo order
                EditUserDetailListener listener = (EditUserDetailListener) adapter.listener;
                ArrayList<Photo> photos = adapter.photos;
                EditUserDetailFragment fragment = listener.fragment;
                fragment.logEvent("edit_user_detail_photo_reorder");
                EditUserDetailViewModel model = fragment.getViewModel3();
                ArrayList<Long> photoIds = new ArrayList<>();
                // IDs are collected in the list's current order, which is the order the user sees
                // after the drag.
                for (Photo photo : photos) {
                    photoIds.add(photo.photoId);
                }
                model.getRepository().reorderPhotos(photoIds);
                reorderPending = false;
            }
        } else {
            scaleView(viewHolder != null ? viewHolder.itemView : null, 1.1f);
        }
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}

    public final void scaleView(View view, float scale) {
        if (view != null) {
            draggedView = view;
        }

        if (draggedView != null) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(draggedView,
                PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale));
            animator.setDuration(200);
            animator.setInterpolator(new OvershootInterpolator());

            animator.addListener(new ScaleAnimatorListener(view, this, 3));

            animator.start();
        }
    }
}
