package app.lambdas;

import android.app.Application;

import app.di.AppModule;
import app.di.ApplicationComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * The app's merged lambdas that take their owner and an index. Index 18 is the supplier of the
 * application component that GeneratedApplication's component manager calls once.
 */
public final class IndexedLambda implements ComponentSupplier {
    public final Object owner;
    public final int index;

    public IndexedLambda(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object get() {
        switch (index) {
            case 18:
                return new ApplicationComponentImpl(new AppModule((Application) owner));
            default:
                throw new IllegalStateException("No lambda with index " + index);
        }
    }
}
