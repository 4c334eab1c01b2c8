package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import app.chat.messages.PhotoDragCallback;
import app.chat.messages.PhotoReorderCallback;

/**
 * Listens to the scale animation of a dragged photo slot. The animation that a drop starts is given
 * no view (the callback animates the view it kept from the pick-up); once that shrink-back has ended,
 * the drag is over and the callback lets go of the kept view. kind 2: PhotoReorderCallback (add more
 * photos), 3: PhotoDragCallback (edit profile).
 */
public final class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final Object callback;
    public final int kind;

    public ScaleAnimatorListener(View view, Object callback, int kind) {
        this.view = view;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null) {
            return;
        }
        // A new drag may have picked up another view meanwhile: only the animated one is let go.
        Object target = animation instanceof ObjectAnimator ? ((ObjectAnimator) animation).getTarget() : null;
        if (kind == 2) {
            PhotoReorderCallback reorderCallback = (PhotoReorderCallback) callback;
            if (reorderCallback.currentView == target) {
                reorderCallback.currentView = null;
            }
        } else {
            PhotoDragCallback dragCallback = (PhotoDragCallback) callback;
            if (dragCallback.draggedView == target) {
                dragCallback.draggedView = null;
            }
        }
    }
}
