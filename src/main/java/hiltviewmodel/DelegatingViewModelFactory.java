package hiltviewmodel;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.j1_2;

import components.ViewModelComponentBuilder;

import java.util.Set;

import viewmodelextras.ViewModelExtras;

/**
 * Implements an {@link j1_2} that delegates for keys in the provided
 * set of {@code allowedClassNames} to the Hilt ViewModel Factory
 * implementation. All other requests for ViewModel creation are delegated to the
 * given {@code delegate}.
 */
public final class DelegatingViewModelFactory implements j1_2 {
    /**
     * Used for every class whose binary name is not in allowedClassNames.
     */
    public final j1_2 delegate;
    public final ViewModelFactoryImpl hiltFactory;
    public final Set<String> allowedClassNames;

    public DelegatingViewModelFactory(
            Set<String> allowedClassNames,
            j1_2 delegate,
            ViewModelComponentBuilder componentBuilder
    ) {
        this.allowedClassNames = allowedClassNames;
        this.delegate = delegate;
        this.hiltFactory = new ViewModelFactoryImpl(componentBuilder);
    }

    /**
     * A listed class sent down this extras-less path reaches ViewModelFactoryImpl.a, which always
     * throws.
     */
    @Override
    public final f1_2 a(Class modelClass) {
        // Matching uses getName(), so nested classes must be listed in their '$' form.
        return allowedClassNames.contains(modelClass.getName())
                ? hiltFactory.a(modelClass)
                : delegate.a(modelClass);
    }

    @Override
    public final f1_2 b(Class modelClass, ViewModelExtras creationExtras) {
        return allowedClassNames.contains(modelClass.getName())
                ? hiltFactory.b(modelClass, creationExtras)
                : delegate.b(modelClass, creationExtras);
    }
}
