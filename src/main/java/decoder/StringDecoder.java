package decoder;

/**
 * The card stack's numbered settings, as its classes store them.
 * The swipe method (CardStackSettings.bufferSize): 1 automatic and manual, 2 automatic only
 * (from code), 3 manual only (by dragging), 4 none.
 * The swipe speed level of a released drag: 1 fast, 2 normal, 3 slow.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /** Whether cards may be swiped from code (swipe, rewind, jump). */
    public static boolean canSwipeAutomatically(int method) {
        return method == 1 || method == 2;
    }

    /** Whether cards may be dragged by the user. */
    public static boolean canSwipeManually(int method) {
        return method == 1 || method == 3;
    }

    /** The duration in milliseconds of the swipe-out animation for a speed level. */
    public static int durationFor(int speedLevel) {
        switch (speedLevel) {
            case 1:
                return 100;
            case 2:
                return 200;
            default:
                return 500;
        }
    }
}
