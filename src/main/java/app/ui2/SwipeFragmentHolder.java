package app.ui2;

import app.callbacks.LocationPermissionHelper;
import app.country.BaseUser;

/**
 * The swipe screen as SwipeCallback reports a like or dislike to it.
 */
public final class SwipeFragmentHolder {
    public final SwipeFragment fragment;

    public SwipeFragmentHolder(SwipeFragment owner) {
        this.fragment = owner;
    }

    /** The swipe of user did not reach the backend: it is no longer pending and the screen says so. */
    public final void onSwipeFailed(BaseUser user) {
        synchronized (LocationPermissionHelper.INSTANCE) {
            LocationPermissionHelper.pendingSwipes.remove(user.userId);
        }
        fragment.showSwipeFailed();
    }
}
