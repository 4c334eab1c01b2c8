/*
 * Collects OnClearedListener objects for one view model and calls each of them when closeAll runs.
 * ViewModelFactoryImpl gives a fresh instance to the component builder and registers closeAll as a
 * closeable on the view model it creates, so the listeners fire when that view model is cleared.
 * Because the store is a HashSet, a listener added twice is still called once, and the calling
 * order is unspecified.
 */
package hiltviewmodel;

import android.os.Looper;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewModelCloseables implements ViewModelLifecycle {
    public final HashSet<Object> closeables = new HashSet<>();

    public final void closeAll() {
        // The thread check comes before the loop, so off the main thread no listener is called at
        // all.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator<Object> iterator = closeables.iterator();
        while (iterator.hasNext()) {
            ((RetainedLifecycle.OnClearedListener) iterator.next()).onCleared();
        }
    }

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        closeables.add(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        closeables.remove(listener);
    }
}
