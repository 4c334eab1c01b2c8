/*
 * Turns taps on the user detail screen into page changes of the fragment's view pager. Every down,
 * scroll and fling is reported as consumed without any action, and long and shown presses are
 * ignored. Only a single tap moves the pager.
 */
package app.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylalor.social.app.valrolix.fragments.UserDetailFragment;

public final class UserDetailGestureListener implements GestureDetector.OnGestureListener {
    public final UserDetailFragment fragment;

    public UserDetailGestureListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent e) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent e) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent e) {
        // A width of zero, as before layout, gives no usable halfway point, so the pager is left
        // alone and the tap is still reported as handled.
        if (this.fragment.getBinding().viewPager.getWidth() != 0) {
            // A tap on the left half shows the previous page, elsewhere the next one
            if (e.getX() < this.fragment.getBinding().viewPager.getWidth() / 2) {
                // Integer division sets the split: for a width of 1080 the midpoint is 540, so a
                // tap at x 539.9 goes back and one at 540 goes forward. The false argument turns
                // off the page animation.
                this.fragment.getBinding().viewPager
                        .setCurrentItem(this.fragment.getBinding().viewPager.getCurrentItem() - 1, false);
            } else {
                this.fragment.getBinding().viewPager
                        .setCurrentItem(this.fragment.getBinding().viewPager.getCurrentItem() + 1, false);
            }
            return true;
        }
        return true;
    }
}
