package app.mlkit;

import com.google.firebase.inject.Provider;

/**
 * Holds a single Firebase Provider, set once at construction.
 */
public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
