package util;

/**
 * The card stack keeps its scroller type (CardSwipeScroller.swipeType) and its status
 * (CardStackState.status) 1-based; these give the 0-based index its switches use.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Scroller type 1 (automatic swipe), 2 (rewind), 3 (manual swipe), 4 (manual cancel). */
    public static int indexOf(int swipeType) {
        return swipeType - 1;
    }

    /**
     * Status 1 idle, 2 dragging, 3 rewind animating, 4 automatic swipe animating, 5 automatic
     * swiped, 6 manual swipe animating, 7 manual swiped.
     */
    public static int toStatusIndex(int status) {
        return status - 1;
    }
}
