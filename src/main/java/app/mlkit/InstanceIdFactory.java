/*
 * Component factory that builds an InstanceIdStore from the Context resolved out of the component
 * container; its single shared instance is the factory InstanceIdStore's component declaration
 * uses.
 */
package app.mlkit;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstanceIdFactory implements ComponentFactory {
    public static final InstanceIdFactory instance = new InstanceIdFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return new InstanceIdStore(componentContainer.get(Context.class));
    }
}
