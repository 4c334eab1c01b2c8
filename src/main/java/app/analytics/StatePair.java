/*
 * Holds a previous and a current ActivityState. toString joins both, so it throws a
 * NullPointerException if either is null.
 */
package app.analytics;

public final class StatePair {
    public final ActivityState previous;
    public final ActivityState current;

    public StatePair(ActivityState prev, ActivityState curr) {
        this.previous = prev;
        this.current = curr;
    }

    @Override
    public final String toString() {
        return "Previous" + this.previous.toString() + "Current" + this.current.toString();
    }
}
