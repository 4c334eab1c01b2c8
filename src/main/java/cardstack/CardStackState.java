/*
 * Holds the mutable drag and animation state of a card stack, shared through the layout manager
 * with CardSnapHelper and CardSwipeScroller. The drag offsets decide the swipe direction and how
 * far the swipe has got, and isValidSwipe gates scrolls on the current status.
 */
package cardstack;

import app.logging.Logger;

public final class CardStackState {
    public int status = 1;
    public int width = 0;
    public int height = 0;
    public int deltaX = 0;
    public int deltaY = 0;
    public int swipeIndex = 0;
    public int targetPosition = -1;
    public float swipeProgress = 0.0F;

    public final SwipeDirection getSwipeDirection() {
        // Ties go vertical: deltaX 30 with deltaY -30 gives Top, and no movement at all gives
        // Bottom.
        if (Math.abs(deltaY) < Math.abs(deltaX)) {
            if (deltaX < 0) {
                return SwipeDirection.Left;
            } else {
                return SwipeDirection.Right;
            }
        } else if (deltaY < 0) {
            return SwipeDirection.Top;
        } else {
            return SwipeDirection.Bottom;
        }
    }

    public final float getSwipeRatio() {
        int deltaX = Math.abs(this.deltaX);
        int deltaY = Math.abs(this.deltaY);
        int size;
        if (deltaX < deltaY) {
            size = this.height;
            deltaX = deltaY;
        } else {
            size = this.width;
        }
        // The larger offset is measured against half the matching side and capped at 1: width 400
        // and deltaX 100 give 0.5.
        return Math.min((float)deltaX / ((float)size / 2.0F), 1.0F);
    }

    public final boolean isValidSwipe(int deltaX, int deltaY) {
        if (deltaX == this.swipeIndex) {
            Logger.log();
            return false;
        } else if (deltaX < -1) {
            Logger.log();
            return false;
        } else if (deltaY < deltaX) {
            Logger.log();
            return false;
        } else {
            int status = this.status;
            if (status == 0) {
                throw null;
            }
            // only an idle stack may scroll
            if (status != 1) {
                Logger.log();
                return false;
            }
            Logger.log();
            return true;
        }
    }
}
