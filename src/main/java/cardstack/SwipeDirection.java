package cardstack;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The directions a card can leave the stack in. The order is part of the contract: the layout
 * manager and the scroller pick overlays and translations by ordinal (0 left, 1 right, 2 top,
 * 3 bottom).
 */
public enum SwipeDirection {
    Left,
    Right,
    Top,
    Bottom;

    /** Every direction: the default set of directions a card may be swiped in. */
    public static final List<SwipeDirection> all = Collections.unmodifiableList(Arrays.asList(values()));
}
