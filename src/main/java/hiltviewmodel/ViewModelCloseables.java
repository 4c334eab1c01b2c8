package hiltviewmodel;

import android.os.Looper;

import androidx.appcompat.app.b_2;

import java.util.HashSet;
import java.util.Iterator;

import listeners.ListenerUtil;

public final class ViewModelCloseables {
    public final HashSet<Object> closeables = new HashSet<>();

    public final void closeAll() {
        // the main thread is looked up once and cached
        if (b_2.b == null) {
            b_2.b = Looper.getMainLooper().getThread();
        }
        // Calling off the main thread throws before any closeable is touched. An empty set then
        // returns without further work.
        if (Thread.currentThread() != b_2.b) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator<Object> iterator = closeables.iterator();
        if (iterator.hasNext()) {
            ListenerUtil.closeQuietly(iterator.next());
            throw null;
        }
    }
}
