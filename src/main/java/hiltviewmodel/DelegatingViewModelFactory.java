package hiltviewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Implements an {@link j1_2} that delegates for keys in the provided
 * set of {@code allowedClassNames} to the Hilt ViewModel Factory
 * implementation. All other requests for ViewModel creation are delegated to the
 * given {@code delegate}.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Used for every class whose binary name is not in allowedClassNames.
     */
    public final ViewModelProvider.Factory delegate;
    public final ViewModelFactoryImpl hiltFactory;
    public final Set<String> allowedClassNames;

    public DelegatingViewModelFactory(
            Set<String> allowedClassNames,
            ViewModelProvider.Factory delegate,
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
    public final ViewModel create(Class modelClass) {
        // Matching uses getName(), so nested classes must be listed in their '$' form.
        return allowedClassNames.contains(modelClass.getName())
                ? hiltFactory.create(modelClass)
                : delegate.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        return allowedClassNames.contains(modelClass.getName())
                ? hiltFactory.create(modelClass, creationExtras)
                : delegate.create(modelClass, creationExtras);
    }
}
