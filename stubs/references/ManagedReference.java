// Stand-in for Fresco's CloseableReference under the name the app.cache files use: a value that its
// releaser gets back once, when the reference is closed.
package references;

public final class ManagedReference {
    public final Object value;
    public final Releaser releaser;
    private boolean closed;

    public ManagedReference(Object value, Releaser releaser) {
        this.value = value;
        this.releaser = releaser;
    }

    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        releaser.release(value);
    }

    public static void closeSafely(ManagedReference reference) {
        if (reference != null) reference.close();
    }
}
