/*
 * ItemTouchHelper callback over the photo list of AddMorePhotosAdapter. Filled slots can be
 * dragged in all four directions and dropped only onto other filled slots, and swiping is off.
 * Each onMove shifts the entry in the list and tells the adapter; onMoved then sets isReordering.
 * When the touch is released, onSelectedChanged shrinks the item back to normal size. If a move
 * happened, it sends the photo ids in their new order to the repository through the fragment
 * behind the adapter's listener.
 */
package app.chat.messages;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import animation.ScaleAnimatorListener;
import kotlin.jvm.internal.Intrinsics;
import app.country.Photo;

import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment;
import com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel;

import app.ui2.AddMorePhotosHolder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Drag handling for the photo grid. It moves entries in the adapter's photos list and, when a drag
 * ends after a move, saves the new order.
 */
public final class PhotoReorderCallback extends ItemTouchHelper.Callback {
    public final AddMorePhotosAdapter adapter;
    /**
     * The last view that was scaled. It is kept so the release animation can still target the item
     * when onSelectedChanged gets a null holder.
     */
    public View currentView;
    /**
     * Set by onMoved and cleared after the order is saved, so picking a photo up and dropping it
     * without moving it saves nothing.
     */
    public boolean isReordering;

   public PhotoReorderCallback(AddMorePhotosAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   @Override
   public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(current, "current");
      Intrinsics.checkNotNullParameter(target, "target");
      int offset = target.getBindingAdapterPosition();
      // With three photos, slots 0 to 2 accept a drop and the empty slots 3 to 5 refuse it, so
      // photos stay packed at the front of the grid.
      return this.adapter.photos.size() > offset;
   }

   // Only slots that already hold a photo can be dragged
   @Override
   public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int position = viewHolder.getBindingAdapterPosition();
      int flags = 0;
      // A holder without a bound position reports -1 and gets no flags.
      if (position >= 0) {
         int offset = viewHolder.getBindingAdapterPosition();
         if (this.adapter.photos.size() > offset) {
            // The swipe flags are 0, so items cannot be swiped away and onSwiped has nothing to
            // do.
            flags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
         }
      }

      return flags;
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int from = viewHolder.getBindingAdapterPosition();
      int to = target.getBindingAdapterPosition();
      // This moves the source entry to the target slot and shifts the entries between. On [A, B,
      // C], from 0 to 2 gives [B, C, A]. The source item is saved first so it is not lost.
      Object item = this.adapter.photos.get(from);
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      Photo photo = (Photo)item;
      this.adapter.photos.remove(from);
      this.adapter.photos.add(to, photo);
      // The list is changed before the adapter is notified, so the rebound slots already read the
      // new order.
      this.adapter.notifyItemMoved(from, to);
      return true;
   }

   @Override
   public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
      this.isReordering = true;
   }

   @Override
   public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      View view = null;
      // State 0 is the idle state, meaning the drag has ended. Any other state, such as dragging,
      // enlarges the item to 1.1.
      if (actionState == 0) {
         this.animateScale(viewHolder != null ? viewHolder.itemView : view, 1.0F);
         if (this.isReordering) {
            AddMorePhotosAdapter adapter = this.adapter;
            PhotoListener listener = adapter.listener;
            ArrayList photos = adapter.photos;
             // The listener must be an AddMorePhotosHolder. Any other PhotoListener fails here
             // with a ClassCastException, and a null listener fails at the getClass call.
             AddMorePhotosHolder addMorePhotosHolder = (AddMorePhotosHolder) listener;
             addMorePhotosHolder.getClass();
             Intrinsics.checkNotNullParameter(photos, "photos");
             AddMorePhotosFragment fragment = addMorePhotosHolder.fragment;
             fragment.logEvent("add_more_photos_reorder");
             AddMorePhotosViewModel viewModel = fragment.getViewModel2();
             viewModel.getClass();
             // Only each photo's photoId is sent, in the current list order. After moving A to the
             // end of [A, B, C], the ids go out as B, C, A.
             ArrayList photoIds = new ArrayList();
             Iterator iterator = photos.iterator();
             while (iterator.hasNext()) {
                 photoIds.add(((Photo) iterator.next()).photoId);
             }
             viewModel.getRepository().reorderPhotos(photoIds);
            // Reset so that the next drag starts without a pending save.
            this.isReordering = false;
         }
      } else {
         if (viewHolder != null) {
            view = viewHolder.itemView;
         }

         this.animateScale(view, 1.1F);
      }

   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }

   public final void animateScale(View view, float scale) {
      if (view != null) {
         this.currentView = view;
      }

      // When the method is called with a null view, the stored view is animated instead, so the
      // release after a drag still shrinks the right item.
      View target = this.currentView;
      if (target != null) {
         PropertyValuesHolder pivot = PropertyValuesHolder.ofFloat("scaleX", scale);
         PropertyValuesHolder pivotY = PropertyValuesHolder.ofFloat("scaleY", scale);
         ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pivot, pivotY);
         // The item takes 200 ms to scale, and the overshoot briefly carries it past the target
         // scale before it settles.
         scaleAnimator.setDuration(200L);
         scaleAnimator.setInterpolator(new OvershootInterpolator());
         scaleAnimator.addListener(new ScaleAnimatorListener(view, this, 2));
         scaleAnimator.start();
      }

   }
}
