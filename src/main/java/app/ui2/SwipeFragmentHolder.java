package app.ui2;

/**
 * Keeps the swipe fragment for later callbacks. It adds no behaviour.
 */
public final class SwipeFragmentHolder {
    public final SwipeFragment owner;

    public SwipeFragmentHolder(SwipeFragment owner) {
        this.owner = owner;
    }
}
