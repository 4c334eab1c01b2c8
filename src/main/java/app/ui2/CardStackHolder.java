/*
 * Wraps a swipe fragment reference and adds no behavior of its own.
 */
package app.ui2;

public final class CardStackHolder {
    public final SwipeFragment owner;

    public CardStackHolder(SwipeFragment owner) {
        this.owner = owner;
    }
}
