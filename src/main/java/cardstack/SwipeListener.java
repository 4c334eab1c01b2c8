package cardstack;

import android.view.View;

/**
 * What the card stack reports while cards are dragged, swiped out and brought back. Every method
 * has an empty default, so a listener implements only what it reacts to.
 */
public interface SwipeListener {

    /** A listener that reacts to nothing: the stack's listener until one is set. */
    SwipeListener EMPTY = new SwipeListener() {
    };

    /** The top card is being dragged; ratio is the drag across half the card's width. */
    default void onCardDragging(SwipeDirection direction, float ratio) {
    }

    /** The top card has left the stack in the given direction. */
    default void onSwiped(SwipeDirection direction) {
    }

    /** After a swipe, the new top card is shown. */
    default void onTopCardShown(View view) {
    }

    /** A card has come (back) to the top of the stack. */
    default void onCardAppeared(View view) {
    }

    /** The top card is leaving the stack. */
    default void onCardDisappeared(View view) {
    }

    default void onAnimationStarted() {
    }

    default void onAnimationFinished() {
    }
}
