// Stand-in for ML Kit's per-thread task deque holder (not served), under the name app.mlkit uses.
package app.mlkit;

public final class DequeHolder {
    public static final ThreadLocal deques = new ThreadLocal();
}
